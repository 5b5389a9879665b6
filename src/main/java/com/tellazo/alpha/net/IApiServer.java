/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so paths are relative and resolve
 * against the base URL of whichever Retrofit instance builds it. Most methods return an RxJava
 * Observable that sends the request on subscription and emits one parsed reply, usually inside the
 * BaseModel envelope. Those typed Observable<Response<...>> also expose status and headers, and
 * the two Call methods hand the raw body to the caller to execute. Request data travels as a
 * prebuilt RequestBody, a query map, a caller-built URL or multipart parts. Several paths are
 * declared twice with different reply types, so callers pick the method whose model fits what they
 * read.
 */
package com.tellazo.alpha.net;

import com.tellazo.alpha.bean.TaskSettingsCoumnBeanCouser;
import com.tellazo.alpha.model.AdvertisementLockModel;
import com.tellazo.alpha.model.AdvertisementModel;
import com.tellazo.alpha.model.AgeModel;
import com.tellazo.alpha.model.AgreementModel;
import com.tellazo.alpha.model.AppVersionCheckModel;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.ArticleListModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CateGoryDetailModel;
import com.tellazo.alpha.model.CheckFrawModel;
import com.tellazo.alpha.model.CheckNewMsgModel;
import com.tellazo.alpha.model.ClassRakingModel;
import com.tellazo.alpha.model.ClassStudentModel;
import com.tellazo.alpha.model.ConnectVideoModel;
import com.tellazo.alpha.model.CourseVersionModel;
import com.tellazo.alpha.model.CouseListModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.GradeListModel;
import com.tellazo.alpha.model.HomeItemModel;
import com.tellazo.alpha.model.LetterDetailModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.MessageListModel;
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
import com.tellazo.alpha.model.OfflineDataModel;
import com.tellazo.alpha.model.OfflineIndexModel;
import com.tellazo.alpha.model.PaintListModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.PointColumnsModel;
import com.tellazo.alpha.model.PracticeRecordModel;
import com.tellazo.alpha.model.QueryUserWriteTimelenModel;
import com.tellazo.alpha.model.ReadTextModel;
import com.tellazo.alpha.model.RecentVersionModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.model.SearchTextModel;
import com.tellazo.alpha.model.ShadowLocalizationBaseModel;
import com.tellazo.alpha.model.ShareWorkModel;
import com.tellazo.alpha.model.SmsResultModel;
import com.tellazo.alpha.model.StudyDaysReportModel;
import com.tellazo.alpha.model.StudyReportAppraiseModel;
import com.tellazo.alpha.model.StudyReportModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.model.SubmitWorkTwoModel;
import com.tellazo.alpha.model.TodayTaskStrengthModel;
import com.tellazo.alpha.model.TodayTaskTotalListModel;
import com.tellazo.alpha.model.UnlockHomeCouseModel;
import com.tellazo.alpha.model.UploadFileModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.model.UserServiceModel;
import com.tellazo.alpha.model.VideoProgressModel;
import com.tellazo.alpha.model.VoiceAliTokenModel;
import com.tellazo.alpha.model.WechatLoginModel;
import com.tellazo.alpha.model.WechatLoginUserModel;
import com.tellazo.alpha.stage.model.LearnResultDetailModel;
import com.tellazo.alpha.stage.model.LearnResultListModel;
import com.tellazo.alpha.stage.model.QuestionListModel;
import com.tellazo.alpha.stage.model.StageTestListModel;
import com.tellazo.alpha.stage.model.TrendDetailItemModel;
import com.tellazo.alpha.stage.model.VideoHelpListModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit turns each abstract method into a request template, so the annotations and parameter
 * order decide what is sent.
 */
public interface IApiServer {

    /**
     * Wrapping in Response keeps status, headers and error body visible: a non-2xx reply is
     * emitted to onNext instead of arriving as an HttpException, and body() is then null, so
     * subscribers must check isSuccessful first.
     */
    @POST("api/phaseTest/testRankList")
    Observable<Response<BaseModel<StageTestListModel>>> stageTestList(@Body RequestBody requestBody);

