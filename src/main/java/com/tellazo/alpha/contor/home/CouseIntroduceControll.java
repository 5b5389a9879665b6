/*
 * Builds the course screen's network calls. Each method wraps its arguments in a request object
 * with createRequest and sends it through the shared HTTP service. The request runs on the IO
 * scheduler and results are delivered on the Android main thread. Unlock and advertisement-lock
 * responses pass through IpiServiceHelper.checkModel before subscribers see them. Category detail
 * is instead unwrapped by the inherited transformer.
 */
package com.tellazo.alpha.contor.home;

import com.tellazo.alpha.bo.AdvertisementLockBO;
import com.tellazo.alpha.bo.CategoryBO;
import com.tellazo.alpha.bo.UnlockBO;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.AdvertisementLockModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CouseIntroduceControll extends PublicControll {
    /**
     * 课程下面的解锁
     */
    @Override
    public Observable<BaseModel> unlock(String code, int type) {
        // The int type is sent as its decimal string, so 3 becomes "3". Force is always 1 for
        // unlocks made from here.
        return super.getHttpService().unlock(createRequest(UnlockBO.builder()
                .code(code)
                .type(String.valueOf(type))
                .force(1)
                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel>() {
                    @Override
                    public void accept(@NonNull BaseModel basicModel) throws Throwable {
                        // This runs on the main thread because observeOn comes before it. If
                        // checkModel throws, the stream ends with that error instead of emitting
                        // the model.
                        IpiServiceHelper.getInstance().checkModel(basicModel);

                    }
                });

    }

    /**
     * 根据不同的分类都的分类数据
     */
    public Observable<CateGoryDetailModel> categoryDetail(String type) {
        // no_get_cate is fixed to "0". compose applies the inherited transformer to the raw
        // response, so subscribers receive the unwrapped CateGoryDetailModel rather than a
        // BaseModel.
        return super.getHttpService().categoryDetail(super.createRequest(CategoryBO.builder()
                .category_type(type)
                .no_get_cate("0")
                .build()))
                .compose(this::transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 锁的广告
     */
    @Override
    public Observable<BaseModel<AdvertisementLockModel>> getAdvertisementLock(int type) {
        // Only the lock type is sent. After checkModel, subscribers receive the whole BaseModel,
        // not just its data.
        return getHttpService().getAdvertisementLockData(createRequest(AdvertisementLockBO.builder()
                .type(type)
                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel<AdvertisementLockModel>>() {
                    @Override
                    public void accept(@NonNull BaseModel<AdvertisementLockModel> basicModel) throws Throwable {
                        IpiServiceHelper.getInstance().checkModel(basicModel);
                    }
                });
    }
}
