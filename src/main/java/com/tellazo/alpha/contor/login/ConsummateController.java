/*
 * Serves the profile-completion flow. It loads the age and grade choice lists, posts the filled-in
 * profile and pages through practice records. Each response is checked with
 * IpiServiceHelper.checkModel. The list and record calls are then unwrapped by the inherited
 * transformer, so subscribers get the data alone. The profile post returns the whole BaseModel
 * instead.
 */
package com.tellazo.alpha.contor.login;

import com.tellazo.alpha.bo.PostUserInfoBO;
import com.tellazo.alpha.bo.PracticeRecordBO;
import com.tellazo.alpha.contor.PublicControll;
import com.tellazo.alpha.model.AgeModel;
import com.tellazo.alpha.model.BaseModel;
import com.tellazo.alpha.model.GradeListModel;
import com.tellazo.alpha.model.PracticeRecordModel;
import com.tellazo.alpha.net.IpiServiceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class ConsummateController extends PublicControll {

    public Observable<List<AgeModel>> ageList() {
        // Schedulers are applied before the check and the transformer, so both of those steps run
        // on the main thread.
        return super.getHttpService().ageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel<List<AgeModel>>>() {
                    @Override
                    public void accept(@NonNull BaseModel<List<AgeModel>> listBaseModel) throws Throwable {
                        IpiServiceHelper.getInstance().checkModel(listBaseModel);
                    }
                })
                .compose(this::transformer);
    }

    public Observable<List<GradeListModel>> gradeList() {
        // Same pipeline as ageList, but for grade entries.
        return super.getHttpService().gradeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel<List<GradeListModel>>>() {
                    @Override
                    public void accept(@NonNull BaseModel<List<GradeListModel>> baseModel) throws Throwable {
                        IpiServiceHelper.getInstance().checkModel(baseModel);
                    }
                })
                .compose(this::transformer);
    }

    /**
     * 完善用户信息
     *
     * @param age      年龄
     * @param avatar   头像
     * @param grade    年级
     * @param nickname 用户昵称
     * @param sex      用户性别
     */
    public Observable<BaseModel> post(String avatar, String sex, String age, String nickname, String grade) {

        // The parameter order differs from the Javadoc order: avatar comes first, then sex, age,
        // nickname and grade.
        PostUserInfoBO postUserInfoBO = PostUserInfoBO.builder()
                .age(age)
                .avatar(avatar)
                .grade(grade)
                .nickname(nickname)
                .sex(sex)
                .build();

        // The response is checked but not unwrapped, so subscribers receive the BaseModel itself.
        return super.getHttpService().postInfo(super.createRequest(postUserInfoBO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModel>() {
                    @Override
                    public void accept(@NonNull BaseModel baseModel) throws Throwable {
                        IpiServiceHelper.getInstance().checkModel(baseModel);
                    }
                });

    }

    public Observable<PracticeRecordModel> getAllRecord(int page, String word) {
        // The service returns a retrofit Response, so checkLoginStatus sees the raw HTTP response
        // before the body is taken. Retrofit gives a null body on non-success statuses, and
        // RxJava's map then fails with a NullPointerException. The body is checked and unwrapped
        // by transformer. Although subscribeOn is listed last, it still moves the request onto the
        // IO scheduler.
        return super.getHttpService().practiceLog(super.createRequest(PracticeRecordBO.builder()
                .page(page)
                .word(word)
                .build()))
                .doOnNext(response -> checkLoginStatus(response.raw()))
                .map(Response::body)
                .doOnNext(new Consumer<BaseModel<PracticeRecordModel>>() {
                    @Override
                    public void accept(@io.reactivex.rxjava3.annotations.NonNull BaseModel<PracticeRecordModel> basicModel) throws Throwable {
                        // Unlike the other lists in this class, this check runs on an IO thread,
                        // since observeOn comes later in this chain.
                        IpiServiceHelper.getInstance().checkModel(basicModel);
                    }
                })
                .compose(super::transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
