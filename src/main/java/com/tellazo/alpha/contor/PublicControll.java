/*
 * Wraps the app's shared HTTP calls as RxJava Observables or Retrofit callbacks. These cover
 * sign-in codes, the user profile, file and log upload, connection records, offline data,
 * text-to-speech, video progress, a binary file download, class info, unlocking and ads. Most
 * methods build a request object with a builder and pass it through createRequest or bean2Map to
 * getHttpService(). They then subscribe on the io scheduler and deliver on the Android main
 * thread. Many pass each reply to IpiServiceHelper.checkModel, and some pass failures to
 * checkError, before unwrapping getData. Several steps also write shared state: the user and token
 * in MMKVManager, the connect-video cache, the local video-play record and flags on the
 * PaintManager paint at index 2.
 */
package com.tellazo.alpha.contor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.activity.login.LoginActivity;
import com.tellazo.alpha.base.BaseController;
import com.tellazo.alpha.bo.AdvertisementLockBO;
import com.tellazo.alpha.bo.CategoryBO;
import com.tellazo.alpha.bo.CheckPaintBO;
import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.tellazo.alpha.bo.GetAgreementBO;
import com.tellazo.alpha.bo.MyClassInfoBO;
import com.tellazo.alpha.bo.PhoneLoginBO;
import com.tellazo.alpha.bo.PostDealOfflineDataBO;
import com.tellazo.alpha.bo.QueryUserWriteTimelenBO;
import com.tellazo.alpha.bo.ShadowLocalizationBO;
import com.tellazo.alpha.bo.TextChangeVoiceBO;
import com.tellazo.alpha.bo.UnlockBO;
import com.tellazo.alpha.bo.UploadFileBO;
import com.tellazo.alpha.bo.VideoProgressBO;
import com.tellazo.alpha.cache.FileCache;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.cache.VideoPlayCache;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.event.KickOutEvent;
import com.tellazo.alpha.exception.IpiException;
import com.tellazo.alpha.lister.DownFileLisstener;
import com.tellazo.alpha.model.AdvertisementLockModel;
import com.tellazo.alpha.model.AdvertisementModel;
import com.tellazo.alpha.model.AgreementModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.CheckNewMsgModel;
import com.tellazo.alpha.model.ConnectVideoModel;
import com.tellazo.alpha.model.MyClassInfoModel;
import com.tellazo.alpha.model.QueryUserWriteTimelenModel;
import com.tellazo.alpha.model.RecentVersionModel;
import com.tellazo.alpha.model.ShadowLocalizationBaseModel;
import com.tellazo.alpha.model.SmsResultModel;
import com.tellazo.alpha.model.UnlockHomeCouseModel;
import com.tellazo.alpha.model.UploadFileModel;
import com.tellazo.alpha.model.UserModel;
import com.tellazo.alpha.net.IpiServiceHelper;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.utils.ActivityManager;
import com.tellazo.alpha.utils.DateUtils;
import com.tellazo.alpha.utils.EventBusCenter;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 公共接口Control
 */
public class PublicControll extends BaseController {