    /**
     * The reply's data is a plain list of strings; the request body's content and media type are
     * set entirely by the caller that builds the RequestBody.
     */
    @POST("api/phaseTest/dateList")
    Observable<Response<BaseModel<List<String>>>> writeDateList(@Body RequestBody requestBody);

    @POST("api/phaseTest/learnResultDetail")
    Observable<Response<BaseModel<LearnResultDetailModel>>> learnResultDetail(@Body RequestBody requestBody);

    /**
     * Same item model as trendDetail4StudyReport, but this one posts a body to the phaseTest path
     * while that one sends a query-map GET to the practice path.
     */
    @POST("api/phaseTest/trendChart")
    Observable<Response<BaseModel<List<TrendDetailItemModel>>>> trendDetail(@Body RequestBody requestBody);

    @POST("api/phaseTest/data")
    Observable<Response<BaseModel<AreaPointModel>>> phaseTestData(@Body RequestBody requestBody);

    @POST("api/phaseTest/learnResultList")
    Observable<Response<BaseModel<LearnResultListModel>>> learnResultList(@Body RequestBody requestBody);

    //   下载接口
    @GET
    Call<ResponseBody> downloadBin(@Url String outUrl);


    /**
     * Unlike the phaseTest calls above it, the reply is not wrapped in Response, so an HTTP error
     * reaches onError and only a parsed BaseModel is emitted.
     */
    @POST("api/phaseTest/score")
    Observable<BaseModel<ScoreModel>> testScore(@Body RequestBody requestBody);

    /**
     * Each map entry becomes one URL-encoded query parameter; a null map, key or value makes
     * Retrofit throw IllegalArgumentException when the request is built, so callers leave absent
     * fields out rather than mapping them to null.
     */
    @GET("api/practice/excellencePractice")
    Observable<Response<BaseModel<AreaPointModel>>> perfectWorksData(@QueryMap Map<String, String> maps);

    /**
     * Response-wrapped like the phaseTest list calls, so the caller checks the status code before
     * using the practice log body.
     */
    @POST("api/course/practiceLog")
    Observable<Response<BaseModel<PracticeRecordModel>>> practiceLog(@Body RequestBody requestBody);

    @POST("api/newUserPractice/data")
    Observable<BaseModel<AreaPointModel>> newUserPracticeData(@Body RequestBody requestBody);

    @POST("api/phaseTest/submit")
    Observable<BaseModel<SubmitWorkTwoModel>> phaseTestSubmit(@Body RequestBody requestBody);

    @POST
    Observable<CheckFrawModel> checkPaintFramWork(@Url String outUrl);

    /**
     * The caller supplies the complete GET URL, query string included; the reply maps directly
     * onto the model, so its fields follow that service's JSON rather than the BaseModel format.
     */
    @GET
    Observable<WechatLoginModel> getWechatOpenId(@Url String outUrl);

    /**
     * Same pattern as getWechatOpenId: a caller-built URL whose reply is parsed without a
     * BaseModel envelope.
     */
    @GET
    Observable<WechatLoginUserModel> getWechatUser(@Url String outUrl);

    /**
     * Yields the same UserModel payload as phoneLogin, bindPhone and getUserInfo.
     */
    @POST("api/getUserInfoByOpenid")
    Observable<BaseModel<UserModel>> wxLogin(@Body RequestBody requestBody);

    @POST("api/getAdvertisementSend")
    Observable<BaseModel<AdvertisementLockModel>> getAdvertisementLockData(@Body RequestBody requestBody);

    /**
     * Takes no parameters, yet as a POST Retrofit still sends a request with an empty body;
     * gradeList, ageList and getPaintList behave the same way.
     */
    @POST("api/advertisementData")
    Observable<BaseModel<AdvertisementModel>> getAdvertisementData();

    /**
     * The lookup criteria are whatever entries the caller puts into the map, sent as query
     * parameters.
     */
    @GET("api/classes/search_by_sn")
    Observable<BaseModel<MyClassSearchBySnModel>> searchBySn(@QueryMap Map<String, String> maps);

