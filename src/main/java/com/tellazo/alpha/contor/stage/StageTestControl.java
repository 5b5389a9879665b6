/*
 * Loads one page of stage tests from a builder request, checking login status on the raw response
 * and the unwrapped body with IpiServiceHelper.checkModel before the inherited transformer.
 */
package com.tellazo.alpha.contor.stage;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.StageTestListBO;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.stage.model.StageTestListModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Response;

public class StageTestControl extends BaseController {
  public Observable<StageTestListModel> getStageTestList(int page) {

    // observeOn sits before both checks, so checkLoginStatus and checkModel run on the main
    // thread, and the transformer is applied after them.
    return getHttpService().stageTestList(createRequest(StageTestListBO.builder().page(String.valueOf(page)).build()))

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnNext(model -> {
              checkLoginStatus(model.raw());
            }).map(Response::body)
            .doOnNext(model -> {
              IpiServiceHelper.getInstance().checkModel(model);
            })
            .compose(observable -> transformer(observable));

  }
}
