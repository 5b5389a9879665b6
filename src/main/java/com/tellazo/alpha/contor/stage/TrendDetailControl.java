/*
 * Fetches trend data as BaseModel-wrapped lists of TrendDetailItemModel, either from a builder
 * request covering a date range, item, word and rank, or from a parameter map for the study
 * report. Both streams switch to the main thread first, then call checkLoginStatus on the raw
 * retrofit response, unwrap the body and pass it to IpiServiceHelper.checkModel. Neither applies
 * the inherited transformer, so callers receive the BaseModel wrapper itself.
 */
package com.tellazo.alpha.contor.stage;

import android.text.TextUtils;

import com.tellazo.alpha.bo.TrendDetailBo;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.stage.model.TrendDetailItemModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class TrendDetailControl extends PublicControll {


    /**
     * 详情走势
     */
    public Observable<BaseModel<List<TrendDetailItemModel>>> getTrendDetail(String startDate, String endDate, String item, String word, String testRank) {
        // The login check has to come before map(Response::body), since only the Response carries
        // the raw HTTP reply; a null body would end the stream with a NullPointerException from
        // map.
        return getHttpService().trendDetail(createRequest(TrendDetailBo.builder().start_date(startDate).end_date(endDate).item(item).word(word).test_rank(testRank).build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(trendDetailItemModelListBaseModelResponse -> {
                    checkLoginStatus(trendDetailItemModelListBaseModelResponse.raw());
                })
                .map(Response::body)
                .doOnNext(trendDetailItemModelListBaseModel -> {
                    IpiServiceHelper.getInstance().checkModel(trendDetailItemModelListBaseModel);
                });
    }

    /**
     * 学习报告中的详情走势
     */
    public Observable<BaseModel<List<TrendDetailItemModel>>> getTrendDetail4StudyReport(String startDate, String endDate, String is_share, String uid) {

        Map<String, String> parameters = new HashMap<>();
        // channel is always sent as "2", even when every other argument is null or empty.
        parameters.put("channel", "2");
        if (endDate != null) {
            parameters.put("end_date", endDate);
        }
        if (startDate != null) {
            parameters.put("start_date", startDate);
        }
        // is_share and uid are left out when null or empty, unlike the dates, which are kept when
        // empty; without a uid the report is the logged-in user's.
        if (!TextUtils.isEmpty(is_share)) {
            parameters.put("is_share", is_share);
        }
        if (!TextUtils.isEmpty(uid)) {
            parameters.put("uid", uid);
        }

        // Same ordering as getTrendDetail: login check on the raw response, then body unwrap and
        // model check, all after the switch to the main thread.
        return getHttpService().trendDetail4StudyReport(parameters)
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
