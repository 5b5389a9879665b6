/*
 * Wraps the app's class, course, practice-log, correction and study-report endpoints as RxJava 3
 * Observables for the UI. Each method builds its request parameters (a builder object, a plain
 * string map, a nested form map or multipart parts) and hands them to the HTTP service from
 * getHttpService(). Each one subscribes on the io scheduler and delivers results on the Android
 * main thread. Many pipelines pass the response to IpiServiceHelper's checkModel before callers
 * see it, and several unwrap BaseModel's data through map or the inherited transformer. Two
 * methods write to MMKVManager: getHomeItem caches the home columns as JSON and falls back to that
 * cache on failure, and getPointColumns stores the column names. Nothing is sent until a caller
 * subscribes, because each method only assembles a cold Observable.
 */
package com.tellazo.alpha.contor.classes;

import android.net.Uri;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.bo.CourseArticleListBO;
import com.tellazo.alpha.bo.MyClassInfoBO;
import com.tellazo.alpha.bo.MyClassJoinBo;
import com.tellazo.alpha.bo.MyClassPracticeLogBO;
import com.tellazo.alpha.bo.MyClassScoreAllBO;
import com.tellazo.alpha.bo.MyClassStudentClassReadedBO;
import com.tellazo.alpha.bo.MyClassStudentRecordBO;
import com.tellazo.alpha.bo.MyClassStudentSingleWordReportBO;
import com.tellazo.alpha.bo.MyClassTeacherCorrectMattsBO;
import com.tellazo.alpha.bo.MyClassTeacherCorrectPracticeLogBO;
import com.tellazo.alpha.bo.MyClassTeacherUploadVoiceBO;
import com.tellazo.alpha.bo.MyClassTeacherWaitCorrectBO;
import com.tellazo.alpha.bo.ScoreBO;
import com.tellazo.alpha.bo.StudyReportBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.ClassStudentModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.HomeItemModel;
import com.tellazo.alpha.model.MyClassCreateModel;
import com.tellazo.alpha.model.MyClassGenSnModel;
import com.tellazo.alpha.model.MyClassInfoModel;
import com.tellazo.alpha.model.MyClassInviteTempModel;
import com.tellazo.alpha.model.MyClassJoinClassModel;
import com.tellazo.alpha.model.MyClassJoinedModel;
import com.tellazo.alpha.model.MyClassMyCreatedModel;
import com.tellazo.alpha.model.MyClassSearchBySnModel;
import com.tellazo.alpha.model.MyClassStudentInfoModel;
import com.tellazo.alpha.model.MyClassStudentLetterModel;
import com.tellazo.alpha.model.MyClassStudentRecordModel;
import com.tellazo.alpha.model.MyClassStudentSingleWordCorrectModel;
import com.tellazo.alpha.model.MyClassStudentTaskModel;
import com.tellazo.alpha.model.MyClassTeacherCorrectModel;
import com.tellazo.alpha.model.MyClassTeacherCorrectScoreModel;
import com.tellazo.alpha.model.MyClassTeacherTaskModel;
import com.tellazo.alpha.model.MyClassTeacherUploadVoiceModel;
import com.tellazo.alpha.model.MyClassTeacherWaitCorrectModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.PointColumnsModel;
import com.tellazo.alpha.model.StudyDaysReportModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.utils.FileUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Inherits getHttpService, createRequest, transformer and checkLoginStatus from PublicControll and
 * declares no fields of its own, so no state is shared between the methods and they can be called
 * in any order.
 */