    /**
     * 检查是否拥有权限查看该课程视频
     *
     * @return
     */
    public Observable<UnlockHomeCouseModel> checkUnlock(int category) {
        // Sends the category as a string. Once the reply reaches the main thread it goes through
        // the two-argument checkModel, failures go to checkError, and only the data payload
        // reaches the subscriber.
        return getHttpService().checkUnlock(createRequest(CategoryBO.builder().category(String.valueOf(category)).build())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model, false))
                .doOnError(e -> IpiServiceHelper.getInstance().checkError(e))
                .map(BaseModel::getData);
    }

    /**
     * 获取验证码
     *
     * @return
     */
    public Observable<BaseModel> sendMsg(String phone, boolean isLogin) {
        // The type field is "login" when isLogin is true and "common" otherwise; the whole
        // BaseModel is returned so the caller sees the code and message, not just data.
        return getHttpService().getSmsCode(createRequest(PhoneLoginBO.builder().phone(phone).type(isLogin ? "login" : "common").build())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                ;
    }

    /**
     * 获取注销验证码
     *
     * @return
     */
    public Observable<BaseModel<SmsResultModel>> sendMsgCheckOut(String phone) {
        // Same request shape as sendMsg but with the fixed type "close_account", and the reply is
        // typed with an SmsResultModel payload.
        return getHttpService().getCheckOutSmsCode(createRequest(PhoneLoginBO.builder().phone(phone).type("close_account").build())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model));
    }


    // 获取用户信息
    public Observable<BaseModel<UserModel>> getUserInfo() {
        // The stored token is sent as a plain map parameter rather than through createRequest.
        Map<String, String> map = new HashMap<>();
        map.put("token", MMKVManager.getToken());
        // The steps after the main-thread hop run in order. checkModel comes first, so a rejected
        // reply stops the chain before the user is touched. Then is_complete_info is copied from
        // the outer data onto the nested user, so the saved user carries it. Last, that user is
        // persisted with MMKVManager.saveUser.
        return getHttpService().getUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .doOnError(e -> IpiServiceHelper.getInstance().checkError(e))
                .doOnNext(model -> model.getData().getUser().setIs_complete_info(model.getData().getIs_complete_info()))
                       .doOnNext(model -> MMKVManager.saveUser(model.getData().getUser()));
    }


    // 获取用户信息
    public Observable<BaseModel<UserModel>> checkUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MMKVManager.getToken());
        // Unlike getUserInfo, this service call yields the raw Retrofit Response, so the HTTP
        // status can be inspected before the body is unwrapped.
        return getHttpService().checkUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(response -> {
                                   // A 401 is treated as an expired session, and the whole login
                                   // state is torn down before the error is raised.
                                   if (response.code() == 401) {
                                       // token过期，跳转到登录页面
                                       EventBusCenter.getInstance().post(new KickOutEvent());
                                       // The paint at index 2 is disconnected only when it reports
                                       // CONNECT, so a session expiry also ends any live
                                       // connection.
                                       if (PaintManager.getPaintManager().getPaint(2).getPaintState() == PaintStateEm.CONNECT) {
                                           PaintManager.getPaintManager().getPaint(2).discon();
                                       }
                                       // The login screen is started from whichever activity
                                       // ActivityManager reports as current, so a current activity
                                       // has to exist when this reply arrives.
                                       Intent intent = new Intent(ActivityManager.getActivityManager().getMcurrentActivity(), LoginActivity.class);
                                       ActivityManager.getActivityManager().getMcurrentActivity().startActivity(intent);
                                       // The login flag, saved user and token are reset in that
                                       // order, so later reads from MMKVManager see a logged-out
                                       // state.
                                       MMKVManager.changeLogin(false);
                                       MMKVManager.saveUser(new UserModel.User());
                                       MMKVManager.changeToken("");
                                       // Throwing inside doOnNext turns the stream into onError
                                       // with this message, so none of the later steps run and no
                                       // user is saved.
                                       throw new IpiException("登录过期，请重新登录");
                                   }
                               })
                               .map(Response::body)
                               .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .doOnNext(model -> model.getData().getUser().setIs_complete_info(model.getData().getIs_complete_info()))
                .doOnNext(model -> MMKVManager.saveUser(model.getData().getUser()));
    }

    /**
     * 上传给文件
     *
     * @param file
     * @return
     */
    public Observable<UploadFileModel> uploadFile(String file) {
        // A URI string is first resolved to a real filesystem path so File can open it; a plain
        // path is used as given.
        if (FileUtils.isUri(file))
            file = FileUtils.getRealPathFromUri(MyApp.getInstance(), Uri.parse(file));
        File files=new File(file);
        // The part is labelled image/jpg for every file and is sent under the form field "file"
        // with the file's own name.
        RequestBody body=RequestBody.create(MediaType.parse("image/jpg"), files);
        MultipartBody.Part part= MultipartBody.Part.createFormData("file", files.getName(), body);
        // The JSON request carries only the file name; no dir is set, unlike uploadLog.
        RequestBody request = createRequest(UploadFileBO.builder().name(files.getName()).build());
        return getHttpService().fileUpload(request,part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .map(BaseModel::getData);
    }

    /**
     * 上传给log
     *
     * @param file
     * @return
     */
    public Observable<UploadFileModel> uploadLog(String file) {
        if (FileUtils.isUri(file))
            file = FileUtils.getRealPathFromUri(MyApp.getInstance(), Uri.parse(file));
        File files=new File(file);
        RequestBody body=RequestBody.create(MediaType.parse("image/jpg"), files);
        MultipartBody.Part part= MultipartBody.Part.createFormData("file", files.getName(), body);
        // Same upload as uploadFile, except the request also sets dir to "android_xlog".
        RequestBody request = createRequest(UploadFileBO.builder().dir("android_xlog").name(files.getName()).build());
        return getHttpService().fileUpload(request,part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .map(BaseModel::getData);
    }

    public Observable<AgreementModel> getAgreement(String key) {
        // Unlike most methods, no checkModel step runs here. getData is unwrapped directly, on the
        // io thread, because map sits before observeOn.
        return getHttpService().getAgreement(createRequest(GetAgreementBO.builder().key(key).build())).map(BaseModel::getData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查设备解绑
     *
     * @return
     */
    public Observable<BaseModel> checkPaint(String mac, String name, Double lat, Double lon) {
        // The MAC, name, latitude and longitude all go in one CheckPaintBO.
        CheckPaintBO checkPaintBO = CheckPaintBO.builder().mac(mac).name(name).lat(lat).lon(lon).build();
        return getHttpService().checkPaint(createRequest(checkPaintBO)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                ;
    }

    /**
     * 写入连接记录
     */
    public Observable<BaseModel> writeConnectRecord(String mac) {
        // Reuses CheckPaintBO with only mac set.
        CheckPaintBO checkPaintBO = CheckPaintBO.builder().mac(mac).build();
        return getHttpService().writeConnectRecord(createRequest(checkPaintBO)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                ;
    }

    /**
     * 处理离线数据
     */
    public Observable<BaseModel> dealOfflineData(List<DealOfflineDataBO> offlineDataBOS) {
        // The list is serialized once here; the JSON string is only written to the log below,
        // while the fallback path sends the original list.
        String json = new Gson().toJson(offlineDataBOS);
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
                            XLog.d("dealOfflineData:" + json);
                            // The directory sits under the external storage root and is created
                            // with mkdirs when absent; the result of mkdirs is not checked.
                            String path = Environment.getExternalStorageDirectory()
                                                     .getAbsolutePath() + "/aiPaint/download";
                            File fileRoot = new File(path);
                            if (!fileRoot.exists() && !fileRoot.isFile()) {
                                fileRoot.mkdirs();
                            }
                            // Only a File path is emitted; nothing in this method writes to it, so
                            // the next step sees an existing file only if one with this
                            // timestamped name is already present.
                            emitter.onNext(new File(path, DateUtils.time2Str(System.currentTimeMillis(), null) + "--dealOfflineData.json"));
                        }
                )
                .flatMap(file -> {
                    // If the file exists, it is sent as a multipart form holding the file under
                    // field jsonfile, named file.json, plus request_score "0" and channel "2".
                    // Otherwise the list goes as a JSON body through dealOfflineDataJson.
                    if (file.exists()) {
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        MediaType json1 = MediaType.parse("file");
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + "jsonfile" + "\";filename=\"" + "file.json" + "\""), RequestBody.create(json1, file));
                        builder.addFormDataPart("request_score", "0");
                        builder.addFormDataPart("channel", "2");
                        MultipartBody requestBody = builder.build();
                        // The delete steps run before checkModel and on both success and error, so
                        // the file is removed even when checkModel then rejects the reply.
                        return getHttpService().dealOfflineData(requestBody)
                                               .subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .doOnNext(m -> {
                                                   file.delete();
                                               })
                                               .doOnError(e -> {
                                                   file.delete();
                                               })
                                               .doOnNext(m -> {
                                                   IpiServiceHelper.getInstance().checkModel(m);
                                               });
                    }
                    // Reached when no file is present; the caller then gets the JSON-body
                    // request's stream instead.
                    return dealOfflineDataJson(offlineDataBOS);
                });
    }

    /**
     * 处理离线数据
     */
    public Observable<BaseModel> dealOfflineDataJson(List<DealOfflineDataBO> offlineDataBOS) {
        // Wraps the raw list with channel 2, the same channel value that the multipart path sends.
        PostDealOfflineDataBO bo = PostDealOfflineDataBO.builder()
                                                        .data(offlineDataBOS)
                                                        .channel(2)
                                                        .build();
        return getHttpService().dealOfflineData(createRequest(bo))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(m -> {
                                   // setDelectOffline(true) runs on both success and error, and
                                   // ahead of checkModel, so the flag is set whatever the reply
                                   // contains.
                                   PaintManager.getPaintManager().setDelectOffline(true);
                               })
                               .doOnError(e -> {
                                   PaintManager.getPaintManager().setDelectOffline(true);
                               })
                               .doOnNext(m -> {
                                   IpiServiceHelper.getInstance().checkModel(m);
                                   // A reply code of 1003 makes the paint at index 2 request
                                   // deletion of its offline data; any other code only goes
                                   // through checkModel.
                                   if (m.getCode() == 1003) {
                                       //去删除
                                       PaintManager.getPaintManager().getPaint(2).requestDeleteOfflineData();
                                   }
                               });
    }

    /**
     * 请求视频连接
     */
    public Observable<ConnectVideoModel> connectVideo(int version) {
        // version is sent as its decimal string, e.g. 3 becomes "3".
        HashMap<String, String> map = new HashMap<>();
        map.put("version", version + "");
        // subscribeOn and observeOn sit at the end of this chain, so checkModel, the cache write
        // and map all run on the io thread, and only the unwrapped data reaches the main thread.
        // What is cached under "cache_connect_video" is the data payload's JSON, written only
        // after checkModel has accepted the reply.
        return getHttpService().connectVideo(map)
                               .doOnNext(m -> {
                                   IpiServiceHelper.getInstance().checkModel(m);
                               })
                               .doOnError(e -> {
                                   IpiServiceHelper.getInstance().checkError(e);
                               })
                               .doOnNext(model -> FileCache.saveCache("cache_connect_video", new Gson().toJson(model.getData())))
                               .map(BaseModel::getData)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 文字转换语音url
     *
     * @param text
     * @return
     */
    public Observable<String> textChangeVoiceUrl(String text) {
        // is_url is always "1"; the raw-typed map is passed straight to text2Voice.
        Map map = new HashMap();
        map.put("is_url", "1");
        map.put("text", text);
        return Observable.create(new ObservableOnSubscribe<String>() {
                             @Override
                             public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                                 // enqueue runs the call asynchronously, so the emitter is
                                 // completed from the Retrofit callback rather than from subscribe
                                 // itself.
                                 getHttpService().text2Voice(map).enqueue(new Callback<ResponseBody>() {
                                     @Override
                                     public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                         try {
                                             // The temp file goes in the app's internal files dir,
                                             // prefixed with the current time in milliseconds;
                                             // deleteOnExit marks it for removal only when the JVM
                                             // exits.
                                             File tempMp3 = File.createTempFile(System.currentTimeMillis() + "", ".mp3",
                                                     MyApp.getInstance().getContext().getFilesDir());
                                             tempMp3.deleteOnExit();
                                             FileOutputStream fos = new FileOutputStream(tempMp3);
                                             // The whole body is read into memory and written at
                                             // once; any exception here, including a missing body,
                                             // is caught below and sent as onError.
                                             fos.write(response.body().bytes());
                                             fos.close();
                                             // Subscribers receive the local file path, not a URL,
                                             // followed by completion.
                                             emitter.onNext(tempMp3.getPath());
                                             emitter.onComplete();

                                         } catch (Exception e) {
                                             e.printStackTrace();
                                             emitter.onError(e);
                                         }
                                     }

                                     @Override
                                     public void onFailure(Call<ResponseBody> call, Throwable t) {
                                         // Network failures are forwarded unchanged as onError.
                                         emitter.onError(t);
                                     }
                                 });

                             }
                         }

        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 云端语音
     *
     * @param text
     * @return
     */
    public Observable<String> textChangeKDVoiceUrl(String text) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                // The emitter is handed to KDXFUtils, which is left to emit the result, error or
                // completion; this method emits nothing itself.
                KDXFUtils.getKdxfUtils().text2UriVideo(text,emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 文字转换语音url2
     *
     * @param text
     * @return
     */
    public Observable<String> textChangeVoiceUrl2(String text) {
        // Sends the text in a TextChangeVoiceBO through testUPload and emits the data payload
        // after checkModel.
        return getHttpService().testUPload(createRequest(TextChangeVoiceBO.builder().voice(text).build())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model))
                .map(BaseModel::getData);
    }



    /**
     * 查看视频播放状态
     *
     * @param businessId
     * @param business
     * @return
     */
    public Observable<Boolean> checkVideoPlayState(String businessId, String business) {
        // The local play record is checked first; an id that is already recorded yields true
        // without any request.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter ->
                                  emitter.onNext(VideoPlayCache.isPlayRecord(businessId)))
                         .flatMap(isPlay -> {
                             if (isPlay) {
                                 return Observable.just(true);
                             }
                             Map<String, String> map = new HashMap<>();
                             map.put("business_id", businessId);
                             map.put("business", business);
                             // Otherwise the server's video_progress decides. Any value above 0
                             // gives true and records the id locally, so later calls skip the
                             // request; 0 gives false and records nothing. No checkModel runs on
                             // this reply.
                             return getHttpService().getVideoProgress(map)
                                     .map(model -> model.getData().getVideo_progress() > 0)
                                     .doOnNext(r -> {
                                         if (r) {
                                             VideoPlayCache.addVideo(businessId);
                                         }
                                     });
                         })
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存视频播放状态
     *
     * @param businessId
     * @param business
     * @return
     */
    public Observable<BaseModel> saveVideoPlayState(String businessId, String business) {

        // A fixed video_progress of "20" is sent, and the id is recorded locally on any reply
        // without checkModel. From then on checkVideoPlayState returns true from the cache alone.
        return getHttpService().saveVideoProgress(createRequest(VideoProgressBO.builder().business_id(businessId).business(business).video_progress("20").build()))
                               .doOnNext(m -> {
                                   VideoPlayCache.addVideo(businessId);
                               })
                               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 下载bin文件
     *
     * @param context
     * @param downlink
     * @param downFileLisstener
     */
    public void downloadFile(Context context, String downlink, DownFileLisstener downFileLisstener) {
        // Files go under the app-specific external files dir, unlike dealOfflineData, which uses
        // the external storage root.
        String path = context.getExternalFilesDir(null)
                             .getAbsolutePath() + "/aiPaint/download";
        File fileRoot = new File(path);
        if (!fileRoot.exists() && !fileRoot.isFile()) {
            fileRoot.mkdirs();
        }
        // onStart fires before the request is queued; every later listener call comes from the
        // Retrofit callbacks.
        downFileLisstener.onStart();
        getHttpService().downloadBin(downlink).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    long total = 0;
                    is = response.body().byteStream();
                    long sum = 0;
                    total = response.body()
                                    .contentLength();
                    // The saved name is the text after the last slash of the link, e.g.
                    // "a/b/app.bin" gives "app.bin"; an existing file with that name is
                    // overwritten.
                    File fileNew = new File(path, downlink.substring(downlink.lastIndexOf("/") + 1));
                    fos = new FileOutputStream(fileNew);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is the truncated percentage of contentLength read so far,
                        // reported after each read of up to 1024 bytes, e.g. 512 of 2048 bytes
                        // gives (int)(0.25 * 100) = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        downFileLisstener.onProgress(progress);
                    }
                    fos.flush();
                    // onFinish gets the absolute path only after the whole stream is written and
                    // flushed; any exception on the way reports onFail with its message instead.
                    downFileLisstener.onFinish(fileNew.getAbsolutePath());
                    // 下载完成
                } catch (Exception e) {
                    e.printStackTrace();
                    // 下载失败
                    downFileLisstener.onFail(e.getMessage());
                } finally {
                    // Each stream is closed in its own try inside finally, so a failure closing
                    // one does not stop the other; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request reports only the throwable's message, which can be null.
                downFileLisstener.onFail(t.getMessage());
            }
        });
    }


    public Observable<BaseModel<QueryUserWriteTimelenModel>> queryUserWriteTimelen(String log_id, String start_date, String end_date) {
        // The BO's fields go through bean2Map; no checkModel runs, so the caller receives the
        // whole BaseModel to check itself.
        return getHttpService().queryUserWriteTimelen(bean2Map(QueryUserWriteTimelenBO.builder()
                                                                                      .log_id(log_id)
                                                                                      .start_date(start_date)
                                                                                      .end_date(end_date)
                                                                                      .build()))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseModel<ShadowLocalizationBaseModel>> allAreaPointData() {
        // channel is "2", device_type is "android", and version is the stored shadow version as a
        // string, read at call time.
        return getHttpService().allAreaPointData(bean2Map(ShadowLocalizationBO.builder()
                                                                              .channel(2 + "")
                                                                              .device_type("android")
                                                                              .version(MMKVManager.getShadowVersion() + "")
                                                                              .build()))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckNewMsgModel> checkNewMsg() {
        // Only the data payload is emitted; the reply code is not checked here.
        return getHttpService().checkNewMsg()
                               .map(BaseModel::getData)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseModel<MyClassInfoModel>> getClassInfo(String school_class_id) {
        // Sends the class id through createRequest and returns the whole BaseModel without a
        // checkModel step.
        MyClassInfoBO bo = MyClassInfoBO.builder()
                                        .school_class_id(school_class_id)
                                        .build();
        return getHttpService().getClassInfo(createRequest(bo))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(model -> {
                               });
    }

    public Observable<BaseModel> unlock(String invide_code,int type) {
        // The code and type go as strings, with force fixed at 1 on every call; checkModel runs on
        // the main thread after delivery.
        return getHttpService().unlock(createRequest(UnlockBO.builder()
                                                             .code(invide_code)
                                                             .type(String.valueOf(type))
                                                             .force(1)
                                                             .build()))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model));
    }

    /**
     * @description 获取最新版本号
     *
     */
    public Observable<BaseModel<RecentVersionModel>> getRecentVersion() {
        // No parameters are sent; the whole BaseModel is returned after checkModel.
        return getHttpService().getRecentVersion()
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model));
    }

    /**
     * 获取广告信息
     * @return
     */
    public Observable<BaseModel<AdvertisementModel>> getAdvertisement(){
        // Same pattern as getRecentVersion: no request body, checkModel on the main thread, and
        // the whole BaseModel returned.
        return getHttpService().getAdvertisementData()
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model));
    }

    /**
     * 获取解锁信息
     * @return
     */
    public Observable<BaseModel<AdvertisementLockModel>> getAdvertisementLock(int type){
        // The int type goes into AdvertisementLockBO as it is, unlike unlock and checkUnlock,
        // which send their type as a string.
        return getHttpService().getAdvertisementLockData(createRequest(AdvertisementLockBO.builder().type(type).build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> IpiServiceHelper.getInstance().checkModel(model));
    }

}
