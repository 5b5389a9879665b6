/*
 * Drives the home screen's network calls and keeps local copies of some of their results. The home
 * column list is fetched, checked and cached as JSON through MMKVManager. On any error it is
 * rebuilt from that cache, so subscribers still get a HomeItemModel. Firmware checks choose
 * between two product numbers and two version formats, based on the stored new-pen flag, and build
 * the full query URL from the current MAC address. Area tracking points are posted with error
 * reporting, and the tracking column names are fetched and stored as a string list. Most calls
 * subscribe on IO and deliver on the Android main thread.
 */
package com.tellazo.alpha.contor.home;

import com.tellazo.alpha.bo.AreaPointDataBO;
import com.tellazo.alpha.bo.CategoryBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.model.CheckFrawModel;
import com.tellazo.alpha.model.HomeItemModel;
import com.tellazo.alpha.model.PointColumnsModel;
import com.tellazo.alpha.net.HTTPUrl;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.paint.PaintManager;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeControl extends PublicControll {


    /**
     * 获取首页className，失败时返回本地缓存
     */
    public Observable<HomeItemModel> getHomeItem() {
        // Unlike the other calls here, the request is a plain map rather than createRequest
        // output. Its only entry is no_get_cate set to an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("no_get_cate", "");
        return getHttpService().homeItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel<HomeItemModel>>() {
                    @Override
                    public void accept(@NonNull BaseModel<HomeItemModel> baseModel) throws Throwable {
                        // The false flag is passed on to checkModel. If checkModel throws, the
                        // cache write below is skipped and the error goes to onErrorReturn.
                        IpiServiceHelper.getInstance().checkModel(baseModel, false);
                    }
                })
                .doOnNext(new Consumer<BaseModel<HomeItemModel>>() {
                    @Override
                    public void accept(@NonNull BaseModel<HomeItemModel> baseModel) throws Throwable {
                        // The cache is overwritten only with data that got past checkModel. It is
                        // serialized with Gson, and the fallback below reads it back through
                        // getHomeColumnCache.
                        MMKVManager.saveHomeColumnCache(new Gson().toJson(baseModel.getData()));
                    }
                })
                .onErrorReturn(e -> {
                    // Network, check and cache-write errors are all caught here alike. Each is
                    // replaced by a new BaseModel whose data is the cached value, so the stream
                    // emits and completes instead of failing.
                    BaseModel<HomeItemModel> model = new BaseModel<>();
                    model.data = MMKVManager.getHomeColumnCache();
                    return model;
                })
                .map(new Function<BaseModel<HomeItemModel>, HomeItemModel>() {
                    @Override
                    public HomeItemModel apply(@NonNull BaseModel<HomeItemModel> homeItemModelBaseModel) throws Throwable {
                        // Fresh and fallback models are both unwrapped here, so subscribers never
                        // see the BaseModel wrapper.
                        return homeItemModelBaseModel.getData();
                    }
                });
    }


    /**
     * 获取首页class的详情
     */
    public Observable<CateGoryDetailModel> categoryDetail(String className) {

        // The class name is sent as category_type with no_get_cate "0". transformer turns the
        // response into the bare CateGoryDetailModel.
        return super.getHttpService().categoryDetail(super.createRequest(CategoryBO.builder()
                .category_type(className)
                .no_get_cate("0")
                .build()))
                .compose(this::transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 检测笔固件版本的接口，新旧笔使用不同的产品号
     */
    public Observable<CheckFrawModel> checkFramWork(String frawVersion) {
        // No schedulers are applied to the returned stream, so the subscriber decides which
        // threads run the request and its callbacks.
        Observable<CheckFrawModel> observable = null;
        // The converted string only decides and shapes the version that is sent. When it lacks the
        // pen's marker, the raw frawVersion argument is sent instead.
        String converVersion = PaintManager.getPaintManager().convertFWVer(frawVersion);
        if (!MMKVManager.getIsNewPen()) {
            String chatVersion = null;
            if (converVersion.contains("W10")) {
                // Cuts at the last dot, so a converted "A-W10.7" becomes "A-W10". The string must
                // hold a dot, because lastIndexOf returning -1 makes substring throw.
                chatVersion = converVersion.substring(0, converVersion.lastIndexOf("."));
            } else {
                chatVersion = frawVersion;
            }
            String product = 1143 + "";
            // Uppercases the stored MAC and drops its colons, so "0a:1b" becomes "0A1B". The guid
            // sent is the product number followed by this string: "1143" + "0A1B" gives
            // "11430A1B".
            String guid = MMKVManager.getCurrentMac().toUpperCase().replace(":", "");
            String compate = product + guid;
            // The host comes from HTTPUrl.baseUrl for alpha.firmware.base, with the literal URL as
            // its second argument. The newUpdate path and three query values are appended by plain
            // concatenation, with no URL encoding.
            observable = getHttpService().checkPaintFramWork(
                    HTTPUrl.baseUrl("alpha.firmware.base", "https://tcrobot.openspeech.cn/toycloud/") + "newUpdate" +
                            "?firmware=" + chatVersion + "&guid=" + compate + "&product=" + product);
        } else {
            String chatVersion = null;
            if (converVersion.contains("W20")) {
                // New pens send the full converted version, untrimmed, when it contains W20.
                chatVersion = converVersion;
            } else {
                chatVersion = frawVersion;
            }
            // New pens use 1174, so both the product parameter and the guid prefix differ from the
            // old-pen branch.
            String product = 1174 +"";
            String guid = MMKVManager.getCurrentMac().toUpperCase().replace(":", "");
            String compare = product + guid;
            observable = getHttpService().checkPaintFramWork(
                    HTTPUrl.baseUrl("alpha.firmware.base", "https://tcrobot.openspeech.cn/toycloud/") + "newUpdate" +
                            "?firmware=" + chatVersion + "&guid=" + compare + "&product=" + product);
        }
        return observable;
    }

    /**
     * 区域埋点数据提交
     */
    public Observable<BaseModel> areaPointDataBook(String logId, String pageId, String pageType, String x, String y) {
        // The five string arguments go into the request body unchanged.
        return super.getHttpService().homeAreaPointData(super.createRequest(AreaPointDataBO.builder()
                .page_id(pageId)
                .log_id(logId)
                .page_type(pageType)
                .x(x)
                .y(y)
                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(basicModel -> {
                    IpiServiceHelper.getInstance().checkModel(basicModel);
                })
                .doOnError(error -> {
                    // Errors are handed to checkError and still reach the subscriber, since
                    // doOnError does not consume them.
                    IpiServiceHelper.getInstance().checkError(error);
                });              
                            
    }

    /**
     *  获取埋点列名
     */

    public Observable<List<PointColumnsModel>> getPointColumns() {
        return  super.getHttpService().getPointColumns()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .doOnNext(new Consumer<BaseModel<List<PointColumnsModel>>>() {
                     @Override
                     public void accept(@io.reactivex.rxjava3.annotations.NonNull BaseModel<List<PointColumnsModel>> basicModel) throws Throwable {
                         IpiServiceHelper.getInstance().checkModel(basicModel);

                     }
                 })
                 .map(new io.reactivex.rxjava3.functions.Function<BaseModel<List<PointColumnsModel>>, List<PointColumnsModel>>() {
                     @Override
                     public List<PointColumnsModel> apply(@io.reactivex.rxjava3.annotations.NonNull BaseModel<List<PointColumnsModel>> listBaseModel) throws Throwable {
                         return listBaseModel.getData();
                     }
                 })
                 .doOnNext(new Consumer<List<PointColumnsModel>>() {
                     @Override
                     public void accept(@io.reactivex.rxjava3.annotations.NonNull List<PointColumnsModel> pointColumnsModels) throws Throwable {
                         // Collects each column's col value in the order the server returned them.
                         // An empty list saves an empty list. This runs on the main thread because
                         // observeOn comes earlier in the chain.
                         List<String> map = new ArrayList<>();
                         for (PointColumnsModel model : pointColumnsModels) {
                             map.add(model.getCol());
                         }
                         MMKVManager.savePointScrt(map);
                     }
                 });
    }
}
