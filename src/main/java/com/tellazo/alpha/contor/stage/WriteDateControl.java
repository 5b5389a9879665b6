/*
 * Loads the calendar's date strings for a test rank, one page at a time. Login status is checked
 * on the raw response and the body with IpiServiceHelper.checkModel, after moving to the main
 * thread; no transformer is applied.
 */
package com.tellazo.alpha.contor.stage;

import com.tellazo.alpha.bo.WriteDateListBO;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class WriteDateControl extends PublicControll {


    /**
     * 日历数据
     */
    public Observable<BaseModel<List<String>>> getWriteDateList(int page, String testRank) {
        // page_size is fixed at "200" and the int page is converted with String.valueOf, so page 1
        // is sent as "1".
        return getHttpService().writeDateList(createRequest(WriteDateListBO.builder().page(String.valueOf(page)).page_size("200").test_rank(testRank).build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(trendDetailItemModelListBaseModelResponse -> {
                    checkLoginStatus(trendDetailItemModelListBaseModelResponse.raw());
                })
                .map(Response::body)
                .doOnNext(trendDetailItemModelListBaseModel -> {
                    IpiServiceHelper.getInstance().checkModel(trendDetailItemModelListBaseModel);
                });
    }
}