    // 加班验证码
    @POST("api/classes/gen_sn")
    Observable<BaseModel<MyClassGenSnModel>> genSn();

    /**
     * Declared with a raw BaseModel, so no payload type is bound; callers can rely only on the
     * envelope, and any data field comes back untyped.
     */
    @POST("api/setBaseInfo")
    Observable<BaseModel> postInfo(@Body RequestBody requestBody);

    @GET("api/classes/get_invite_temp")
    Observable<BaseModel<MyClassInviteTempModel>> getInviteTemp(@QueryMap Map<String, String> maps);

    @POST("api/classes/getClassInfo")
    Observable<BaseModel<MyClassInfoModel>> getClassInfo(@Body RequestBody requestBody);

    @POST("api/taskPractice/getClassPracticeLog")
    Observable<BaseModel<MyClassStudentRecordModel>> getClassPracticeLog(@Body RequestBody requestBody);

    @POST("api/taskPractice/getClassStudentPracticeInfo")
    Observable<BaseModel<MyClassStudentInfoModel>> getClassStudentPracticeInfo(@Body RequestBody requestBody);

    /**
     * Correction results are posted and only the envelope is read back; correctMatts below follows
     * the same raw pattern on another path.
     */
    @POST("api/taskPractice/correctPracticeLog")
    Observable<BaseModel> correctPracticeLog(@Body RequestBody requestBody);

    @POST("api/taskPractice/correctMatts")
    Observable<BaseModel> correctMatts(@Body RequestBody requestBody);

    /**
     * Posts to searchLetter and parses into SearchTextModel, whereas searchWordInfoByName returns
     * a list of LetterInfoModel, so the two lookups give differently shaped results.
     */
    @POST("api/course/searchLetter")
    Observable<BaseModel<SearchTextModel>> searchText(@Body RequestBody requestBody);

    @POST("api/course/searchWordInfoByName")
    Observable<BaseModel<List<LetterInfoModel>>> searchWordInfoByName(@Body RequestBody requestBody);

    @POST("api/read/list")
    Observable<BaseModel<ReadTextModel>> readText(@Body RequestBody requestBody);

    @GET("api/classes/my_created")
    Observable<BaseModel<MyClassMyCreatedModel>> myCreated();

    @POST("api/classes/myJoinClass")
    Observable<BaseModel<MyClassJoinClassModel>> myJoinClass(@Body RequestBody requestBody);

    @POST("api/deleteUserPen")
    Observable<BaseModel> delectPaint(@Body RequestBody requestBody);

    @POST("api/feedback/getFeedbackTags")
    Observable<BaseModel<List<FeedbackTagsModel>>> getFeedbackTags(@Body RequestBody requestBody);

    /**
     * Submitting and checking feedback both return lists rather than one record; the offline
     * variants further down reuse these models on separate paths.
     */
    @POST("api/feedback/submitFeedback")
    Observable<BaseModel<List<FeedbackModel>>> submitFeedback(@Body RequestBody requestBody);

    @POST("api/feedback/checkFeedback")
    Observable<BaseModel<List<FeedbackCheckModel>>> checkFeedback(@Body RequestBody requestBody);

    //   上传连接记录
    @POST("api/device/connectLog")
    Observable<BaseModel> writeConnectRecord(@Body RequestBody requestBody);

    //退出登录
    @POST("api/closeAccout")
    Observable<BaseModel> writeOut(@Body RequestBody requestBody);

    //修改密码
    @POST("api/modifyPassword")
    Observable<Response<BaseModel>> updatePassword(@Body RequestBody requestBody);

    @GET("api/school/joined")
    Observable<BaseModel<MyClassJoinedModel>> joined();

    @POST("api/classes/join")
    Observable<BaseModel> join(@Body RequestBody requestBody);

    @POST("api/gradeList")
    Observable<BaseModel<List<GradeListModel>>> gradeList();

    // 提交习作
    @POST("api/areaPoint/submit")
    Observable<BaseModel<SubmitWorkModel>> submit(@Body RequestBody requestBody);

    @POST("api/ageList")
    Observable<BaseModel<List<AgeModel>>> ageList();

