/*
 * Wraps the text lookup endpoints for reading texts, category details and text search. Each method
 * builds its request object, calls the HTTP service and applies BaseController's transformer. It
 * runs on the io scheduler with results on the Android main thread.
 */
package com.tellazo.alpha.contor.couse;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.CategoryBO;
import com.tellazo.alpha.bo.ReadTextBO;
import com.tellazo.alpha.bo.SearchTextBO;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.model.ReadTextModel;
import com.tellazo.alpha.model.SearchTextModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChineseOrgControll extends BaseController {

    public Observable<ReadTextModel> readText(int page, String keyword) {
       // Pages hold 30 items; page and keyword are passed through unchanged.
       ReadTextBO bo= ReadTextBO.builder().page(page).page_size(30).keyword(keyword).build();
       // transformer is composed before the scheduler operators here, the reverse of searchText's
       // order.
       return getHttpService().readText(createRequest(bo)).compose(observable -> transformer(observable)).
               subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CateGoryDetailModel> categoryDetail(String category_type){
        return getHttpService().categoryDetail(createRequest(CategoryBO.builder().category_type(category_type).build())).
                compose(observable -> transformer(observable)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SearchTextModel> searchText(String keyword){
        // Search is always sent with category 5, and each result passes through checkModel on the
        // main thread before transformer is applied.
        SearchTextBO bo=SearchTextBO.builder().keyword(keyword).category(5).build();
        return getHttpService().searchText(createRequest(bo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(searchTextModel -> {
                    IpiServiceHelper.getInstance().checkModel(searchTextModel);
                }).compose(observable -> transformer(observable));
    }

}
