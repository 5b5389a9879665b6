/*
 * Wraps the personal center endpoints: the recent works list and deletion, monthly and daily study
 * reports, report appraisal, and the excellent-works data. Each call runs on the io scheduler and
 * delivers on the Android main thread. Most calls pass responses to IpiServiceHelper.checkModel
 * and errors to checkError, and several finish with BaseController's transformer through compose.
 * The checks differ per method, so each chain states which ones it applies.
 */
package com.tellazo.alpha.contor.center;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.PaintBO;
import com.tellazo.alpha.bo.StudyReportBO;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.PaintListModel;
import com.tellazo.alpha.model.StudyDaysReportModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterController extends BaseController {

    /**
     * 获取最近作品列表
     */
    public Observable<PaintListModel> getPaintList() {

        // The response is checked, errors are reported through checkError, and the stream is then
        // handed to transformer; because doOnError sits before compose, it sees only errors raised
        // up to that point.
        return getHttpService().getPaintList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(paintListModel -> {
                        IpiServiceHelper.getInstance().checkModel(paintListModel);
                    }).
                        doOnError(throwable -> {
                            IpiServiceHelper.getInstance().checkError(throwable);
                        })
                .compose(paintListModel -> transformer(paintListModel));
    }

    /**
     * 删除最近作品
     */
    public Observable<BaseModel> delectPaint(String mac) {
        // Only errors are reported here; the returned BaseModel is not passed to checkModel.
        return getHttpService().delectPaint(createRequest(PaintBO.builder().mac(mac).build())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    IpiServiceHelper.getInstance().checkError(throwable);
                });
    }

    /**
     * 统计月报告
     */
    public Observable<StudyReportModel> studyReport(String start_date, String end_date) {
        return getHttpService().studyReport(createRequest(StudyReportBO.builder().start_date(start_date).end_date(end_date).build())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(paintListModel -> {
                    IpiServiceHelper.getInstance().checkModel(paintListModel);
                }).
                        doOnError(throwable -> {
                            IpiServiceHelper.getInstance().checkError(throwable);
                        }).
                        compose(paintListModel -> transformer(paintListModel));
    }

    /**
     * 统计天报告
     */
    public Observable<StudyDaysReportModel> studyDays(String start_date, String end_date) {
        // Unlike studyReport, this chain has no doOnError, so failures reach the subscriber
        // without going through checkError.
        return getHttpService().studyDaysReport(createRequest(StudyReportBO.builder().start_date(start_date).end_date(end_date).build())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(paintListModel -> {
                    IpiServiceHelper.getInstance().checkModel(paintListModel);
                }).
                        compose(paintListModel -> transformer(paintListModel));

    }


    /**
     * 获取优秀作品数据，日期为空时不传该条件
     */
    public Observable<BaseModel<AreaPointModel>> perfectWorks(String start_date,String end_date){
        Map<String, String> param=new HashMap<>();
        // Null dates are left out of the query map, while new_format is always 2. For example, a
        // null start_date with a set end_date sends just end_date and new_format. An empty string
        // is not null, so it is still sent.
        if(start_date!=null){
            param.put("start_date",start_date);
        }
        if(end_date!=null){
            param.put("end_date",end_date);
        }
        param.put("new_format","2");
         return getHttpService().perfectWorksData(param).subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .doOnNext(areaPointModelResponse -> {
                     // The login status is checked on the raw HTTP response before the body is
                     // taken; a null body makes map signal an error, which the following doOnError
                     // then reports.
                     checkLoginStatus(areaPointModelResponse.raw());
                 }).map(areaPointModelResponse -> areaPointModelResponse.body())
                 .doOnError(throwable -> IpiServiceHelper.getInstance().checkError(throwable))
                 .doOnNext(areaPointModel -> IpiServiceHelper.getInstance().checkModel(areaPointModel));
    }

    /**
     * 统计月报告评价
     */
    public Observable<StudyReportAppraiseModel> studyReportAppraise(Map<String,String> options) {
        // The options map is passed to the service as given, without createRequest.
        return getHttpService().studyReportAppraise(options).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(paintListModel -> {
                    IpiServiceHelper.getInstance().checkModel(paintListModel);
                }).
                        compose(paintListModel -> transformer(paintListModel));
    }
}