    /**
     * Reads only the envelope; checkUnlock near the end queries unlock state with a typed
     * UnlockHomeCouseModel reply.
     */
    @POST("api/course/unlock")
    Observable<BaseModel> unlock(@Body RequestBody requestBody);

    /**
     * Posts to the same path as courseList but binds the reply to a bean type instead of
     * CouseListModel; each caller picks the method whose model matches the fields it reads.
     */
    @POST("api/course/list")
    Observable<BaseModel<TaskSettingsCoumnBeanCouser>> settingsCourseList(@Body RequestBody requestBody);

    /**
     * Relative GET to Soft/GetVersion; IXfYunApiServer declares the same call, so which host
     * answers depends on the base URL of the Retrofit instance used.
     */
    @GET("Soft/GetVersion")
    Observable<AppVersionCheckModel> checkAppVersion(@QueryMap Map<String, String> maps);

    /**
     * The body is multipart form data: description is a part named by the annotation, while file
     * must be a MultipartBody.Part built with its own name and filename, since Retrofit allows no
     * name on that annotation.
     */
    @Multipart
    @POST("api/uploadVoice")
    Observable<BaseModel<MyClassTeacherUploadVoiceModel>> uploadVoice(@Part("description") RequestBody description,
            @Part MultipartBody.Part file);

    /**
     * getReaded and setStudentReaded use different path spellings, task_user and taskUser, so the
     * exact strings must be kept as written.
     */
    @POST("api/task_user/readed")
    Observable<BaseModel> getReaded(@Body RequestBody requestBody);

    @POST("api/taskUser/setStudentReaded")
    Observable<BaseModel> setStudentReaded(@Body RequestBody requestBody);

    @GET
    Observable<AppVersionCheckModel> checkAppVersion(@Url String url);

    // ---------------------------- 习字创建班级相关api -------------------------------------

    @Multipart
    @POST("api/classes/create")
    Observable<BaseModel<MyClassCreateModel>> create(@Part List<MultipartBody.Part> requestBody);

    @POST("api/classes/getClassStudents")
    Observable<BaseModel<ClassStudentModel>> classStudents(@Body RequestBody requestBody);

    /**
     * tasksOfTeacher, letters, myTask and taskUser are all query-map GETs, so their filters travel
     * in the URL rather than in a body.
     */
    @GET("api/task/tasksOfTeacher")
    Observable<BaseModel<MyClassTeacherTaskModel>> tasksOfTeacher(@QueryMap Map<String, String> maps);

    @GET("api/task_user/letters")
    Observable<BaseModel<MyClassStudentLetterModel>> letters(@QueryMap Map<String, String> maps);

    /**
     * Declared exactly like myTask below, same path and model; the two differ only in the query
     * map each caller passes.
     */
    @GET("api/task_user/my_task")
    Observable<BaseModel<MyClassStudentTaskModel>> myTaskAll(@QueryMap Map<String, String> maps);

    @GET("api/task_user/my_task")
    Observable<BaseModel<MyClassStudentTaskModel>> myTask(@QueryMap Map<String, String> maps);

    @GET("api/task_user")
    Observable<BaseModel<TodayTaskTotalListModel>> taskUser(@QueryMap Map<String, String> maps);

    /**
     * Posts a prebuilt body, while createFromClassesByFree below sends multipart parts to a
     * separate path.
     */
    @POST("api/task/create_from_classes")
    Observable<BaseModel> createFromClasses(@Body RequestBody params);

    @POST("api/taskPractice/practiceLogDetail")
    Observable<BaseModel<MyClassTeacherCorrectModel>> practiceLogDetail(@Body RequestBody params);

    @POST("api/areaPoint/ocrFeedback")
    Observable<BaseModel> ocrFeedback(@Body RequestBody params);

    @POST("api/taskPractice/waitCorrectPracticeLog")
    Observable<BaseModel<MyClassTeacherWaitCorrectModel>> waitCorrectPracticeLog(@Body RequestBody params);

    @Multipart
    @POST("api/task/create_from_classes_by_free")
    Observable<BaseModel> createFromClassesByFree(@Part List<MultipartBody.Part> params);

