/*
 * Groups calls for today's tasks: a paged task list, reading and setting the system practice push
 * rule, and marking an item as read. Every method subscribes on the io scheduler and observes on
 * the Android main thread, and none applies the inherited transformer. Only getTaskUser,
 * getSystemPracticePushRule(String) and setSystemPracticePushRule pass results to
 * IpiServiceHelper.checkModel. getReaded and the no-argument getSystemPracticePushRule leave their
 * doOnNext empty.
 */
package com.tellazo.alpha.contor.task;

import com.tellazo.alpha.bo.MyClassStudentReadedBO;
import com.tellazo.alpha.bo.TodayTaskGetSystemPracticePushRuleBO;
import com.tellazo.alpha.bo.TodayTaskSetSystemPracticePushRuleBO;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.TodayTaskStrengthModel;
import com.tellazo.alpha.model.TodayTaskTotalListModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TodayTaskController extends PublicControll {

  public Observable<BaseModel<TodayTaskTotalListModel>> getTaskUser(String page) {

    Map<String, String> parameters = new HashMap<>();
    // page is sent as the caller's string in a plain map, without createRequest.
    parameters.put("page", page);

    return getHttpService().taskUser(parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext(model -> {
              IpiServiceHelper.getInstance().checkModel(model);
            });
  }

  /**
   * The rule type goes through a builder object and createRequest, and the reply, typed as
   * TodayTaskStrengthModel, is checked with checkModel.
   */
  public Observable<BaseModel<TodayTaskStrengthModel>> getSystemPracticePushRule(String type) {
    TodayTaskGetSystemPracticePushRuleBO bo = TodayTaskGetSystemPracticePushRuleBO.builder()
            .type(type)
            .build();
    return getHttpService().getSystemPracticePushRule(createRequest(bo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(model -> {
              IpiServiceHelper.getInstance().checkModel(model);
            });
  }

  /**
   * Returns a raw BaseModel with no typed data; type and value are sent together in one builder
   * object.
   */
  public Observable<BaseModel> setSystemPracticePushRule(String type, String value) {
    TodayTaskSetSystemPracticePushRuleBO bo = TodayTaskSetSystemPracticePushRuleBO.builder()
            .type(type)
            .value(value)
            .build();
    return getHttpService().setSystemPracticePushRule(createRequest(bo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(model -> {
              IpiServiceHelper.getInstance().checkModel(model);
            });
  }

  public Observable<BaseModel> getReaded(String id) {
    MyClassStudentReadedBO bo = MyClassStudentReadedBO.builder().id(id).build();
    return getHttpService()
            .getReaded(createRequest(bo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(baseModel -> {
            });
  }

  public Observable<BaseModel<TodayTaskStrengthModel>> getSystemPracticePushRule() {
    // Builds the request from a map with type fixed to "2" rather than the builder object used by
    // the one-argument overload.
    Map<String,String> map = new HashMap<>();
    map.put("type", "2");
    return getHttpService()
            .getSystemPracticePushRule(createRequest(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(baseModel -> {

            });

  }
}
