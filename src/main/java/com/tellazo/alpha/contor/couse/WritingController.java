/*
 * Wraps the handwriting-practice server calls as RxJava observables. Each public method fills a
 * request object (a builder-made BO, a plain map, or a list under the key data) and passes it
 * through createRequest to a getHttpService() endpoint. The call is subscribed on the io scheduler
 * and its result delivered on the Android main thread. Many chains pass each response to
 * IpiServiceHelper.checkModel, and some then unwrap it with BaseModel::getData or the inherited
 * transformer. Scoring and submit calls turn pen stroke lists into a point string through
 * DrawBusinessUtils, gzip it on the scoring paths, and record the call time with
 * MMKVManager.saveTest. Several area lookups log the user out on an HTTP 401 reply, and submit
 * calls can ask PaintManager.getPaint(2) to delete offline data.
 */
package com.tellazo.alpha.contor.couse;

import android.content.Intent;
import android.util.Log;

import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.bo.AreaPointDataBO;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.DeleteTestBO;
import com.tellazo.alpha.bo.EraseMattsBO;
import com.tellazo.alpha.bo.FeedbackBo;
import com.tellazo.alpha.bo.FeedbackCheckBo;
import com.tellazo.alpha.bo.FeedbackOfflineBo;
import com.tellazo.alpha.bo.FeedbackOfflineCheckBo;
import com.tellazo.alpha.bo.FeedbackTagsBo;
import com.tellazo.alpha.bo.NewUserPracticeDataBO;
import com.tellazo.alpha.bo.OcrFeedbackBO;
import com.tellazo.alpha.bo.OffLineDetailBO;
import com.tellazo.alpha.bo.PhaseTestDataBO;
import com.tellazo.alpha.bo.PhaseTestSubmitBO;
import com.tellazo.alpha.bo.QueryFontBO;
import com.tellazo.alpha.bo.SaveNotScreBO;
import com.tellazo.alpha.bo.ScoreBO;
import com.tellazo.alpha.bo.SearchTextBO;
import com.tellazo.alpha.bo.TestScoreBO;
import com.tellazo.alpha.bo.UpdateCompleteNewBO;
import com.tellazo.alpha.bo.WriteTimeBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.exception.CheckGsonException;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.EraseMattesModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.LetterDetailModel;
import com.tellazo.alpha.model.LetterInfoModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.model.ScoreModel;
import com.tellazo.alpha.model.SearchTextModel;
import com.tellazo.alpha.model.SubmitWorkModel;
import com.tellazo.alpha.model.SubmitWorkTwoModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.CompressUtil;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Holds no fields, so each call builds an independent chain and the network request is made when
 * the caller subscribes. Work placed before the return statement runs immediately on the calling
 * thread: time stamps, logging, and in some overloads the stroke conversion and gzip. Raw-type
 * warnings are suppressed because several methods build or return Observable<BaseModel> without a
 * type argument.
 */
@SuppressWarnings("rawtypes")
public class WritingController extends PublicControll {