    @POST("api/taskPractice/scoreAll")
    Observable<BaseModel<List<MyClassTeacherCorrectScoreModel>>> scoreAll(@Body RequestBody params);

    @POST("api/userDevice")
    Observable<BaseModel<PaintListModel>> getPaintList();

    @GET("api/userService/contact")
    Observable<BaseModel<UserServiceModel>> getUserService();

    /**
     * Shares api/getSmsCode with getCheckOutSmsCode; this form keeps only the envelope, while that
     * one parses the data into SmsResultModel.
     */
    @POST("api/getSmsCode")
    Observable<BaseModel> getSmsCode(@Body RequestBody params);

    @POST("api/modifyPhone")
    Observable<BaseModel> modifyPhone(@Body RequestBody params);

    @GET("api/getVoiceToken")
    Observable<BaseModel<VoiceAliTokenModel>> getVoiceToken();

    @POST("api/course/learnResult")
    Observable<BaseModel<StudyReportModel>> studyReport(@Body RequestBody requestBody);

    /**
     * Response-wrapped, so unlike most GETs here the caller checks the HTTP status itself.
     */
    @GET("api/practice/trendChart")
    Observable<Response<BaseModel<List<TrendDetailItemModel>>>> trendDetail4StudyReport(@QueryMap Map<String, String> maps);

    /**
     * Progress is read with a query-map GET and written by saveVideoProgress with a posted body;
     * that parameter named queryMap is still a RequestBody, not a map.
     */
    @GET("api/video/getProgress")
    Observable<BaseModel<VideoProgressModel>> getVideoProgress(@QueryMap Map<String, String> maps);

    @POST("api/video/saveProgress")
    Observable<BaseModel> saveVideoProgress(@Body RequestBody queryMap);

    @GET("api/practice/shareLearnResult")
    Observable<BaseModel<ShareWorkModel>> shareLearnResult(@QueryMap Map<String, String> maps);

    @GET("api/practice/comprehensiveEvaluation")
    Observable<BaseModel<StudyReportAppraiseModel>> studyReportAppraise(@QueryMap Map<String, String> maps);

    /**
     * Setter and getter for the push rule both POST a body; only the getter binds a typed reply,
     * TodayTaskStrengthModel.
     */
    @POST("api/userSetting/setSystemPracticePushRule")
    Observable<BaseModel> setSystemPracticePushRule(@Body RequestBody queryMap);

    @POST("api/userSetting/getSystemPracticePushRule")
    Observable<BaseModel<TodayTaskStrengthModel>> getSystemPracticePushRule(@Body RequestBody queryMap);

    @POST("api/course/categoryDetail")
    Observable<BaseModel<CateGoryDetailModel>> categoryDetail(@Body RequestBody params);

    @POST("api/areaPoint/dealOffLineData")
    Observable<BaseModel> dealOfflineData(@Body RequestBody queryMap);

    /**
     * Same path as areaPointData but declared with a raw BaseModel, so this call never yields the
     * typed AreaPointModel that areaPointData parses.
     */
    @POST("api/areaPoint/data")
    Observable<BaseModel> homeAreaPointData(@Body RequestBody requestBody);

    /**
     * BaseModel<Object> leaves the payload untyped, so callers must inspect or cast the data field
     * to use it.
     */
    @POST("api/areaPoint/delLog")
    Observable<BaseModel<Object>> delLog(@Body RequestBody queryMap);

    @GET("api/getPointColumns")
    Observable<BaseModel<List<PointColumnsModel>>> getPointColumns();

    /**
     * The only one of the three offline-record calls with a typed reply; submitOffLineData and
     * deleteOffLineData return just the envelope.
     */
    @POST("api/areaPoint/getOffLineData")
    Observable<BaseModel<List<OfflineDataModel>>> getOffLineData(@Body RequestBody requestBody);

    @POST("api/areaPoint/submitOffLineData")
    Observable<BaseModel> submitOffLineData(@Body RequestBody queryMap);

    @POST("api/areaPoint/deleteCheckedOffLineData")
    Observable<BaseModel> deleteOffLineData(@Body RequestBody requestBody);

