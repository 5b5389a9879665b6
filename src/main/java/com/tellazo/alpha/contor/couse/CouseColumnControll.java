/*
 * Wraps the course endpoints: category details, course and article lists, unlocking, text search
 * and the course version list. Each method builds a request object through its builder and wraps
 * it with createRequest. It runs the call on the io scheduler with results on the Android main
 * thread. List and detail calls pass through BaseController's transformer, while unlock, search
 * and the version list check responses with IpiServiceHelper.checkModel.
 */
package com.tellazo.alpha.contor.couse;

import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.CategoryBO;
import com.tellazo.alpha.bo.CourseArticleListBO;
import com.tellazo.alpha.bo.SearchTextBO;
import com.tellazo.alpha.bo.UnlockBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.model.CourseVersionBO;
import com.tellazo.alpha.model.CourseVersionModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.SearchTextModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class CouseColumnControll extends BaseController {

    public Observable<CateGoryDetailModel> categoryDetail(String category_type) {
        // no_get_cate is always sent as the string 0 alongside the category type.
        return getHttpService().categoryDetail(createRequest(CategoryBO.builder().category_type(category_type).no_get_cate("0").build())).
                compose(observable -> transformer(observable)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<ArticleListModel> courseArticleList(int page, int course_id, int category) {

        // page_size is fixed at 800, and course_id is sent as a string; for example, 15 becomes
        // "15".
        return getHttpService().courseArticleList(createRequest(CourseArticleListBO.builder().page_size(800).page(page).course_id(course_id + "").category(category).build()))
                .compose(observable -> transformer(observable)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CouseListModel> courseList(int category) {
        // Always asks for the first page of 100 courses with versions "1,2"; the overload below
        // adds a course version id to the same request.
        return getHttpService().courseList(createRequest(CourseArticleListBO.builder().page(1).versions("1,2").category(category).page_size(100).build())).compose(observable -> transformer(observable)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CouseListModel> courseList(int category,String courseVersionId) {
        return getHttpService().courseList(createRequest(CourseArticleListBO.builder().page(1).versions("1,2").course_version_id(courseVersionId).category(category).page_size(100).build())).compose(observable -> transformer(observable)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 解锁
     */
    public Observable<BaseModel> unlock(String code, int course_id, int type) {
        // type and course_id are turned into strings, and force is always 1.
        return getHttpService().unlock(createRequest(UnlockBO.builder().
                code(code).type(type + "").course_id(course_id + "").
                force(1).build())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(baseModel -> {
                    IpiServiceHelper.getInstance().checkModel(baseModel);
                });
    }


    public Observable<SearchTextModel> searchText(String keyword,int category) {

        SearchTextBO bo = null;
        // Category 12 also sends the course version stored in MMKVManager. For example,
        // searchText("a", 12) adds course_version_id, while searchText("a", 5) sends only keyword
        // and category.
        if (category==12){
            bo = SearchTextBO.builder().keyword(keyword).category(category).course_version_id(MMKVManager.getCourseVersion()).build();
        }else {
            bo = SearchTextBO.builder().keyword(keyword).category(category).build();
        }

        // checkModel runs on the main thread before transformer is applied.
        return  getHttpService().searchText(createRequest(bo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(searchTextModel -> {
                    IpiServiceHelper.getInstance().checkModel(searchTextModel);
                }).compose(observable -> transformer(observable));
    }


    public Observable<BaseModel<List<CourseVersionModel>>> getCourseVersionList(int category){
        CourseVersionBO bo=CourseVersionBO.builder().category(category).build();
       // The response envelope is returned whole after checkModel, without transformer.
       return getHttpService().getCourseVersionList(createRequest(bo)).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).doOnNext(listBaseModel -> {
                   IpiServiceHelper.getInstance().checkModel(listBaseModel);
               });
    }



}
