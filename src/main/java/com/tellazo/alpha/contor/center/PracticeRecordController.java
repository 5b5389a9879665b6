/*
 * Loads one page of practice records, 20 per page, filtered by word. It checks the login status on
 * the raw HTTP response and the parsed body with IpiServiceHelper.checkModel before transformer is
 * applied.
 */
package com.tellazo.alpha.contor.center;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.PracticeRecordBO;
import com.tellazo.alpha.model.PracticeRecordModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PracticeRecordController extends BaseController {

    public Observable<PracticeRecordModel> getAllRecord(int page,String word){
        PracticeRecordBO bo=PracticeRecordBO.builder().page_size(20).page(page).word(word).build();
                // The checks and transformer come before subscribeOn and observeOn, so observeOn
                // does not move them to the main thread; only the final items are delivered there.
                return getHttpService().practiceLog(createRequest(bo)).doOnNext(practiceRecordModelResponse -> {
                            checkLoginStatus(practiceRecordModelResponse.raw());
                        })
                        .map(practiceRecordModelResponse -> practiceRecordModelResponse.body())
                        .doOnNext(practiceRecordModel -> {
                            IpiServiceHelper.getInstance().checkModel(practiceRecordModel);
                        }).compose(observable -> transformer(observable)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