    @POST("api/upload")
    @Multipart
    Observable<BaseModel<UploadFileModel>> fileUpload(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    // 获取合成语音路径
    @GET("api/getVoice")
    Call<ResponseBody> text2Voice(@QueryMap Map<String, String> maps);

    /**
     * Three playback variants share PlayBackModel and differ only by path.
     */
    @POST("api/areaPoint/playback")
    Observable<BaseModel<PlayBackModel>> playback(@Body RequestBody requestBody);

    @POST("api/special/playback")
    Observable<BaseModel<PlayBackModel>> specialPlayback(@Body RequestBody requestBody);

    @POST("api/areaPoint/offLinePlayBack")
    Observable<BaseModel<PlayBackModel>> offlePlayback(@Body RequestBody requestBody);


    /**
     * Same path and types as agaScore; the two differ only in method name.
     */
    @POST("api/areaPoint/score")
    Observable<BaseModel<ScoreModel>> score(@Body RequestBody requestBody);

    @POST("api/areaPoint/data")
    Observable<BaseModel<AreaPointModel>> areaPointData(@Body RequestBody requestBody);

    @POST("api/areaPoint/offLineDetail")
    Observable<BaseModel<AreaPointModel>> offLineDetail(@Body RequestBody requestBody);

    /**
     * Neither this nor saveNotScorePoint binds a payload type, one raw and one BaseModel<Object>.
     */
    @POST("api/areaPoint/notScoreMattsPoint")
    Observable<BaseModel> notScoreMattsPoint(@Body RequestBody requestBody);

    @POST("api/areaPoint/saveNotScorePoint")
    Observable<BaseModel<Object>> saveNotScorePoint(@Body RequestBody requestBody);

    @POST("api/offline/offlineScore")
    Observable<BaseModel> offlineScore(@Body RequestBody requestBody);

    @POST("api/course/courseArticleList")
    Observable<BaseModel<ArticleListModel>> courseArticleList(@Body RequestBody requestBody);

    /**
     * Same path as settingsCourseList, parsed here into CouseListModel.
     */
    @POST("api/course/list")
    Observable<BaseModel<CouseListModel>> courseList(@Body RequestBody requestBody);

    @POST("api/course/courseVersionList")
    Observable<BaseModel<List<CourseVersionModel>>> getCourseVersionList(@Body RequestBody requestBody);

    @POST("api/user_message/readed")
    Observable<BaseModel> readedMessage(@Body RequestBody requestBody);

    @GET("api/userService/videoList")
    Observable<BaseModel<VideoHelpListModel>> videoHelpList(@QueryMap Map<String, String> maps);

    @GET("api/userService/questionList")
    Observable<BaseModel<QuestionListModel>> questionList(@QueryMap Map<String, String> maps);

    /**
     * Takes its filters from the query map; checkNewMsg below sends no parameters.
     */
    @GET("api/user_message")
    Observable<BaseModel<MessageListModel>> userMessageList(@QueryMap Map<String, String> maps);

    @GET("api/user_message/check_new_msg")
    Observable<BaseModel<CheckNewMsgModel>> checkNewMsg();

    @POST("api/course/letterDetail")
    Observable<BaseModel<LetterDetailModel>> letterDetail(@Body RequestBody requestBody);

    @POST("api/getOfflineIndex")
    Observable<BaseModel<OfflineIndexModel>> getOfflineIndex(@Body RequestBody requestBody);


    @POST("api/getXieyi")
    Observable<BaseModel<AgreementModel>> getAgreement(@Body RequestBody requestBody);

    @POST("api/getSmsCode")
    Observable<BaseModel<SmsResultModel>> getCheckOutSmsCode(@Body RequestBody requestBody);

    /**
     * Keeps only the envelope; queryUserWriteTimelen below reads a typed model back through a
     * query-map GET.
     */
    @POST("api/practice/userWriteTimeLen")
    Observable<BaseModel> userWriteTimeLen(@Body RequestBody requestBody);

    @GET("api/practice/queryUserWriteTimelen")
    Observable<BaseModel<QueryUserWriteTimelenModel>> queryUserWriteTimelen(@QueryMap Map<String, String> maps);

    @POST("api/mobileLogin")
    Observable<BaseModel<UserModel>> phoneLogin(@Body RequestBody requestBody);

    @GET("api/course/category")
    Observable<BaseModel<HomeItemModel>> homeItem(@QueryMap Map<String, String> maps);

    @POST("api/practice/singleLetterPracticeErrorInfo")
    Observable<BaseModel<List<MyClassStudentSingleWordCorrectModel>>> singleLetterPracticeErrorInfo(@Body RequestBody requestBody);

    /**
     * Both update calls here return BaseModel<Object>, leaving any payload untyped.
     */
    @POST("api/phaseTest/updateUserFirstTestStatus")
    Observable<BaseModel<Object>> updateUserFirstTestStatus(@Body RequestBody body);

    @POST("api/updateCompleteNew")
    Observable<BaseModel<Object>> updateCompleteNew(@Body RequestBody body);

    @POST("api/bindMobile")
    Observable<BaseModel<UserModel>> bindPhone(@Body RequestBody requestBody);

    @POST("api/getUserPracticeDayNum")
    Observable<BaseModel<StudyDaysReportModel>> studyDaysReport(@Body RequestBody body);

    @POST("api/classStatistics/ranking")
    Observable<BaseModel<List<ClassRakingModel>>> classRanking(@Body RequestBody body);

    /**
     * Shares StudyReportAppraiseModel with studyReportAppraise but posts a body to classStatistics
     * instead of sending a GET under practice.
     */
    @POST("api/classStatistics/comprehensiveEvaluation")
    Observable<BaseModel<StudyReportAppraiseModel>> comprehensiveEvaluation(@Body RequestBody body);

    @GET("api/areaPoint/pageRange")
    Observable<BaseModel<List<Integer>>> pageRange(@QueryMap Map<String, String> maps);

    @POST("api/areaPoint/score")
    Observable<BaseModel<ScoreModel>> agaScore(@Body RequestBody requestBody);

    @GET("api/practice/allAreaPointData")
    Observable<BaseModel<ShadowLocalizationBaseModel>> allAreaPointData(@QueryMap Map<String, String> maps);

    @POST("api/areaPoint/testUPload")
    Observable<BaseModel<String>> testUPload(@Body RequestBody requestBody);

    /**
     * Same GET as checkUserInfo; this one emits the body only and routes HTTP errors to onError,
     * while checkUserInfo wraps it in Response so the caller can inspect the status.
     */
    @GET("api/getUserInfo")
    Observable<BaseModel<UserModel>> getUserInfo(@QueryMap Map<String, String> maps);

    @GET("api/getUserInfo")
    Observable<Response<BaseModel<UserModel>>> checkUserInfo(@QueryMap Map<String, String> maps);

    @POST("api/device/checkConnect?")
    Observable<BaseModel> checkPaint(@Body RequestBody requestBody);

    @GET("api/device/connectVideo")
    Observable<BaseModel<ConnectVideoModel>> connectVideo(@QueryMap Map<String, String> maps);

    /**
     * Offline counterparts of submitFeedback and checkFeedback, reusing their list models on
     * separate paths.
     */
    @POST("api/feedback/submitOfflineFeedback")
    Observable<BaseModel<List<FeedbackModel>>> submitOfflineFeedback(@Body RequestBody requestBody);

    @POST("api/feedback/checkOfflineFeedback")
    Observable<BaseModel<List<FeedbackCheckModel>>> checkOfflineFeedback(@Body RequestBody requestBody);

    @POST("api/practice/eraseMatts")
    Observable<BaseModel<EraseMattesModel>> eraseMatts(@Body RequestBody params);

    //    验证课程是否解锁
    @POST("api/course/checkUnlock")
    Observable<BaseModel<UnlockHomeCouseModel>> checkUnlock(@Body RequestBody requestBody);

    @GET("api/device/getRecentVersion")
    Observable<BaseModel<RecentVersionModel>> getRecentVersion();

}
