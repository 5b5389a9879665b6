/*
 * Fetches a paged list of learning results and a single result's detail, both built from builder
 * objects passed through createRequest. Each stream hands the raw HTTP response to
 * checkLoginStatus, then unwraps the body, runs IpiServiceHelper.checkModel on it and applies the
 * inherited transformer. observeOn comes last, so these checks run before results move to the main
 * thread.
 */
package com.tellazo.alpha.contor.stage;

import com.tellazo.alpha.bo.LearnResultDetailBO;
import com.tellazo.alpha.bo.LearnResultListBO;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.stage.model.LearnResultDetailModel;
import com.tellazo.alpha.stage.model.LearnResultListModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Response;

public class LearnResultControl extends PublicControll {

    /**
     * 学员学习结果列表
     */
    public Observable<LearnResultListModel> getLearnResultList(int page, String testRank) {
        // checkLoginStatus must see the retrofit Response before map(Response::body) drops its
        // status and headers; a null body makes RxJava's map fail with a NullPointerException
        // instead of emitting.
        return getHttpService().learnResultList(createRequest(LearnResultListBO.builder().page(page).test_rank(testRank).build()))
                .doOnNext(learnResultListModelResponse -> checkLoginStatus(learnResultListModelResponse.raw()))
                .map(Response::body)
                .doOnNext(learnResultListModel -> {
                    IpiServiceHelper.getInstance().checkModel(learnResultListModel);
                }).<LearnResultListModel>compose(observable -> transformer(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    /**
     * 学习结果详情
     **/
    public Observable<LearnResultDetailModel> getLearnResultDetail(String logId, String testRank) {
        // Same order as the list call: login check on the raw response, then body, model check and
        // transformer.
        return getHttpService().learnResultDetail(createRequest(LearnResultDetailBO.builder().log_id(logId).test_rank(testRank).build()))
                .doOnNext(learnResultDetailModelResponse -> checkLoginStatus(learnResultDetailModelResponse.raw()))
                .map(Response::body)
                .doOnNext(learnResultDetailModel -> {
                    IpiServiceHelper.getInstance().checkModel(learnResultDetailModel);
                }).<LearnResultDetailModel>compose(observable -> transformer(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }


}