public class MyClassController extends PublicControll {
    /**
     * 我加入的班级
     */
    public Observable<BaseModel<MyClassJoinClassModel>> getMyJoinClass() {
        // createRequest is given null here, so no parameter object is built for this call.
        return getHttpService().myJoinClass(createRequest(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(myClassJoinClassModelBaseModel -> {

                });
    }

    /**
     * 加入班级
     *
     * @param id 班级id
     */
    public Observable<BaseModel> join(int id) {
        // Only the class id is set on the join request object.
        MyClassJoinBo bo = MyClassJoinBo.builder()
                .id(id)
                .build();
        return getHttpService().join(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 搜索班级
     */
    public Observable<BaseModel<MyClassSearchBySnModel>> searchBySn(String sn) {
        // searchBySn receives the raw map rather than a createRequest body, so sn goes out as a
        // plain key/value pair. A null sn is still put, since HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        return getHttpService().searchBySn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 获取我创建的班级数
     */
    public Observable<BaseModel<MyClassMyCreatedModel>> getMyCreated() {
        return getHttpService().myCreated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 生成班级sn
     */
    public Observable<BaseModel<MyClassGenSnModel>> getGenSn() {
        return getHttpService().genSn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 获取我加入的班级
     */
    public Observable<BaseModel<MyClassJoinedModel>> getJoined() {
        return getHttpService().joined()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 获取原因
     */
    public Observable<BaseModel<MyClassInviteTempModel>> getInviteTemp(String id) {
        // The id arrives as a String and is sent unchanged as the only key of a plain map.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return getHttpService().getInviteTemp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 创建班级
     */
    public Observable<BaseModel<MyClassCreateModel>> getCreate(String sn, String school_id, String name) {
        // Three multipart text parts named form[sn], form[school_id] and form[name] are added in
        // that order, so the bracketed names group all three values under form.
        List<MultipartBody.Part> list = new ArrayList<>();
        MultipartBody.Part sn1 = MultipartBody.Part.createFormData("form[sn]", sn);
        MultipartBody.Part schoolId = MultipartBody.Part.createFormData("form[school_id]", school_id);
        MultipartBody.Part name1 = MultipartBody.Part.createFormData("form[name]", name);
        list.add(sn1);
        list.add(schoolId);
        list.add(name1);
        return getHttpService().create(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 创建免费班级(创建一个班级管理多个课程)
     *
     * @param school_class_id 班级id
     * @param remark          班级名称
     * @param category        同originCategory
     */
    public Observable<BaseModel> getCreateFromClassesByFree(String school_class_id, String remark, String category) {
        // Same multipart layout as getCreate, with the form[school_class_id], form[remark] and
        // form[category] parts. The remark part carries the class name described above.
        List<MultipartBody.Part> list = new ArrayList<>();
        MultipartBody.Part school_class_idPart =
                MultipartBody.Part.createFormData("form[school_class_id]", school_class_id);
        MultipartBody.Part remarkPart = MultipartBody.Part.createFormData("form[remark]", remark);
        MultipartBody.Part categoryPart = MultipartBody.Part.createFormData("form[category]", category);
        list.add(school_class_idPart);
        list.add(remarkPart);
        list.add(categoryPart);
        return getHttpService().createFromClassesByFree(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 首页栏目
     */
    public Observable<HomeItemModel> getHomeItem() {
        // no_get_cate is always sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("no_get_cate", "0");
        return getHttpService().homeItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> IpiServiceHelper.getInstance().checkModel(baseModel, false)) // 验证model请求
                .doOnNext(baseModel -> MMKVManager.saveHomeColumnCache(new Gson().toJson(baseModel.getData()))) // 缓存
                .onErrorReturn(throwable -> {
                    // Reached when the request or either doOnNext step before it fails. A new
                    // BaseModel is filled from the cached columns, so the subscriber receives data
                    // instead of an error. If checkModel throws, the cache write above is skipped
                    // and the last saved columns are served.
                    BaseModel<HomeItemModel> baseModel = new BaseModel<>();
                    baseModel.data = MMKVManager.getHomeColumnCache();// 从缓存取出数据
                    return baseModel;
                }).map(new Function<BaseModel<HomeItemModel>, HomeItemModel>() { // 取出实际data
                    @Override
                    public HomeItemModel apply(BaseModel<HomeItemModel> homeItemModel) throws Throwable {
                        return homeItemModel.getData();
                    }
                });
    }

    /**
     * 课程列表
     */
    public Observable<CouseListModel> courseList(int category) {
        // Always requests page 1 with page_size 100, so at most the first 100 courses of the
        // category come back. transformer is applied through compose ahead of the schedulers;
        // subscribeOn's position in the chain does not change the thread the request runs on.
        return getHttpService().courseList(createRequest(CourseArticleListBO.builder()
                        .page(1).category(category).page_size(100)
                        .build()))
                .compose(model -> transformer(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 课程文章列表
     */
    public Observable<ArticleListModel> courseArticleList(int page, int courseId, int category) {
        // course_id is sent as a string: a courseId of 42 becomes "42". page_size is fixed at 800,
        // while the page number comes from the caller.
        CourseArticleListBO build = CourseArticleListBO.builder()
                .page_size(800)
                .page(page)
                .course_id("" + courseId)
                .category(category)
                .build();
        return getHttpService().courseArticleList(createRequest(build))
                .compose(model -> transformer(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建班级作业表(创建一个班级管理一个课程)
     */
    public Observable<BaseModel> createFromClasses(String course_article_id, String course_article_letter_id, String school_class_id) {
        // Builds {"form": {course_article_id, course_article_letter_id, school_class_id}}, so the
        // three ids are nested under form before createRequest receives the outer map.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_article_id", course_article_id);
        map.put("course_article_letter_id", course_article_letter_id);
        map.put("school_class_id", school_class_id);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("form", map);
        return getHttpService().createFromClasses(createRequest(map1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 再次创建班级作业表(带confirm确认)
     */
    public Observable<BaseModel> createFromClassesAgain(String course_article_id, String course_article_letter_id, String school_class_id) {
        // Same nested form as createFromClasses, plus a top-level confirm of integer 1. Both
        // methods call the same createFromClasses endpoint, so confirm is the only difference in
        // what is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_article_id", course_article_id);
        map.put("course_article_letter_id", course_article_letter_id);
        map.put("school_class_id", school_class_id);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("form", map);
        map1.put("confirm", 1);
        return getHttpService().createFromClasses(createRequest(map1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 学生班级任务
     */
    public Observable<BaseModel<MyClassStudentTaskModel>> getMyTask(String school_class_id, String start_time, String end_time) {
        // school_class_id, start_time and end_time are sent as given, null values included.
        Map<String, String> map = new HashMap<>();
        map.put("school_class_id", school_class_id);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        return getHttpService().myTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 老师的班级任务
     */
    public Observable<BaseModel<MyClassTeacherTaskModel>> getMyTaskTeacher(int is_last, String id, String int_class_time, String end_time, String range_type) {
        // is_last is accepted but not sent. The request keys are class_id, start_date, end_date
        // and the tab's range_type, not the student-side names used in getMyTask.
        Map<String, String> map = new HashMap<>();
        // The id parameter fills class_id, and int_class_time fills start_date.
        map.put("class_id", id);
        map.put("start_date", int_class_time);
        map.put("end_date", end_time);
        map.put("range_type", range_type);
        return getHttpService().tasksOfTeacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 全部班级任务
     */
    public Observable<BaseModel<MyClassStudentTaskModel>> getMyTaskAll(String start_time, String end_time) {
        // type is always "1", and unlike getMyTask no school_class_id key is included.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        return getHttpService().myTaskAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 课程的全部的字母
     */
    public Observable<BaseModel<MyClassStudentLetterModel>> getLetters(String id) {
        // The course id is the only key sent.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return getHttpService().letters(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {
                });
    }

    /**
     * 根据单词录音记录
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLogByWord(final int page, final int
            pageSize, final int channel, final String word) {
        // First of seven methods that call getClassPracticeLog. They differ only in which
        // MyClassStudentRecordBO fields they set; this one sets paging, channel and the word
        // filter.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .word(word)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // checkModel runs on the main thread, after observeOn and before the
                    // subscriber's onNext. An exception thrown from it reaches the subscriber as
                    // onError.
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 根据单词录音记录(搜索)
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLogByWord(
            final int page, final int pageSize, final int channel, final String word,
            final String startDate, final String endDate, final String uid) {
        // Adds a start_date/end_date window and a uid to the word filter. The dates are passed as
        // strings exactly as given.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .word(word)
                .start_date(startDate)
                .end_date(endDate)
                .uid(uid)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 根据单词录音记录(搜索)
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLogByWordForRange(
            final int page, final int pageSize, final int channel, final String word,
            final String rangeType, final String uid) {
        // Same word filter as the overload above, but with range_type in place of explicit dates;
        // start_date and end_date are not set on this builder.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .word(word)
                .range_type(rangeType)
                .uid(uid)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 录音记录
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLog(final int page, final int
            pageSize, final int channel) {
        // No word, uid or date filter; only paging and channel are set.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 录音记录
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLog(final int page, final int
            pageSize, final int channel, final String uid) {
        // Adds uid to the paging and channel of the previous overload.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .uid(uid)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 录音记录
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLogList(final int page, final int
            pageSize, final int channel, final String startDate, final String endDate, final String uid) {
        // Lists logs by date window and uid, with no word filter.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .start_date(startDate)
                .end_date(endDate)
                .uid(uid)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 录音记录
     */
    public Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLogListForRange(final int page, final int
            pageSize, final int channel, final String rangeType, final String uid) {
        // Lists logs by range_type and uid, with no word filter and no dates.
        MyClassStudentRecordBO bo = MyClassStudentRecordBO.builder()
                .page(page)
                .pageSize(pageSize)
                .channel(channel)
                .range_type(rangeType)
                .uid(uid)
                .build();
        return getHttpService().getClassPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 练习报告
     */
    public Observable<BaseModel<MyClassStudentInfoModel>> getClassStudentPracticeInfo() {
        // Built with no fields set, unlike the overload below, which sets log_id on the same
        // builder.
        MyClassStudentSingleWordReportBO bo = MyClassStudentSingleWordReportBO.builder()
                .build();
        return getHttpService().getClassStudentPracticeInfo(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {

                });
    }

    /**
     * 练习报告
     */
    public Observable<BaseModel<MyClassStudentInfoModel>> getClassStudentPracticeInfo(int log_id) {
        // Only log_id is set. The same builder and field are used by getComprehensiveEvaluation
        // and getSingleLetterPracticeErrorInfo against their own endpoints.
        MyClassStudentSingleWordReportBO bo = MyClassStudentSingleWordReportBO.builder()
                .log_id(log_id)
                .build();
        return getHttpService().getClassStudentPracticeInfo(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {

                });
    }

    /**
     * 待批改的练习记录
     */
    public Observable<BaseModel<MyClassTeacherWaitCorrectModel>> getWaitCorrectPracticeLog(String uid, int school_class_id) {
        // page 1, page_size 20 and channel 2 are fixed, so this call requests at most the first 20
        // waiting logs and offers no paging. school_class_id is taken as an int here, while most
        // other methods take class ids as strings.
        MyClassTeacherWaitCorrectBO bo = MyClassTeacherWaitCorrectBO.builder()
                .uid(uid)
                .page(1)
                .page_size(20)
                .channel(2)
                .school_class_id(school_class_id)
                .build();
        return getHttpService().waitCorrectPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(myClassTeacherWaitCorrectModelBaseModel -> {

                });
    }

    /**
     * 获取班级的信息
     */
    @Override
    public Observable<BaseModel<MyClassInfoModel>> getClassInfo(String class_id) {
        // @Override means this version answers getClassInfo calls made through a PublicControll
        // reference to a MyClassController.
        MyClassInfoBO bo = MyClassInfoBO.builder()
                .school_class_id(class_id)
                .build();
        return getHttpService().getClassInfo(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(myClassInfoModelBaseModel -> {

                });
    }

    /**
     * 移除班级学生新任务提示
     */
    public Observable<BaseModel> setStudentReaded(String class_id) {
        // Only school_class_id is set on the request that clears the new-task marker.
        MyClassStudentClassReadedBO bo = MyClassStudentClassReadedBO.builder()
                .school_class_id(class_id)
                .build();
        return getHttpService().setStudentReaded(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseModel -> {

                });
    }

    /**
     * 练习记录详情
     */
    public Observable<BaseModel<MyClassTeacherCorrectModel>> getPracticeLogDetail(int log_id) {
        // new_format is always 1 on this request.
        MyClassPracticeLogBO bo = MyClassPracticeLogBO.builder()
                .log_id(log_id)
                .new_format(1)
                .build();
        return getHttpService().practiceLogDetail(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 获取点位列并缓存列名
     */
    public Observable<List<PointColumnsModel>> getPointColumns() {
        // Check, unwrap, then store, in that order. If checkModel throws, the response never
        // reaches the save step below.
        return getHttpService().getPointColumns()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> { // 验证model请求
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .map(BaseModel::getData)
                .doOnNext(new Consumer<List<PointColumnsModel>>() {
                    @Override
                    public void accept(List<PointColumnsModel> pointColumnsModels) throws Throwable {
                        // Collects getCol from each entry in list order. For example, entries
                        // whose cols are "a" and "b" save ["a","b"], and an empty list saves an
                        // empty list. This runs on the main thread because it follows observeOn.
                        List<String> cols = new ArrayList<>();
                        for (PointColumnsModel model : pointColumnsModels) {
                            cols.add(model.getCol());
                        }
                        // doOnNext runs before the subscriber's onNext, so the new column names
                        // are already saved when subscribers receive the list.
                        MMKVManager.savePointScrt(cols);
                    }
                });
    }

    /**
     * 获取全部评分
     */
    public Observable<BaseModel<List<MyClassTeacherCorrectScoreModel>>> getScoreAll(String log_task_id) {
        // log_task_id is a String here but an int in setCorrectMatts and setCorrectPracticeLog.
        MyClassScoreAllBO bo = MyClassScoreAllBO.builder()
                .log_task_id(log_task_id)
                .build();
        return getHttpService().scoreAll(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 老师批改单项
     */
    public Observable<BaseModel> setCorrectMatts(int log_task_id, int log_task_matts_id, int score,
                                                 boolean isStar, String comment, String teacher_marking_point,
                                                 boolean markFirst, boolean markSecond) {
        // markFirst takes precedence. markFirst=true gives 1 whatever markSecond is, markSecond
        // alone gives 2, and neither gives 0.
        int tag;
        if (markFirst) {
            tag = 1;
        } else if (markSecond) {
            tag = 2;
        } else {
            tag = 0;
        }
        // isStar becomes 1 or 0. Score, comment and marking point are sent as given, with no range
        // or null checks in this method.
        MyClassTeacherCorrectMattsBO bo = MyClassTeacherCorrectMattsBO.builder()
                .log_task_id(log_task_id)
                .log_task_matts_id(log_task_matts_id)
                .score(score)
                .star(isStar ? 1 : 0)
                .comment(comment)
                .teacher_marking_point(teacher_marking_point)
                .mark(tag)
                .build();
        return getHttpService().correctMatts(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 老师评论
     */
    public Observable<BaseModel> setCorrectPracticeLog(int log_task_id, String comment, String voice_url,
                                                       String teacher_marking_point) {
        // All four values go into one builder, with nothing checked or transformed before sending.
        MyClassTeacherCorrectPracticeLogBO bo = MyClassTeacherCorrectPracticeLogBO.builder()
                .log_task_id(log_task_id)
                .comment(comment)
                .voice_url(voice_url)
                .teacher_marking_point(teacher_marking_point)
                .build();
        return getHttpService().correctPracticeLog(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 上传音频文件
     */
    public Observable<BaseModel<MyClassTeacherUploadVoiceModel>> uploadVoice(String path) {
        // When FileUtils.isUri accepts the string, it is replaced by the path that
        // getRealPathFromUri resolves, using the application instance as context. A plain path
        // skips this step.
        if (FileUtils.isUri(path)) {
            path = FileUtils.getRealPathFromUri(MyApp.getInstance(), Uri.parse(path));
        }
        File file = new File(path);
        // The body uses the generic application/octet-stream type. OkHttp reads the file only when
        // it writes this body during the request.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field is named "file", and the uploaded filename is the last component of the
        // resolved path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The upload directory is a fixed string. It is sent in its own request part built by
        // createRequest, alongside the file part.
        MyClassTeacherUploadVoiceBO bo = MyClassTeacherUploadVoiceBO.builder()
                .user_upload_dir("taoyun-prod-file")
                .build();
        RequestBody request = createRequest(bo);
        return getHttpService().uploadVoice(request, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> { // 验证model请求
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 评分后服务器返回评语
     */
    public Observable<PlayBackModel> playback(String name, int page_id, int page_type, int question_id, int
            child_question_id, String word, String word_id) {
        // Parameter names and fields do not line up one to one: word fills category and word_id
        // fills log_id. voice_sort is always 1.
        ScoreBO bo = ScoreBO.builder()
                .name(name)
                .page_id(page_id)
                .category(word)
                .page_type(page_type)
                .log_id(word_id)
                .question_id(question_id)
                .child_question_id(child_question_id)
                .voice_sort(1) // 第几个音频
                .build();
        return getHttpService().playback(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> { // 验证model请求
                    // checkModel is called with a second argument of false here, unlike the
                    // single-argument form used by most other methods. The response is then
                    // unwrapped to its PlayBackModel.
                    IpiServiceHelper.getInstance().checkModel(model, false);
                })
                .map(BaseModel::getData)
                .map(playBackModel -> {
                    // A null comment list returns the model unchanged, before any score check or
                    // trimming.
                    if (playBackModel.getComments() == null) {
                        return playBackModel;
                    }
                    // The score must be strictly between 0 and 100. A score of 85 copies the
                    // comment list into ordinaryComments, while 0 or 100 leaves ordinaryComments
                    // untouched.
                    if (playBackModel.getScore() > 0 && playBackModel.getScore() < 100) { // 分数阈值
                        playBackModel.setOrdinaryComments(playBackModel.getComments());
                    }
                    // Keeps at most five comments. With a score of 85 and seven comments,
                    // ordinaryComments keeps the full original list object and comments becomes a
                    // subList view of its first five. Because subList is backed by that list, a
                    // change made through one shows in the other.
                    if (playBackModel.getComments().size() > 5) {
                        playBackModel.setComments(playBackModel.getComments().subList(0, 5));
                    }
                    return playBackModel;
                });
    }

    /**
     * 报告概要
     */
    public Observable<StudyReportModel> studyReport(String start_date, String end_date, String uid) {
        // transformer is composed after the checkModel step, so the StudyReportModel callers
        // receive comes only from a response that passed the check.
        return getHttpService().studyReport(createRequest(StudyReportBO.builder()
                        .start_date(start_date)
                        .end_date(end_date)
                        .uid(uid)
                        .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> { // 验证model请求
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .compose(model -> transformer(model));
    }

    /**
     * 报告天数
     */
    public Observable<StudyDaysReportModel> studyDays(String start_date, String end_date, String uid) {
        // Same request object and pipeline as studyReport, sent to the study-days endpoint
        // instead.
        return getHttpService().studyDaysReport(createRequest(StudyReportBO.builder()
                        .start_date(start_date)
                        .end_date(end_date)
                        .uid(uid)
                        .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> { // 验证model请求
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .compose(model -> transformer(model));
    }

    /**
     * 报告评价
     */
    public Observable<StudyReportAppraiseModel> studyReportAppraise(Map<String, String> map) {
        // The caller's map is sent as is; this method adds no keys.
        return getHttpService().studyReportAppraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> { // 验证model请求
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .compose(model -> transformer(model));
    }

    /**
     * 完美的作品
     */
    public Observable<BaseModel<AreaPointModel>> perfectWorks(String start_date, String end_date, String uid) {
        Map<String, String> map = new HashMap<>();
        // start_date and end_date are left out of the map when null, so only the keys supplied are
        // sent. uid is always put, even when null.
        if (start_date != null) {
            map.put("start_date", start_date);
        }
        if (end_date != null) {
            map.put("end_date", end_date);
        }
        map.put("uid", uid);
        // This endpoint returns a Retrofit Response wrapper. checkLoginStatus first receives the
        // raw OkHttp response, then body() unwraps the parsed model for checkModel. Retrofit gives
        // a null body for unsuccessful HTTP codes, and RxJava 3 signals an error when map returns
        // null.
        return getHttpService().perfectWorksData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> checkLoginStatus(model.raw()))
                .map(baseModelResponse -> baseModelResponse.body())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model)); // 验证model请求
    }

    /**
     * 计算综合评价
     */
    public Observable<BaseModel<StudyReportAppraiseModel>> getComprehensiveEvaluation(int log_id) {
        // Sends only log_id. The builder is the same as in getClassStudentPracticeInfo(int), but
        // the endpoint differs.
        MyClassStudentSingleWordReportBO bo = MyClassStudentSingleWordReportBO.builder()
                .log_id(log_id)
                .build();
        return getHttpService().comprehensiveEvaluation(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(studyReportAppraiseModelBaseModel -> {
                });
    }

    /**
     * 计算字母评分
     */
    public Observable<BaseModel<List<MyClassStudentSingleWordCorrectModel>>> getSingleLetterPracticeErrorInfo(int log_id) {
        // Same single-field log_id request as getComprehensiveEvaluation, sent to the letter
        // error-info endpoint.
        MyClassStudentSingleWordReportBO bo = MyClassStudentSingleWordReportBO.builder()
                .log_id(log_id)
                .build();
        return getHttpService().singleLetterPracticeErrorInfo(createRequest(bo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                });
    }

    /**
     * 获取用户信息
     */
    public Observable<BaseModel<UserModel>> getUserInfo(String token) {
        // The token is passed explicitly as the only key of a plain map, not built into a request
        // object.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return getHttpService().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                });
    }

    /**
     * 获取班级名单
     */
    public Observable<BaseModel<ClassStudentModel>> getClassStudent(String id) {
        // Unlike the other plain maps above, this map goes through createRequest, the same way the
        // builder objects do, instead of being handed to the service directly.
        Map<String, String> map = new HashMap<>();
        map.put("school_class_id", id);
        return getHttpService().classStudents(createRequest(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                });
    }
}
