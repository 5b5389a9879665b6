/*
 * Wraps the offline practice endpoints: fetching offline data and the offline index page, syncing
 * and deleting offline records, and uploading a scored stroke sample. Each method builds a request
 * object and wraps it with createRequest before calling the matching HTTP service method. The call
 * is subscribed on the io scheduler and delivered on the Android main thread. The sync and delete
 * calls run each response through IpiServiceHelper.checkModel, while the fetch, index and score
 * calls return what the server sends without that check.
 */
package com.tellazo.alpha.contor.center;

import android.util.Log;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.ChannelBO;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.DelectOfflineDataBO;
import com.tellazo.alpha.bo.OfflineIndexBO;
import com.tellazo.alpha.bo.OfflineScoreBO;
import com.tellazo.alpha.bo.SynchronousOfflineDataBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.OfflineDataModel;
import com.tellazo.alpha.model.OfflineIndexModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.utils.CompressUtil;
import com.tellazo.alpha.utils.DrawBusinessUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class OfflinePracticeController extends BaseController {

    /**
     * 获取离线数据
     */
    public Observable<List<OfflineDataModel>> getOfflineData() {

        // An unfilled ChannelBO is sent; none of its fields are set here.
        ChannelBO bo = new ChannelBO();
        return getHttpService().getOffLineData(createRequest(bo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseModel<List<OfflineDataModel>>, List<OfflineDataModel>>() {
                    @Override
                    public List<OfflineDataModel> apply(BaseModel<List<OfflineDataModel>> listBaseModel) throws Throwable {
                        // Unwraps the list from the response envelope; a null list makes RxJava's
                        // map signal an error.
                        return listBaseModel.getData();
                    }
                });
    }

    /**
     * 同步离线数据
     */
    public Observable<BaseModel> submitOffLineData(SynchronousOfflineDataBO offlineDataBO) {
        return getHttpService().submitOffLineData(createRequest(offlineDataBO)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(baseModel -> {
                    // checkModel runs after observeOn, so it sees each response on the main
                    // thread.
                    IpiServiceHelper.getInstance().checkModel(baseModel);
                });
    }


    /**
     * 删除离线数据
     */
    public Observable<BaseModel> delectData(DelectOfflineDataBO bo) {
        return getHttpService().deleteOffLineData(createRequest(bo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(baseModel -> {
                    IpiServiceHelper.getInstance().checkModel(baseModel);
                });
    }

    /**
     * 获取离线包首页
     */
    public Observable<BaseModel<OfflineIndexModel>> getOfflineIndex(String channel) {
        OfflineIndexBO bo = OfflineIndexBO.builder().channel(channel).build();
        // The response envelope is returned whole, unlike getOfflineData, which keeps only its
        // data.
        return getHttpService().getOfflineIndex(createRequest(bo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传评分数据
     */
    public Observable<BaseModel> postScore(String word, String channel, String page_id, String page_type,
                                           String question_id, String practice_index,
                                           String child_question_id, List<DealOfflineDataBO> dealOfflineDataBOList, String ocr_word, String category) {
        // dealOfflineDataBOList must not be null, because its size is read here before anything
        // else.
        Log.d("shadowLocalization", " dealOfflineDataBOList.size() -- " + dealOfflineDataBOList.size());
        String origin_point = DrawBusinessUtils.postScorePoint2StringNew(dealOfflineDataBOList);
        // The point string is gzip-compressed through CompressUtil, and only the compressed form
        // is sent as origin_point; the log below prints the uncompressed string itself.
        String compressedPoint = CompressUtil.getCompressUtil().gzipCompress(origin_point);
        Log.d("shadowLocalization", " origin_point.size() -- " + origin_point);
        // pen_version is 2 when MMKVManager reports the new pen and 1 otherwise; for example,
        // getIsNewPen() returning true gives 2.
        int pen_version = MMKVManager.getIsNewPen() ? 2 : 1;
        return getHttpService().offlineScore(createRequest(OfflineScoreBO.builder().word(word)
                        .channel(channel).page_id(page_id).page_type(page_type).question_id(question_id)
                        .practice_index(practice_index).child_question_id(child_question_id).
                                origin_point(compressedPoint).ocr_word(ocr_word).category(category).pen_version(pen_version).
                                build()

                )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