    /*
    搜索 letter_name_info
    */
    public Observable<BaseModel<List<LetterInfoModel>>> searchWordInfoByName(String name, int category, int bookid) {
        // Builds QueryFontBO from the name and category and returns the reply still wrapped in
        // BaseModel, so callers read getData themselves. checkModel runs on the main thread
        // because the doOnNext sits after observeOn.
        return getHttpService().searchWordInfoByName(
                        createRequest(QueryFontBO.builder()
                                .category(category).name(name).build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /*
    获取字帖 笔画 描红数据   letter_data 表
    */
    public Observable<LetterDetailModel> letterDetail(int letter_id, int category) {
        // Same request shape as the name search, keyed by letter_id instead. After checkModel, the
        // response goes through transformer (inherited from PublicControll), which turns the
        // BaseModel stream into the LetterDetailModel stream this method returns.
        return getHttpService().letterDetail(
                        createRequest(QueryFontBO.builder()
                                .letter_id(letter_id).category(category).build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        })
                        .compose(this::transformer);
    }

    /**
     * 获取评分区域坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> areaPointData(int log_id, String word, int category) {
        // Category 12 is the only value that adds course_version_id, read from MMKVManager at call
        // time; the two branches differ only in that field. A log_id of -1 is sent as the empty
        // string, while 57 is sent as "57". The category is sent as text, so 12 goes out as "12".
        if (category == 12) {
            return getHttpService().areaPointData(
                            createRequest(AreaPointDataBO.builder()
                                    .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                    .word(word)
                                    .category(category + "")
                                    .course_version_id(MMKVManager.getCourseVersion())
                                    .build()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(model -> {
                                IpiServiceHelper.getInstance().checkModel(model);
                            })
                            .doOnError(e -> {
                                // doOnError only observes: after this block runs, the same error
                                // still reaches the subscriber. Because it sits after observeOn,
                                // it runs on the main thread. Only a Retrofit HttpException whose
                                // message contains the text HTTP 401 Unauthorized triggers the
                                // logout steps; other status codes, IO failures and parse errors
                                // pass through unchanged.
                                if (e instanceof HttpException) {
                                    if (e.getMessage().contains("HTTP 401 Unauthorized")) {
                                        //401：踢出登录并跳转登录页
                                        EventBusCenter.getInstance().post(new KickOutEvent());
                                        // The paint object at index 2 is disconnected only when
                                        // its state is CONNECT; in any other state it is left
                                        // alone and the logout continues.
                                        if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                            PaintManager.getPaintManager().getPaint(2).discon();
                                        }
                                        // The login screen is launched from whichever activity
                                        // ActivityManager currently records. Only after that are
                                        // the stored login flag, user and token reset: the user
                                        // becomes a fresh UserModel.User and the token an empty
                                        // string.
                                        Intent mInt =
                                                new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                        ActivityManager.getActivityManager().getMcurrentActivity().startActivity(mInt);
                                        MMKVManager.changeLogin(false);
                                        MMKVManager.saveUser(new UserModel.User());
                                        MMKVManager.changeToken("");
                                    }
                                }
                            });
        } else {
            // Same request and the same logout steps as the branch above, except that
            // course_version_id is never set. A change to the logout sequence has to be repeated
            // here and in the other overloads that copy it.
            return getHttpService().areaPointData(
                            createRequest(AreaPointDataBO.builder()
                                    .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                    .word(word)
                                    .category(category + "")
                                    .build()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(model -> {
                                IpiServiceHelper.getInstance().checkModel(model);
                            })
                            .doOnError(e -> {
                                if (e instanceof HttpException) {
                                    if (e.getMessage().contains("HTTP 401 Unauthorized")) {
                                        //401：踢出登录并跳转登录页
                                        EventBusCenter.getInstance().post(new KickOutEvent());
                                        if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                            PaintManager.getPaintManager().getPaint(2).discon();
                                        }
                                        Intent mInt =
                                                new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                        ActivityManager.getActivityManager().getMcurrentActivity().startActivity(mInt);
                                        MMKVManager.changeLogin(false);
                                        MMKVManager.saveUser(new UserModel.User());
                                        MMKVManager.changeToken("");
                                    }
                                }
                            });
        }
    }

    /**
     * 获取评分区域坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> areaPointData(int log_id, String word, int category, String taskUserId, String taskUserContentId) {
        // Adds task_user_id and task_user_content_id to the request. Unlike the three-argument
        // form, it never sends course_version_id, even for category 12. "" + category gives the
        // same text as category + "", so 7 becomes "7".
        return getHttpService().areaPointData(
                        createRequest(AreaPointDataBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .word(word)
                                .category("" + category)
                                .task_user_id(taskUserId)
                                .task_user_content_id(taskUserContentId)
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        })
                        .doOnError(e -> {
                            if (e instanceof HttpException) {
                                if (e.getMessage().contains("HTTP 401 Unauthorized")) {
                                    //401：踢出登录并跳转登录页
                                    EventBusCenter.getInstance().post(new KickOutEvent());
                                    // Same logout sequence as the word lookup above: event posted
                                    // first, then the disconnect, the login screen, and finally
                                    // the cleared login state.
                                    if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                        PaintManager.getPaintManager().getPaint(2).discon();
                                    }
                                    Intent mInt =
                                            new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                    ActivityManager.getActivityManager().getMcurrentActivity().startActivity(mInt);
                                    MMKVManager.changeLogin(false);
                                    MMKVManager.saveUser(new UserModel.User());
                                    MMKVManager.changeToken("");
                                }
                            }
                        });
    }




    /**
     * 获取评分区域坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> areaPointDataReview(int log_id, String word, int category) {
        // Same as the three-argument lookup without its category 12 branch, plus is_review fixed
        // at 1 so the server can tell this lookup apart. It shares the 401 logout handling.
        return getHttpService().areaPointData(
                        createRequest(AreaPointDataBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .word(word)
                                .category(category + "")
                                .is_review(1)
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        })
                        .doOnError(e -> {
                            if (e instanceof HttpException) {
                                if (e.getMessage().contains("HTTP 401 Unauthorized")) {
                                    //401：踢出登录并跳转登录页
                                    EventBusCenter.getInstance().post(new KickOutEvent());
                                    if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                        PaintManager.getPaintManager().getPaint(2).discon();
                                    }
                                    Intent mInt =
                                            new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                    ActivityManager.getActivityManager().getMcurrentActivity().startActivity(mInt);
                                    MMKVManager.changeLogin(false);
                                    MMKVManager.saveUser(new UserModel.User());
                                    MMKVManager.changeToken("");
                                }
                            }
                        });

    }



    /**
     * 获取评分区域坐标范围(按页码)
     */
    public Observable<BaseModel<AreaPointModel>> areaPointData(int log_id, String page_id, String page_type, int category) {
        // Looks the area up by page_id and page_type instead of by word; the page strings are
        // passed through as given. This chain has no doOnError, so a 401 here reaches the
        // subscriber without the logout steps the word-based lookups perform.
        return getHttpService().areaPointData(
                        createRequest(AreaPointDataBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .page_id(page_id)
                                .page_type(page_type)
                                .category(category + "")
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /**
     * 获取评分区域坐标范围(按页码)
     */
    public Observable<BaseModel<AreaPointModel>> areaPointData(int log_id, String page_id, String page_type, int category, String taskUserId) {
        // Same page-based lookup with task_user_id added; like the overload above it has no 401
        // logout handling.
        return getHttpService().areaPointData(
                        createRequest(AreaPointDataBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .page_id(page_id)
                                .page_type(page_type)
                                .category(category + "")
                                .task_user_id(taskUserId)
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /**
     * 获取新用户练习坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> newUserPracticeData(int category) {
        // Only the category, as text, goes into the request; the reply is checked on the main
        // thread and returned still wrapped in BaseModel.
        return getHttpService().newUserPracticeData(
                        createRequest(NewUserPracticeDataBO.builder()
                                .category(category + "")
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /**
     * 获取分阶段测试评分区域坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> phaseTestData(int log_id, String test_rank) {
        // Here the endpoint yields a Retrofit Response rather than a BaseModel. The first doOnNext
        // hands the raw response to checkLoginStatus, then map extracts the parsed body for
        // checkModel. If body() is null, RxJava 3 map rejects the null value and the stream ends
        // with a NullPointerException, so checkModel is never reached.
        return getHttpService().phaseTestData(
                        createRequest(PhaseTestDataBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .test_rank(test_rank)
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> checkLoginStatus(model.raw()))
                        .map(model -> model.body())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /*
    页面范围接口
    */
    public Observable<List<Integer>> pageRange(int category) {
        // Query values go in a plain map rather than a builder object: channel is always "2",
        // category is the number as text, and new_area is always "1". Because doOnNext and
        // transformer come before observeOn, checkModel and transformer run on whichever thread
        // delivers the response, not on the main thread as in the chains above.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channel", String.valueOf(2));
        paramMap.put("category", String.valueOf(category));
        paramMap.put("new_area", "1");
        return getHttpService().pageRange(paramMap)
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .compose(this::transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds page_id to the same map. String.valueOf with a String argument resolves to
     * valueOf(Object), so a null page_id is sent as the four-letter text null rather than being
     * left out.
     */
    public Observable<List<Integer>> pageRange(int category, String page_id) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channel", String.valueOf(2));
        paramMap.put("category", String.valueOf(category));
        paramMap.put("page_id", String.valueOf(page_id));
        paramMap.put("new_area", "1");
        return getHttpService().pageRange(paramMap)
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .compose(this::transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
分段测试接口
 */
    public Observable<BaseModel<SubmitWorkTwoModel>> phaseTestSubmit(int log_id) {
        // Only log_id goes into PhaseTestSubmitBO, with -1 sent as the empty string. The reply
        // stays wrapped in BaseModel<SubmitWorkTwoModel> for the caller to unwrap.
        return getHttpService().phaseTestSubmit(
                        createRequest(PhaseTestSubmitBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                        })
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /**
     * 功能描述: 删除课程记录
     */
    public Observable<BaseModel<Object>> delLog(int log_id) {
        // There is no checkModel step here: the caller receives the BaseModel as delivered and
        // must inspect it itself, and errors pass straight through on the main thread.
        return getHttpService().delLog(
                        createRequest(DeleteTestBO.builder()
                                .log_id(log_id == -1 ? "" : String.valueOf(log_id))
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能描述: 更改用户状态
     *
     * @param is_complete_new 是否完成新手练习
     */
    public Observable<BaseModel<Object>> updateCompleteNew(String is_complete_new) {
        // The flag is passed through as the caller's text; no conversion or validation happens
        // before the request is built.
        UpdateCompleteNewBO bo = UpdateCompleteNewBO.builder().is_complete_new(is_complete_new)
                .build();
        return getHttpService().updateCompleteNew(
                        createRequest(bo))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }

    /**
     * 功能描述: 更改用户首测状态
     */
    public Observable<BaseModel<Object>> updateUserFirstTestStatus() {
        // Sends no fields of its own, since the argument to createRequest is an empty string; the
        // only processing of the reply is checkModel.
        return getHttpService().updateUserFirstTestStatus(
                        createRequest(""))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        });
    }


    /**
     * 获取绘本评分区域坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> areaPointDataBook(String log_id, String page_id, String page_type, String x, String y) {
        // Takes log_id already as text and passes it unchanged, so the -1 to empty-string mapping
        // of the int overloads does not apply. The x and y coordinates are also passed through as
        // given strings, and the 401 logout handling is repeated.
        return getHttpService().areaPointData(
                        createRequest(AreaPointDataBO.builder()
                                .page_id(page_id)
                                .log_id(log_id)
                                .page_type(page_type)
                                .x(x)
                                .y(y)
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        })
                        .doOnError(e -> {
                            if (e instanceof HttpException) {
                                if (e.getMessage().contains("HTTP 401 Unauthorized")) {
                                    //401：踢出登录并跳转登录页
                                    EventBusCenter.getInstance().post(new KickOutEvent());
                                    if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                        PaintManager.getPaintManager().getPaint(2).discon();
                                    }
                                    Intent mInt =
                                            new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                    ActivityManager.getActivityManager().getMcurrentActivity().startActivity(mInt);
                                    MMKVManager.changeLogin(false);
                                    MMKVManager.saveUser(new UserModel.User());
                                    MMKVManager.changeToken("");
                                }
                            }
                        });
    }

    /**
     * 功能描述: 获取免费练习评分区域坐标范围
     */
    public Observable<BaseModel<AreaPointModel>> areaPointLoadFree() {

        // The request holds only category "9"; no log id, word or page is sent. The 401 handling
        // matches the word lookups above.
        return getHttpService().areaPointData(
                        createRequest(AreaPointDataBO.builder()
                                .category("9")
                                .build()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(model -> {
                            IpiServiceHelper.getInstance().checkModel(model);
                        })
                        .doOnError(e -> {
                            if (e instanceof HttpException) {
                                if (e.getMessage().contains("HTTP 401 Unauthorized")) {
                                    //401：踢出登录并跳转登录页
                                    EventBusCenter.getInstance().post(new KickOutEvent());
                                    if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                        PaintManager.getPaintManager().getPaint(2).discon();
                                    }
                                    Intent mInt = new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                    ActivityManager.getActivityManager().getMcurrentActivity().startActivity(mInt);
                                    MMKVManager.changeLogin(false);
                                    MMKVManager.saveUser(new UserModel.User());
                                    MMKVManager.changeToken("");
                                }
                            }
                        });
    }


    /**
     * 功能描述: 非评分点数据上传
     */
    public Observable<BaseModel> notScoreMattsPoint(String log_id, int question_id, int child_question_id, List<DealOfflineDataBO> offlineDatas, String graphId, String stype) {
        // The timestamp is taken, logged and saved when the method is called, not when the
        // returned observable is subscribed, so a late subscription still records the earlier
        // time.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        // Observable.create defers stroke conversion until subscription, and then runs it on the
        // io thread chosen by subscribeOn. DrawBusinessUtils receives the emitter and decides how
        // many point strings to emit and when to complete or fail.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> DrawBusinessUtils.postScorePoint2StringNew(offlineDatas, emitter))
                .map(originPoint -> {
                    CompressUtil.getCompressUtil();
                    // The compressed text replaces the plain string, so only the gzipped form
                    // reaches origin_point.
                    originPoint = CompressUtil.gzipCompress(originPoint);
                    // status "1" is fixed for this non-scoring upload; question and child question
                    // ids are passed through unchanged.
                    ScoreBO scoreBO = ScoreBO.builder()
                            .log_id(log_id)
                            .status("1")
                            .question_id(question_id)
                            .child_question_id(child_question_id)
                            .origin_point(originPoint).build();
                    XLog.d(scoreBO);
                    // Each ScoreBO returned here feeds flatMap, which starts one
                    // notScoreMattsPoint request per emitted point string. If several strings are
                    // emitted, their responses are merged as they arrive. A request's own error is
                    // logged through XLog before it reaches the subscriber.
                    return scoreBO;
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel>>)
                        scoreBO -> getHttpService().notScoreMattsPoint(createRequest(scoreBO))
                                .doOnError(XLog::d)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                });
    }


    /**
     * 功能描述: 非评分点数据上传
     */
    public Observable<BaseModel> notScoreMattsPoint(String log_id, int question_id, int child_question_id, List<DealOfflineDataBO> offlineDatas) {
        // Same pipeline and request fields as the six-argument overload; the chain simply ends at
        // observeOn.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        return Observable.create((ObservableOnSubscribe<String>) emitter -> DrawBusinessUtils.postScorePoint2StringNew(offlineDatas, emitter))
                .map(originPoint -> {
                    CompressUtil.getCompressUtil();
                    originPoint = CompressUtil.gzipCompress(originPoint);
                    ScoreBO scoreBO = ScoreBO.builder()
                            .log_id(log_id)
                            .status("1")
                            .question_id(question_id)
                            .child_question_id(child_question_id)
                            .origin_point(originPoint).build();
                    XLog.d(scoreBO);
                    return scoreBO;
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel>>)
                        scoreBO -> getHttpService().notScoreMattsPoint(createRequest(scoreBO))
                                .doOnError(XLog::d)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能描述: 评分接口
     *
     * @param offlineDatas    笔顺
     * @param user_write_word 用户需要得分字
     */
    public Observable<ScoreModel> score2(String id, int page_id, int page_type, int question_id, int child_question, String category, String log_id, List<DealOfflineDataBO> offlineDatas, String user_write_word, int is_review, String task_user_id, String task_user_content_id) {

        // Unlike the score overloads built on Observable.create, this one converts and compresses
        // the strokes immediately on the calling thread, before returning. An exception from
        // conversion is therefore thrown from the method itself instead of arriving through
        // onError.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        String originPoint = DrawBusinessUtils.postScorePoint2StringNew(offlineDatas);
        CompressUtil.getCompressUtil();
        originPoint = CompressUtil.gzipCompress(originPoint);
        // This overload carries is_review and both task ids but sets no pen_version.
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .log_id(log_id)
                .question_id(question_id)
                .child_question_id(child_question)
                .origin_point(originPoint)
                .is_review(is_review)
                .task_user_id(task_user_id)
                .task_user_content_id(task_user_content_id)
                .ocr_word(user_write_word)
                .build();

        // map(BaseModel::getData) runs after checkModel, so callers receive only the ScoreModel
        // payload. A null data field would end the stream with a NullPointerException under RxJava
        // 3.
        return getHttpService().score(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 评分接口
     *
     * @param is_review 是否是复习
     */
    public Observable<ScoreModel> score2(String id, int page_id, int page_type, int question_id, int child_question, String category, String log_id, List<DealOfflineDataBO> offlineDatas, String user_write_word, int is_review) {

        // Eager like the overload above, but without task ids and with the pen version added.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        String originPoint = DrawBusinessUtils.postScorePoint2StringNew(offlineDatas);
        // pen_version is 2 when MMKVManager reports a new pen and 1 otherwise; for example,
        // getIsNewPen() returning false gives 1. It is read once here, at call time.
        int is_new = MMKVManager.getIsNewPen() ? 2 : 1;
        CompressUtil.getCompressUtil();
        originPoint = CompressUtil.gzipCompress(originPoint);
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .log_id(log_id)
                .question_id(question_id)
                .child_question_id(child_question)
                .origin_point(originPoint)
                .is_review(is_review)
                .ocr_word(user_write_word)
                .pen_version(is_new)
                .build();

        return getHttpService().score(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 评分接口
     *
     * @param offlineDatas  笔顺
     * @param user_write_word  用户需要得分字
     */
    public Observable<ScoreModel> score(String id, int page_id, int page_type, int question_id, int questions, String category, String log_id, List<DealOfflineDataBO> offlineDatas
            , String user_write_word) {

        // The timestamp is saved at call time, while the stroke list is converted only on
        // subscription. Each emitted point string becomes one score request through flatMap.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        return Observable.create((ObservableOnSubscribe<String>) emitter -> DrawBusinessUtils.postScorePoint2StringNew(offlineDatas, emitter))
                .map(originPoint -> {
                    // Reading the pen flag inside map means the value in effect when the strokes
                    // are emitted is sent, not the value at the moment the method was called.
                    int is_new = MMKVManager.getIsNewPen() ? 2 : 1;

                    CompressUtil.getCompressUtil();
                    originPoint = CompressUtil.gzipCompress(originPoint);
                    ScoreBO scoreBO = ScoreBO.builder()
                            .name(id)
                            .page_id(page_id)
                            .category(category)
                            .page_type(page_type)
                            .log_id(log_id)
                            .question_id(question_id)
                            .child_question_id(questions)
                            .origin_point(originPoint)
                            .ocr_word(user_write_word)
                            .pen_version(is_new)
                            .build();
                    return scoreBO;
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<ScoreModel>>>) scoreBO -> getHttpService().score(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // checkModel and getData run on the main thread after each request completes;
                    // if several point strings were emitted, the caller receives one ScoreModel
                    // per successful request.
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }


    /**
     * 功能描述: 评分接口(带关联字笔顺)
     *
     * @param offlineDatas  笔顺
     * @param user_write_word  用户需要得分字
     * @param special_child_question_id  关联字题目id
     * @param special_offlineList 关联字笔顺
     */
    public Observable<ScoreModel> score(String id, int page_id, int page_type, int question_id, int questions, String category, String log_id, List<DealOfflineDataBO> offlineDatas
            , String user_write_word, int special_child_question_id, List<DealOfflineDataBO> special_offlineList) {

        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        // The related-character strokes are converted right away on the calling thread, while the
        // main strokes wait for subscription. The resulting plain string is captured by the map
        // lambda below.
        String specialOriginPoint = DrawBusinessUtils.postScorePoint2StringNew(special_offlineList);
        MMKVManager.saveTest(time);
        return Observable.create((ObservableOnSubscribe<String>) emitter -> DrawBusinessUtils.postScorePoint2StringNew(offlineDatas, emitter))
                .map(originPoint -> {
                    int is_new = MMKVManager.getIsNewPen() ? 2 : 1;
                    CompressUtil.getCompressUtil();
                    // Both strings are gzipped inside map, once per emitted main point string, so
                    // the related-character text is compressed again for every emission.
                    originPoint = CompressUtil.gzipCompress(originPoint);
                    CompressUtil.getCompressUtil();
                    String specialPoint = CompressUtil.gzipCompress(specialOriginPoint);

                    // special_child_question_id and special_origin_point travel in the same
                    // ScoreBO as the main stroke data, so both go out in a single score request.
                    ScoreBO scoreBO = ScoreBO.builder()
                            .name(id)
                            .page_id(page_id)
                            .category(category)
                            .page_type(page_type)
                            .special_child_question_id(special_child_question_id)
                            .special_origin_point(specialPoint)
                            .log_id(log_id)
                            .question_id(question_id)
                            .child_question_id(questions)
                            .origin_point(originPoint)
                            .ocr_word(user_write_word)
                            .pen_version(is_new)
                            .build();
                    return scoreBO;
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<ScoreModel>>>) scoreBO -> getHttpService().score(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 评分接口
     *
     * @param user_write_word    用户需要得分字
     * @param offlineDatas    笔顺
     */
    public Observable<ScoreModel> score(String id, int page_id, int page_type, int question_id, int questions, String category, String log_id, List<DealOfflineDataBO> offlineDatas
            , String user_write_word, String task_user_id) {
        // Eager variant: conversion, gzip and request building happen before returning. The built
        // scoreBO is captured by the error logger further down.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        String originPoint = DrawBusinessUtils.postScorePoint2StringNew(offlineDatas);
        CompressUtil.getCompressUtil();
        originPoint = CompressUtil.gzipCompress(originPoint);
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .log_id(log_id)
                .question_id(question_id)
                .child_question_id(questions)
                .origin_point(originPoint)
                .ocr_word(user_write_word)
                .task_user_id(task_user_id)
                .build();

        // The response path is unchanged: checkModel and getData run on the main thread once the
        // request completes.
        return getHttpService().score(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .doOnError(e -> {
                    // On failure, a marker line, the error and the full request object (including
                    // the compressed points) are written to XLog; the error still reaches the
                    // subscriber afterwards.
                    XLog.d("postScore--------------------------------");
                    XLog.e(e);
                    XLog.d(scoreBO);
                })
                .map(BaseModel::getData);

    }

    /**
     * 功能描述: 评分接口(带任务信息)
     *
     * @param user_write_word    用户需要得分字
     * @param offlineDatas    笔顺
     */
    public Observable<ScoreModel> score(String id, int page_id, int page_type, int question_id, int questions, String category, String log_id, List<DealOfflineDataBO> offlineDatas
            , String user_write_word, String task_user_id, String task_user_content_id) {
        // Deferred variant carrying both task ids. Unlike the plain deferred overload, it sets no
        // pen_version.
        long time = System.currentTimeMillis();
        Log.d("testTime", " score in  -- " + time);
        MMKVManager.saveTest(time);
        return Observable.create((ObservableOnSubscribe<String>) emitter -> DrawBusinessUtils.postScorePoint2StringNew(offlineDatas, emitter))
                .map(originPoint -> {
                    CompressUtil.getCompressUtil();
                    originPoint = CompressUtil.gzipCompress(originPoint);
                    ScoreBO scoreBO = ScoreBO.builder()
                            .name(id)
                            .page_id(page_id)
                            .category(category)
                            .page_type(page_type)
                            .log_id(log_id)
                            .question_id(question_id)
                            .child_question_id(questions)
                            .origin_point(originPoint)
                            .ocr_word(user_write_word)
                            .task_user_id(task_user_id)
                            .task_user_content_id(task_user_content_id)
                            .build();
                    // Logs the request, including the compressed point string, on the io thread
                    // before it is sent.
                    XLog.d(scoreBO);
                    return scoreBO;
                })
                .flatMap(new Function<ScoreBO, ObservableSource<BaseModel<ScoreModel>>>() {
                    @Override
                    public ObservableSource<BaseModel<ScoreModel>> apply(ScoreBO scoreBO) throws Throwable {
                        // The anonymous Function reaches the service and createRequest through
                        // WritingController.this, the same instance a lambda would use.
                        return WritingController.this.getHttpService().score(WritingController.this.createRequest(scoreBO));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // The checks run on the main thread; the second doOnError logs the error
                    // through XLog without consuming it.
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .doOnError(e -> XLog.e(e))
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 评分接口(带识别选择字)
     */
    public Observable<ScoreModel> ageaScore(String id, int page_id, int page_type, int question_id, int questions, String category, String log_id, List<DealOfflineDataBO> offlineDatas, String user_write_word, String ocr_word_select) {
        // Uses postScorePoint2String rather than the New variant the score methods use, and runs
        // it plus gzip eagerly on the calling thread. No timestamp is saved on this path.
        String originPoint = DrawBusinessUtils.postScorePoint2String(offlineDatas);
        CompressUtil.getCompressUtil();
        String compressPoint = CompressUtil.gzipCompress(originPoint);
        // Observable.just(offlineDatas) only supplies one item to map. The list is ignored there
        // and the precomputed compressPoint is used, so exactly one agaScore request is made,
        // carrying ocr_word_select next to ocr_word.
        return Observable.just(offlineDatas)
                .map(points ->
                        ScoreBO.builder()
                                .name(id)
                                .page_id(page_id)
                                .category(category)
                                .page_type(page_type)
                                .log_id(log_id)
                                .question_id(question_id)
                                .child_question_id(questions)
                                .origin_point(compressPoint)
                                .ocr_word(user_write_word)
                                .ocr_word_select(ocr_word_select)
                                .build())
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<ScoreModel>>>) scoreBO -> getHttpService().agaScore(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 分阶段评分接口
     *
     * @param offlineDatas    笔顺
     * @param user_write_word  用户需要得分字
     * @param test_rank    分阶段测试级别
     */
    public Observable<ScoreModel> testScore(String id, int page_id, int page_type, int question_id,
                                            int questions, String category, String log_id,
                                            List<DealOfflineDataBO> offlineDatas,
                                            String user_write_word, String test_rank) {

        // Same eager shape as ageaScore: the point string is built and compressed before the
        // method returns, then Observable.just provides the single emission.
        String originPoint = DrawBusinessUtils.postScorePoint2String(offlineDatas);
        CompressUtil.getCompressUtil();
        String originPoint2 = CompressUtil.gzipCompress(originPoint);
        return Observable.just(offlineDatas)
                .map(new Function<List<DealOfflineDataBO>, TestScoreBO>() {
                    @Override
                    public TestScoreBO apply(List<DealOfflineDataBO> offlineDatas) throws Throwable {

                        // TestScoreBO mirrors the ScoreBO fields used for scoring and adds
                        // test_rank, and it is posted to the separate testScore endpoint.
                        TestScoreBO scoreBO = TestScoreBO.builder()
                                .name(id)
                                .page_id(page_id)
                                .category(category)
                                .page_type(page_type)
                                .log_id(log_id)
                                .question_id(question_id)
                                .child_question_id(questions)
                                .origin_point(originPoint2)
                                .ocr_word(user_write_word)
                                .test_rank(test_rank)
                                .build();

                        return scoreBO;
                    }
                })
                .doOnNext(new Consumer<TestScoreBO>() {
                    @Override
                    public void accept(TestScoreBO testScoreBO) throws Throwable {
                        // Logs the request between dashed marker lines before it is sent; this
                        // runs on the io thread because it sits before observeOn.
                        XLog.d("score--------------------------------------------------------");
                        XLog.d(testScoreBO);
                        XLog.d("score---------------------------------------------------------");
                    }
                })
                .flatMap((Function<TestScoreBO, ObservableSource<BaseModel<ScoreModel>>>) scoreBO -> getHttpService().testScore(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }


    /**
     * 功能描述: 最后一批数据上报接口
     *
     * @param offlineDatas    笔顺
     */
    public Observable<SubmitWorkModel> submit(String id, int page_id, int page_type,
                                              int question_id, int questions,
                                              String category, String log_id, List<DealOfflineDataBO> offlineDatas) {

        // The point string here is not gzipped: origin_point gets the plain output of
        // postScorePoint2String. It and the timestamp are produced when the method is called, and
        // no is_review or task ids are sent.
        String originPoint = DrawBusinessUtils.postScorePoint2String(offlineDatas);
        long time = System.currentTimeMillis();
        Log.d("testTime", " submit in  -- " + time);
        MMKVManager.saveTest(time);
        return Observable.just(offlineDatas)
                .map(new Function<List<DealOfflineDataBO>, ScoreBO>() {
                    @Override
                    public ScoreBO apply(List<DealOfflineDataBO> dealOfflineDataBOS) throws Throwable {
                        // The list handed to apply is not read; the request uses the point string
                        // computed before the chain was built.
                        ScoreBO scoreBO = ScoreBO.builder()
                                .name(id)
                                .page_id(page_id)
                                .category(category)
                                .page_type(page_type)
                                .log_id(log_id)
                                .question_id(question_id)
                                .child_question_id(questions)
                                .origin_point(originPoint)
                                .build();
                        return scoreBO;
                    }
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<SubmitWorkModel>>>) scoreBO -> getHttpService().submit(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // For each response, offline-data deletion is requested on the main thread
                    // when PaintManager's isDelectOffline flag is set. This happens before
                    // checkModel inspects the response, so it does not depend on what the reply
                    // contains.
                    if (PaintManager.getPaintManager().isDelectOffline()) {
                        PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                    }
                })
                .doOnError(e -> {
                })
                .doOnNext(model -> {
                    // checkModel runs only after the deletion request above has already been
                    // issued; getData then unwraps the SubmitWorkModel.
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 最后一批数据上报接口
     *
     * @param offlineDatas    笔顺
     * @param extra  没用
     */
    public Observable<SubmitWorkModel> submit(String id, int page_id, int page_type,
                                              int question_id, int questions,
                                              String category, String log_id, List<DealOfflineDataBO> offlineDatas, String extra) {

        // Request building, the uncompressed point string and the deletion step match the
        // eight-argument submit.
        String originPoint = DrawBusinessUtils.postScorePoint2String(offlineDatas);
        long time = System.currentTimeMillis();
        Log.d("testTime", " submit in  -- " + time);
        MMKVManager.saveTest(time);
        return Observable.just(offlineDatas)
                .map(new Function<List<DealOfflineDataBO>, ScoreBO>() {
                    @Override
                    public ScoreBO apply(List<DealOfflineDataBO> dealOfflineDataBOS) throws Throwable {
                        ScoreBO scoreBO = ScoreBO.builder()
                                .name(id)
                                .page_id(page_id)
                                .category(category)
                                .page_type(page_type)
                                .log_id(log_id)
                                .question_id(question_id)
                                .child_question_id(questions)
                                .origin_point(originPoint)
                                .build();
                        return scoreBO;
                    }
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<SubmitWorkModel>>>) scoreBO -> getHttpService().submit(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    if (PaintManager.getPaintManager().isDelectOffline()) {
                        //请求删除离线数据
                        PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                    }
                })
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 最后一批数据上报接口
     *
     * @param offlineDatas    笔顺
     * @param task_user_id          任务ID
     * @param task_user_content_id  任务内容ID
     */

    public Observable<SubmitWorkModel> submit(String id,
                                              int page_id,
                                              int page_type,
                                              int question_id,
                                              int questions,
                                              String category,
                                              String log_id,
                                              List<DealOfflineDataBO> offlineDatas,
                                              String task_user_id, String task_user_content_id) {

        // Same as the eight-argument submit, with task_user_id and task_user_content_id added to
        // the request.
        String originPoint = DrawBusinessUtils.postScorePoint2String(offlineDatas);
        long time = System.currentTimeMillis();
        Log.d("testTime", " submit in  -- " + time);
        MMKVManager.saveTest(time);
        return Observable.just(offlineDatas)
                .map(new Function<List<DealOfflineDataBO>, ScoreBO>() {
                    @Override
                    public ScoreBO apply(List<DealOfflineDataBO> dealOfflineDataBOS) throws Throwable {
                        ScoreBO scoreBO = ScoreBO.builder()
                                .name(id)
                                .page_id(page_id)
                                .category(category)
                                .page_type(page_type)
                                .log_id(log_id)
                                .question_id(question_id)
                                .child_question_id(questions)
                                .origin_point(originPoint)
                                .task_user_id(task_user_id)
                                .task_user_content_id(task_user_content_id)
                                .build();
                        return scoreBO;
                    }
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<SubmitWorkModel>>>) scoreBO -> getHttpService().submit(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // Deletion again comes before checkModel, so a reply that checkModel rejects
                    // still triggers the deletion request.
                    if (PaintManager.getPaintManager().isDelectOffline()) {
                        //请求删除离线数据
                        PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                    }
                })
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 最后一批数据上报接口(用来判断是否是复习)
     */
    public Observable<SubmitWorkModel> submit2(String id,
                                               int page_id,
                                               int page_type,
                                               int question_id,
                                               int questions,
                                               String category,
                                               String log_id,
                                               int is_review,
                                               String task_user_id, String task_user_content_id) {

        // Sends no stroke data at all: origin_point is never set, so only identifiers, is_review
        // and the task ids reach the server. The request object is built eagerly, and only the
        // network call waits for subscription.
        long time = System.currentTimeMillis();
        Log.d("testTime", " submit in  -- " + time);
        MMKVManager.saveTest(time);
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .log_id(log_id)
                .question_id(question_id)
                .child_question_id(questions)
                .is_review(is_review)
                .task_user_id(task_user_id)
                .task_user_content_id(task_user_content_id)
                .build();
        return getHttpService().submit(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // Same ordering as the other submit paths: offline-data deletion is requested
                    // before checkModel looks at the reply.
                    if (PaintManager.getPaintManager().isDelectOffline()) {
                        //请求删除离线数据
                        PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                    }
                })
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 最后一批数据上报接口(用来判断是否是复习)
     */
    public Observable<SubmitWorkModel> submit2(String id,
                                               int page_id,
                                               int page_type,
                                               int question_id,
                                               int questions,
                                               String category,
                                               String log_id,
                                               int is_review,
                                               int course_version_id
    ) {

        // Like the overload above, this sends no stroke data; the category decides whether the
        // course version goes along.
        long time = System.currentTimeMillis();
        Log.d("testTime", " submit in  -- " + time);
        MMKVManager.saveTest(time);
        ScoreBO scoreBO;

        // category must not be null, since equals is called on it. Only "12" adds
        // course_version_id, taken from the parameter and turned into text, so 3 becomes "3".
        // Every other category leaves that field unset.
        if (category.equals("12")) {
            scoreBO = ScoreBO.builder()
                    .name(id)
                    .page_id(page_id)
                    .category(category)
                    .page_type(page_type)
                    .log_id(log_id)
                    .question_id(question_id)
                    .child_question_id(questions)
                    .is_review(is_review)
                    .course_version_id(course_version_id + "")
                    .build();
        } else {
            scoreBO = ScoreBO.builder()
                    .name(id)
                    .page_id(page_id)
                    .category(category)
                    .page_type(page_type)
                    .log_id(log_id)
                    .question_id(question_id)
                    .child_question_id(questions)
                    .is_review(is_review)
                    .build();
        }
        return getHttpService().submit(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    if (PaintManager.getPaintManager().isDelectOffline()) {
                        //请求删除离线数据
                        PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                    }
                })
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }

    /**
     * 功能描述: 非评分上传的最后一批接口
     */
    public Observable<SubmitWorkModel> notScorePointsubmit(String id, int page_id, int page_type, int question_id, int questions, String category, String log_id, List<DealOfflineDataBO> offlineDatas) {
        // Unlike the other submit paths, the stroke list is attached as-is to not_score_point
        // instead of being turned into a point string, and status is "1". There is no timestamp
        // and no checkModel step.
        return Observable.just(offlineDatas)
                .map(new Function<List<DealOfflineDataBO>, ScoreBO>() {
                    @Override
                    public ScoreBO apply(List<DealOfflineDataBO> dealOfflineDataBOS) throws Throwable {

                        ScoreBO scoreBO = ScoreBO.builder()
                                .name(id)
                                .page_id(page_id)
                                .category(category)
                                .page_type(page_type)
                                .log_id(log_id)
                                .status("1")
                                .question_id(question_id)
                                .child_question_id(questions)
                                .not_score_point(dealOfflineDataBOS).build();
                        return scoreBO;
                    }
                })
                .flatMap((Function<ScoreBO, ObservableSource<BaseModel<SubmitWorkModel>>>) scoreBO -> getHttpService().submit(createRequest(scoreBO)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    // On success, the deletion request is the only side effect; the
                    // SubmitWorkModel is then unwrapped with getData.
                    if (PaintManager.getPaintManager().isDelectOffline()) {
                        //请求删除离线数据
                        PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                    }
                })
                .doOnError(e -> {
                })
                .map(BaseModel::getData);
    }


    /**
     * 功能描述: 获取单个字点评接口，点评最多保留5条
     */
    public Observable<PlayBackModel> specialPlayback(String id, int page_id, int page_type, int question_id, int questions,
                                                     String category, String log_id) {

        // voice_sort is fixed at 1. The reply is checked with checkModel(model, false), unwrapped
        // with getData, and then adjusted in the map below.
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .log_id(log_id)
                .question_id(question_id)
                .child_question_id(questions)
                .voice_sort(1)
                .build();
        return getHttpService().specialPlayback(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model, false))
                .map(BaseModel::getData)
                .map(playBackModel -> {
                    // With no comments list, the model is returned untouched, which also keeps the
                    // size check below away from a null list.
                    if (playBackModel.getComments() == null) {
                        return playBackModel;
                    }
                    // A score strictly between 0 and 100 copies the comments into the ordinary
                    // comments; 0 and 100 themselves do not, so 85 copies and 100 does not. This
                    // happens before the trim, so it sees the full list.
                    if (playBackModel.getScore() > 0 && playBackModel.getScore() < 100) {
                        playBackModel.setOrdinaryComments(playBackModel.getComments());
                    }
                    // A list longer than five is replaced by the subList(0, 5) view of its first
                    // five entries. A list of 7 keeps indexes 0 to 4, and a list of exactly 5 is
                    // left as is.
                    if (playBackModel.getComments().size() > 5) {
                        playBackModel.setComments(playBackModel.getComments().subList(0, 5));
                    }
                    return playBackModel;
                });
    }


    /**
     * 功能描述: 获取点评接口
     */
    public Observable<PlayBackModel> playback(String id, int page_id, int page_type, int question_id, int questions,
                                              String category, String log_id) {

        // Same request fields as specialPlayback, including voice_sort 1, but posted to the
        // playback endpoint.
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .log_id(log_id)
                .question_id(question_id)
                .child_question_id(questions)
                .voice_sort(1)
                .build();

        return getHttpService().playback(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model, false))
                .map(BaseModel::getData)
                .map(playBackModel -> {
                    // This post-processing copies ordinary comments under the same 0 to 100 rule,
                    // but never cuts the list to five.
                    if (playBackModel.getComments() == null) {
                        return playBackModel;
                    }
                    if (playBackModel.getScore() > 0 && playBackModel.getScore() < 100) {
                        playBackModel.setOrdinaryComments(playBackModel.getComments());
                    }
                    return playBackModel;
                });
    }

    /**
     * 功能描述: 离线点评回头获取点评数据
     */
    public Observable<PlayBackModel> playbackOffline(String id, int page_id, int page_type, int question_id, int questions,
                                                     String category, String practice_index) {
        // Identifies the practice by practice_index instead of log_id and sets no voice_sort.
        // checkModel is called in its one-argument form here.
        ScoreBO scoreBO = ScoreBO.builder()
                .name(id)
                .page_id(page_id)
                .category(category)
                .page_type(page_type)
                .practice_index(practice_index)
                .question_id(question_id)
                .child_question_id(questions)
                .build();


        return getHttpService().offlePlayback(createRequest(scoreBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model ->
                        IpiServiceHelper.getInstance().checkModel(model))
                .map(BaseModel::getData)
                .map(playBackModel -> {
                    // The null guard, the 0 to 100 copy and the cut to five entries work as in
                    // specialPlayback.
                    if (playBackModel.getComments() == null) {
                        return playBackModel;
                    }
                    if (playBackModel.getScore() > 0 && playBackModel.getScore() < 100) {
                        playBackModel.setOrdinaryComments(playBackModel.getComments());
                    }
                    if (playBackModel.getComments().size() > 5) {
                        playBackModel.setComments(playBackModel.getComments().subList(0, 5));
                    }
                    return playBackModel;
                });
    }

    public Observable<BaseModel<Object>> saveNotScorePoint(int log_id, List<DealOfflineDataBO> offlineDatas) {
        // Serializes the stroke list to JSON with a new Gson instance and sends it uncompressed,
        // unlike the gzipped point strings used for scoring.
        String originPoint = new Gson().toJson(offlineDatas);
        return getHttpService().saveNotScorePoint(createRequest(SaveNotScreBO.builder()
                        .log_id(log_id)
                        .point(originPoint)
                        .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // Errors are shown as a toast on the main thread: a CheckGsonException shows
                    // its getError text, and any other error shows its message. The error still
                    // reaches the subscriber.
                    if (e instanceof CheckGsonException) {
                        ToastUtils.toastMessage(((CheckGsonException) e).getError());
                    } else {
                        ToastUtils.toastMessage(e.getMessage());
                    }
                });
    }

    public Observable<String> getAliToken() {
        // Unwraps three levels (getData, getAccess_token, getId) to emit only the token id. The
        // map sits before observeOn, so it runs off the main thread, and a null at any level ends
        // the stream with an error.
        return getHttpService().getVoiceToken()
                .map(voiceTokenModelBaseModel -> voiceTokenModelBaseModel.getData().getAccess_token().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取离线详情
    public Observable<BaseModel<AreaPointModel>> offLineDetail(String offLineId, String page_id, String page_type,
                                                               String practiceId, int category, String extra) {
        // For category 3, word and letter_id are sent empty. For any other category both carry
        // offLineId, so category 5 with id "88" sends word "88" and letter_id "88". Here the
        // category travels as an int rather than as text.
        OffLineDetailBO offLineDetailBO = OffLineDetailBO.builder()
                .word(category == 3 ? "" : offLineId)
                .category(category)
                .letter_id(category == 3 ? "" : offLineId)
                .page_id(page_id)
                .page_type(page_type)
                .practice_index(practiceId)
                .build();
        // checkModel is called with false, as in the online playback calls, and the reply is
        // returned still wrapped in BaseModel.
        return getHttpService().offLineDetail(createRequest(offLineDetailBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model, false));
    }


    /*
    字帖书写时间上传
    */
    public Observable<BaseModel> writeTimeLen(String log_id, long writeTimeLen) {
        // The duration is sent as decimal text, so 125000 becomes "125000", in whatever unit the
        // caller measured. There is no checkModel step.
        return getHttpService().userWriteTimeLen(createRequest(WriteTimeBO.builder()
                        .log_id(log_id)
                        .write_time_len(String.valueOf(writeTimeLen)).build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能描述: 字符 识别报错接口
     */
    public Observable<BaseModel> ocrFeedback(String logId, int questionId, int childQuestionId, String userWriteWord, int all_not) {

        // all_not and the ids go into OcrFeedbackBO unchanged alongside the written word; the
        // reply is checked on the main thread and returned raw-typed.
        return getHttpService().ocrFeedback(
                        createRequest(OcrFeedbackBO.builder()
                                .all_not(all_not)
                                .log_id(logId)
                                .user_write_word(userWriteWord)
                                .child_question_id(childQuestionId)
                                .question_id(questionId)
                                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                ;
    }


    /**
     * 功能描述: 消音字
     */
    public Observable<BaseModel<EraseMattesModel>> eraseMatts(String log_id, int question_id, int child_question_id) {
        // The ids are sent as text built with "" + id, so 4 becomes "4"; log_id is already text
        // and passes through unchanged.
        return getHttpService().eraseMatts(
                        createRequest(
                                EraseMattsBO.builder()
                                        .log_id(log_id)
                                        .question_id("" + question_id)
                                        .child_question_id("" + child_question_id)
                                        .build()
                        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 功能描述: 消音字(带关联字笔顺，为空时传空串)
     */
    public Observable<BaseModel<EraseMattesModel>> eraseMatts(String log_id, int question_id,
                                                              int child_question_id, int special_child_question_id,
                                                              List<DealOfflineDataBO> specialOfflineList) {
        String specialOriginPoint = "";
        // Both a null list and an empty list keep the default. The && checks null first, so
        // isEmpty is never called on null. Conversion and gzip run on the calling thread before
        // the method returns.
        if (specialOfflineList != null && !specialOfflineList.isEmpty()) {
            String originPoint = DrawBusinessUtils.postScorePoint2StringNew(specialOfflineList);
            CompressUtil.getCompressUtil();
            specialOriginPoint = CompressUtil.gzipCompress(originPoint);
        }
        // The request matches the three-argument eraseMatts plus the two related-character fields;
        // special_child_question_id stays an int.
        return getHttpService().eraseMatts(
                        createRequest(
                                EraseMattsBO.builder()
                                        .log_id(log_id)
                                        .question_id("" + question_id)
                                        .child_question_id("" + child_question_id)
                                        .special_child_question_id(special_child_question_id)
                                        .special_origin_point(specialOriginPoint)
                                        .build()
                        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 功能描述: 搜索文字
     */
    public Observable<SearchTextModel> searchText(String keyword, int category) {
        SearchTextBO searchTextBO;
        // As in areaPointData, category 12 is the only value that adds course_version_id from
        // MMKVManager; the keyword and category are otherwise the same in both branches.
        if (category == 12) {
            searchTextBO = SearchTextBO.builder()
                    .keyword(keyword)
                    .category(category)
                    .course_version_id(MMKVManager.getCourseVersion())
                    .build();
        } else {
            searchTextBO = SearchTextBO.builder()
                    .keyword(keyword)
                    .category(category)
                    .build();
        }

        // After checkModel, transformer turns the BaseModel reply into the SearchTextModel stream
        // this method returns.
        return getHttpService().searchText(
                        createRequest(
                                searchTextBO
                        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                })
                .compose(this::transformer);
    }


    public Observable<BaseModel<List<FeedbackTagsModel>>> getFeedbackTags(int opinionType) {

        // Only the opinion type, as an int, goes into the request; the tag list stays wrapped in
        // BaseModel for the caller.
        return getHttpService().getFeedbackTags(
                        createRequest(FeedbackTagsBo.builder()
                                .opinion_type(opinionType)
                                .build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }


    public Observable<BaseModel<List<FeedbackModel>>> commitFeedback(int type, int opinionType, int logId, int question_id, int childQuestionId, String details) {
        // Every id is converted to text with String.valueOf, while opinion_type stays an int; so a
        // logId of 12 is sent as "12".
        FeedbackBo de1 = FeedbackBo.builder().type(String.valueOf(type))
                .opinion_type(opinionType)
                .log_id(String.valueOf(logId))
                .question_id(String.valueOf(question_id))
                .child_question_id(String.valueOf(childQuestionId))
                .details(details)
                .build();
        List<FeedbackBo> list = new ArrayList<>();
        list.add(de1);

        // The single entry is wrapped in a one-element list under the key data, the same shape
        // commitFeedbackAll uses for two entries.
        Map<String, List<FeedbackBo>> params = new HashMap<>();
        params.put("data", list);

        return getHttpService().submitFeedback(
                        createRequest(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }


    public Observable<BaseModel<List<FeedbackModel>>> commitFeedbackAll(int type, int opinionType1, int opinionType2, int logId, int question_id, int childQuestionId, String details1, String details2) {
        FeedbackBo de1 = FeedbackBo.builder().type(String.valueOf(type))
                .opinion_type(opinionType1)
                .log_id(String.valueOf(logId))
                .question_id(String.valueOf(question_id))
                .child_question_id(String.valueOf(childQuestionId))
                .details(details1)
                .build();

        // The second entry repeats type and the three ids; only the opinion type and details
        // differ. Opinion types 1 and 2 therefore give a two-element data list in that order.
        FeedbackBo de2 = FeedbackBo.builder().type(String.valueOf(type))
                .opinion_type(opinionType2)
                .log_id(String.valueOf(logId))
                .question_id(String.valueOf(question_id))
                .child_question_id(String.valueOf(childQuestionId))
                .details(details2)
                .build();
        List<FeedbackBo> list = new ArrayList<>();
        list.add(de1);
        list.add(de2);

        Map<String, List<FeedbackBo>> params = new HashMap<>();
        params.put("data", list);

        // Both entries go out in one submitFeedback request, so they succeed or fail together.
        return getHttpService().submitFeedback(
                        createRequest(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }


    /**
     * 功能描述: 提交离线反馈
     */
    public Observable<BaseModel<List<FeedbackModel>>> commitOfflineFeedback(int type, int opinionType, int offlineId, String details) {

        // Keyed by offline_id rather than by log and question ids, with offlineId sent as text;
        // the entry is wrapped in a one-element list under data.
        FeedbackOfflineBo bo = FeedbackOfflineBo.builder().type(String.valueOf(type))
                .opinion_type(opinionType)
                .offline_id(String.valueOf(offlineId))
                .details(details)
                .build();

        List<FeedbackOfflineBo> de1List = new ArrayList<>();
        de1List.add(bo);
        Map<String, List<FeedbackOfflineBo>> params = new HashMap<>();
        params.put("data", de1List);

        return getHttpService().submitOfflineFeedback(
                        createRequest(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }

    /**
     * 功能描述: 提交离线反馈
     */
    public Observable<BaseModel<List<FeedbackModel>>> commitOfflineFeedbackAll(int type, int opinionType1, int opinionType2, int offlineId, String details1, String details2) {

        FeedbackOfflineBo de1 = FeedbackOfflineBo.builder().type(String.valueOf(type))
                .opinion_type(opinionType1)
                .offline_id(String.valueOf(offlineId))
                .details(details1)
                .build();

        // As in commitFeedbackAll, the two entries share type and offline_id and differ only in
        // opinion type and details, kept in argument order.
        FeedbackOfflineBo de2 = FeedbackOfflineBo.builder().type(String.valueOf(type))
                .opinion_type(opinionType2)
                .offline_id(String.valueOf(offlineId))
                .details(details2)
                .build();
        List<FeedbackOfflineBo> de1List = new ArrayList<>();
        de1List.add(de1);
        de1List.add(de2);
        Map<String, List<FeedbackOfflineBo>> params = new HashMap<>();
        params.put("data", de1List);

        return getHttpService().submitOfflineFeedback(
                        createRequest(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {
                    IpiServiceHelper.getInstance().checkModel(model);
                });
    }


    public Observable<BaseModel<List<FeedbackCheckModel>>> checkFeedback(int logId, int questionId, int childId) {
        // The ids stay ints in FeedbackCheckBo. The reply is returned without a checkModel step,
        // so the caller has to read its status itself.
        FeedbackCheckBo de1 = FeedbackCheckBo.builder()
                .log_id(logId)
                .question_id(questionId)
                .child_question_id(childId)
                .build();

        return getHttpService().checkFeedback(
                        createRequest(de1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {

                });
    }


    public Observable<BaseModel<List<FeedbackCheckModel>>> checkOfflineFeedback(String practice_index) {
        // The practice_index argument goes into the offline_id field unchanged. As in
        // checkFeedback, the reply is not passed to checkModel.
        FeedbackOfflineCheckBo de1 = FeedbackOfflineCheckBo.builder()

                .offline_id(practice_index)
                .build();

        return getHttpService().checkOfflineFeedback(
                        createRequest(de1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> {

                });
    }

}
