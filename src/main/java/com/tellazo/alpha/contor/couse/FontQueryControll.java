/*
 * Wraps the character lookup endpoints: stroke order details for a letter, unlocking a letter, and
 * paged practice records for a letter, optionally tied to a task. It extends PublicControll and
 * overrides its unlock. Requests run on the io scheduler with results on the Android main thread,
 * and responses pass through IpiServiceHelper.checkModel.
 */
package com.tellazo.alpha.contor.couse;

import com.tellazo.alpha.bo.PracticeRecordBO;
import com.tellazo.alpha.bo.QueryFontBO;
import com.tellazo.alpha.bo.UnlockBO;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.LetterDetailModel;
import com.tellazo.alpha.model.PracticeRecordModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FontQueryControll extends PublicControll {

    /**
     * 笔顺页面
     */
    public Observable<LetterDetailModel> letterDetail(int letter_id,int category){
       // letter_id and category are sent as numbers; the checked response is then passed to
       // transformer.
       return getHttpService().letterDetail(createRequest(QueryFontBO.builder().letter_id(letter_id).category(category).build()))
               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).doOnNext(letterDetailModel -> {
            IpiServiceHelper.getInstance().checkModel(letterDetailModel);
        }).compose(observable -> transformer(observable));
    }
    @Override
    public Observable<BaseModel> unlock(String code, int letter_id) {
       // letter_id is sent as course_id, no type is set, and force is always 1; checkError sees
       // failures and checkModel sees each response.
       return  getHttpService().unlock(createRequest(UnlockBO.builder().code(code).course_id(letter_id+"").force(1).build())).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
                    IpiServiceHelper.getInstance().checkError(throwable);
                }).doOnNext(baseModel -> {
                    IpiServiceHelper.getInstance().checkModel(baseModel);
                });

    }

    /**
     * 获取练习记录列表
     */
    public Observable<PracticeRecordModel> getAllRecord(int page, String word, int category, String letter_id,int pageSize){
       // The request is built from page, letter_id, category as a string, and pageSize. The login
       // status is checked on the raw HTTP response before its body is taken and checked with
       // checkModel.
       return getHttpService().practiceLog(createRequest(PracticeRecordBO.builder().page(page).letter_id(letter_id)
                .category(category+"").page_size(pageSize).build())).
               doOnNext(practiceRecordModelResponse -> {
                   checkLoginStatus(practiceRecordModelResponse.raw());
               }).map(practiceRecordModelResponse -> practiceRecordModelResponse.body()).
                doOnNext(practiceRecordModel -> {
                    IpiServiceHelper.getInstance().checkModel(practiceRecordModel);
                }).compose(observable -> transformer(observable)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取练习记录列表
     */
    public Observable<PracticeRecordModel> getAllRecord(int page, String word, int category, String letter_id,int pageSize,int task_type,String task_user_id,String task_id){
        // Same chain as the overload above, with task_type sent as a string and task_user_id and
        // task_id added as given.
        return getHttpService().practiceLog(createRequest(PracticeRecordBO.builder().page(page).letter_id(letter_id)
                .category(category+"").page_size(pageSize).task_type(task_type+"").task_user_id(task_user_id).task_id(task_id).build())).
                doOnNext(practiceRecordModelResponse -> {
                    checkLoginStatus(practiceRecordModelResponse.raw());
                }).map(practiceRecordModelResponse -> practiceRecordModelResponse.body()).
                doOnNext(practiceRecordModel -> {
                    IpiServiceHelper.getInstance().checkModel(practiceRecordModel);
                }).compose(observable -> transformer(observable)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
