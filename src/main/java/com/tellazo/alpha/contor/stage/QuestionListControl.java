/*
 * Requests one page of questions of a given type as a parameter map, checks each response with
 * IpiServiceHelper.checkModel, applies the inherited transformer and delivers on the main thread.
 */
package com.tellazo.alpha.contor.stage;

import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.stage.model.QuestionListModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QuestionListControl extends PublicControll {

    /**
     * 考题列表
     */

    public Observable<QuestionListModel> getQuestionList(int page, String type) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(page));
        parameters.put("type", type);
        // Page size is fixed at 20 rows; type is put in as given, and a HashMap accepts a null
        // value.
        parameters.put("page_size", "20");


        return getHttpService().questionList(parameters).doOnNext(questionListModel -> {
            IpiServiceHelper.getInstance().checkModel(questionListModel);
        }).<QuestionListModel>compose(observable -> transformer(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
