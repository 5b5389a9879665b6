package com.tellazo.alpha.stage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.R;
import com.tellazo.alpha.activity.VideoPlayActivity;
import com.tellazo.alpha.adapter.MarkCommentAdapter;
import com.tellazo.alpha.bo.PlayBackText2VoiceBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.dialog.CentralMessageDialog;
import com.tellazo.alpha.dialog.DialogBuilder;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.paint.write.SignatureView;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.DrawBusinessUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.MediaPlayUtils;
import com.tellazo.alpha.utils.PlayBackVideoUtils;
import com.tellazo.alpha.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {

    private String type ;

    CentralMessageDialog markCommentDialog ;

    private WritingController writingController = null ;
    private AreaPointModel areaPointModel = null ;
    private List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels = null ;

    Handler drawHanler = new Handler() ;
    int standarDrawPositon = 0 ;
    int userStandDrawPositon = 0 ;

    boolean isCanShowScore = false ;
    boolean showMoreComment = false  ;
    boolean isClickDrawable ;
    boolean isLoadBackPlay ;
    private void showNewMarkCommentDialog(int position , PlayBackModel playBackModel, List<PlayBackText2VoiceBO> playBackText2VoiceBOS) {
        dismmisLoadingDialog();
        isClickDrawable = false  ;
        // Loading dialog and isClickDrawable are reset before this guard, so a second call while
        // the dialog is up still clears them but builds nothing new.
        if (markCommentDialog != null && markCommentDialog.isShowing()){
            return;
        }
        // Nothing is shown until playback data has been loaded.
        if (!isLoadBackPlay)  return;
        showMoreComment = false  ;
        if (playBackVideoUtils == null)
        playBackVideoUtils = new PlayBackVideoUtils() ;

        // 对数据进行排序
        Collections.sort(playBackText2VoiceBOS, new Comparator<PlayBackText2VoiceBO>() {
            @Override
            public int compare(PlayBackText2VoiceBO o1, PlayBackText2VoiceBO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        DialogBuilder dialogBuilder  = DialogBuilder.builder().layoutId(R.layout.dialog_new_error_show_writing).bgResId(R.drawable.shape_transparent).build() ;
        markCommentDialog = new CentralMessageDialog(getContext() , dialogBuilder);
        markCommentDialog.show();
        // With no voice items the dialog is still shown, but none of its views are bound or given
        // listeners.
        if(playBackText2VoiceBOS.isEmpty()) return;
        // Stays true until the first chip tap, replay or dismiss. The replay button uses it to add
        // a one-time 200 ms wait.
        AtomicBoolean initFirstFlag = new AtomicBoolean(true) ;


        TextView tvCheckBack = markCommentDialog.findViewById(R.id.tv_check_back) ;
        LinearLayout llCommentInfo = markCommentDialog.findViewById(R.id.tv_comment_info) ;
        ImageView ivMoreComment = markCommentDialog.findViewById(R.id.iv_more_comment) ;
        TextView tvPointsTitle = markCommentDialog.findViewById(R.id.tv_points_title) ;
        FrameLayout flViewInfo = markCommentDialog.findViewById(R.id.fl_view_info) ;
        ImageView feedBackImg = markCommentDialog.findViewById(R.id.feedback_im);

        RelativeLayout lvCommentVideo = markCommentDialog.findViewById(R.id.lv_comment_video);
        // The video entry stays in its layout default state unless the model has a non-empty URL.
        if (playBackModel.getVideo_url() != null && !playBackModel.getVideo_url().isEmpty() && !playBackModel.getVideo_url().equals("")){
            lvCommentVideo.setVisibility(View.VISIBLE);
        }

        lvCommentVideo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                VideoPlayActivity.WRIT_FROM = true;
                Bundle bundle = new Bundle() ;
                bundle.putString("url", playBackModel.getVideo_url());
                toActivity(VideoPlayActivity.class, bundle, -1);
            }
        });

        feedBackImg.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                KDXFUtils.getKdxfUtils().stopPlay();
                // Feedback is keyed by the log id plus the question and child question of the item
                // at this position, so position must index mAreaDataItemModels.
                writingController.checkFeedback(areaPointModel.getLog_id(),mAreaDataItemModels.get(position).getQuestion_id(),mAreaDataItemModels.get(position).getChild_question_id()).doOnNext(feedbackCheckModelBaseData -> {
                    if (feedbackCheckModelBaseData.getSuccess()){
                        // The dialog is only hidden here, not dismissed, so the dismiss listener's
                        // cleanup does not run when feedback opens.
                        markCommentDialog.hide();
                        showFeedBack(mAreaDataItemModels,areaPointModel,playBackModel,position,feedbackCheckModelBaseData.getData());
                    }else {
                        ToastUtils.toastMessage(feedbackCheckModelBaseData.getMsg());
                    }
                }).subscribe(new EmRxJava<>());
            }
        });

        // 总共有几处扣分点
        if (playBackModel.getOrdinaryComments() != null && playBackModel.getOrdinaryComments().size() > 0) {
            RecyclerView rvPoints = markCommentDialog.findViewById(R.id.rv_points_item);
            MarkCommentAdapter adapter = new MarkCommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPoints.setLayoutManager(layoutManager);
            rvPoints.setAdapter(adapter);
            adapter.update(playBackModel.getOrdinaryComments());
            llCommentInfo.setVisibility(View.VISIBLE);
            tvPointsTitle.setText("本次书写总共有" + playBackModel.getOrdinaryComments().size() + "处扣分");
        }

        SignatureView standSign = markCommentDialog.findViewById(R.id.stand_signature_view);
        SignatureView signView =  markCommentDialog.findViewById(R.id.signature_view);

        OrgSignatureView standSignMakError =  markCommentDialog.findViewById(R.id.stand_signature_error_view);
        OrgSignatureView signViewMakError =  markCommentDialog.findViewById(R.id.signature_error_view);


        OrgSignatureView standSignMakError_buttom =  markCommentDialog.findViewById(R.id.stand_signature_error_view_buttom);
        OrgSignatureView signViewMakError_buttom =  markCommentDialog.findViewById(R.id.signature_error_view_buttom);

        OrgSignatureView standSignMakError_top =  markCommentDialog.findViewById(R.id.stand_signature_error_view_top);
        OrgSignatureView signViewMakError_top =  markCommentDialog.findViewById(R.id.signature_error_view_top);

        // Standard box size is bottom minus top. For example, top_x 100 and bottom_x 340 give a
        // width of 240.
        Double standTop_x = (double) playBackModel.getTop_x();
        Double standTop_y = (double)playBackModel.getTop_y();
        int standWidth = playBackModel.getBottom_x() - playBackModel.getTop_x();
        int standHeight = playBackModel.getBottom_y() - playBackModel.getTop_y();
        Double userTop_x  = mAreaDataItemModels.get(position).getTop_x() ;
        Double userTop_y  = mAreaDataItemModels.get(position).getTop_y() ;
        // User box size is truncated to int after subtracting doubles. For example, 12.7 to 80.2
        // gives a width of 67.
        int userDataWidht = (int) (mAreaDataItemModels.get(position).getBottom_x() - mAreaDataItemModels.get(position).getTop_x());
        int userDataHeight = (int)  (mAreaDataItemModels.get(position).getBottom_y() - mAreaDataItemModels.get(position).getTop_y());

        TextView tvMark = markCommentDialog.findViewById(R.id.tv_mark) ;
        tvMark.setText("" + playBackModel.getScore());
        LinearLayout llStateShow = markCommentDialog.findViewById(R.id.iv_mark_state) ;
        // Score bands: 85 and above uses ic_score_4, 75 to 84 uses ic_score_3, 60 to 74 uses
        // ic_score_2, exactly 0 hides the badge, and anything else, including negatives, uses
        // ic_score_1.
        if (playBackModel.getScore() >= 85){
            llStateShow.setBackgroundResource(R.mipmap.ic_score_4);
        }else if (playBackModel.getScore() > 74){
            llStateShow.setBackgroundResource(R.mipmap.ic_score_3);
        }else if (playBackModel.getScore() > 59){
            llStateShow.setBackgroundResource(R.mipmap.ic_score_2);
        }else if (playBackModel.getScore() == 0){
            llStateShow.setVisibility(View.GONE);
        }else{
            llStateShow.setBackgroundResource(R.mipmap.ic_score_1);
        }


        // The pen version is 2 when the stored flag says new pen, otherwise 1. It is used only for
        // the instant redraw after a chip tap. Step-by-step replay uses the versions carried by
        // the model.
        int pen_version = MMKVManager.getIsNewPen()?2:1 ;

        TextView tvPositive = markCommentDialog.findViewById(R.id.tv_comment_positive);
        tvPositive.setText(playBackModel.getSummary());
        LinearLayout lvContent = markCommentDialog.findViewById(R.id.lv_other_comment);
        TextView tvImprove = markCommentDialog.findViewById(R.id.tv_improve_title);
        TextView feedbackTv = markCommentDialog.findViewById(R.id.tip_tv);
        // If the model has no comments, the divider and improvement title are hidden. Otherwise
        // the title takes the second sorted voice text, and with only one voice item the positive
        // summary is hidden as well.
        if (playBackModel.getComments().isEmpty()){
            View pointLine = markCommentDialog.findViewById(R.id.view_line);
            pointLine.setVisibility(View.GONE) ;
            tvImprove.setVisibility(View.GONE);
        }else {
            if(playBackText2VoiceBOS.size()>1){
                tvImprove.setText(playBackText2VoiceBOS.get(1).getText());
            }else{
                tvPositive.setVisibility(View.GONE);
                View pointLine = markCommentDialog.findViewById(R.id.view_line);
                pointLine.setVisibility(View.GONE) ;
                tvImprove.setVisibility(View.GONE);
            }
        }

        AtomicBoolean isDrawStand = new AtomicBoolean(false) ;
        AtomicBoolean isDrawError = new AtomicBoolean(false) ;
        AtomicBoolean isDrawPlayback = new AtomicBoolean(false) ;



        List<AreaPointModel.WordPointDataItem> standarWorkPointList =   DrawBusinessUtils.areaDataString2Point(playBackModel.getStandard_word_point()) ;
        List<AreaPointModel.WordPointDataItem> userWorkPointList = DrawBusinessUtils.areaDataString2Point(playBackModel.getUser_word_point());
        // Flags the final user point so the drawing code can tell where the user's stroke data
        // ends.
        if(userWorkPointList != null && !userWorkPointList.isEmpty()){
            userWorkPointList.get(userWorkPointList.size()-1).islast = 1 ;
        }
        // The tip shows the first non-empty voice text that differs from the summary. If every
        // text is empty or equals the summary, the tip keeps its layout text.
        for (int fe = 0;fe<playBackText2VoiceBOS.size();fe++){
            if(!playBackText2VoiceBOS.get(fe).getText().isEmpty() && !playBackText2VoiceBOS.get(fe).getText().equals("") && !playBackText2VoiceBOS.get(fe).getText().equals(playBackModel.getSummary())){
                feedbackTv.setText(playBackText2VoiceBOS.get(fe).getText());
                break;
            }
        }
        ScrollView scrollView = markCommentDialog.findViewById(R.id.sv_view);
        LinearLayout lvContent1 = markCommentDialog.findViewById(R.id.lv_other_comment1);

        ArrayList<String> accentText = new ArrayList<>() ;
        //  配置文字内容
        for (int i = 0; i < playBackText2VoiceBOS.size(); i++) {
            PlayBackText2VoiceBO playBackText2VoiceBO = playBackText2VoiceBOS.get(i);
            // Only items with base text become tappable chips. Each chip stores its full text as
            // its plain tag and the item under tag_base. Chips whose plain tag matches the tapped
            // item's text are all highlighted together.
            if(!TextUtils.isEmpty(playBackText2VoiceBO.getBaseText())){
                // 说明是一段话中的 一段文本
                TextView keywordTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_title, null);
                keywordTv.setText(playBackText2VoiceBO.getBaseText());
                keywordTv.setBackgroundResource(R.drawable.shape_fff5d9_8dp);
                keywordTv.setPadding(20, 10, 20, 10);
                keywordTv.setTag(playBackText2VoiceBOS.get(i).getText());
                keywordTv.setTag(R.id.tag_base, playBackText2VoiceBOS.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DPUtils.dip2px(getContext(), 5f);
                layoutParams.gravity = Gravity.CENTER ;
                keywordTv.setLayoutParams(layoutParams);
                lvContent.addView(keywordTv);
                accentText.add(playBackText2VoiceBO.getBaseText()) ;

                CustomOnClickListener clickListener  = null ;
                int finalPen_version = pen_version;
                int finalUserDataWidht = userDataWidht;
                int finalUserDataHeight = userDataHeight;
                keywordTv.setOnClickListener(clickListener = new CustomOnClickListener() {
                    @Override
                    public void onClickNext(View v) {

                        // 设置选中颜色 清空范围内的叮当选中状态... 播放讲解
                        TextView currentView = (TextView) v;
                        // White text marks the chip that is already selected, so tapping it again
                        // does nothing.
                        if (currentView.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                            return;
                        }

                        PlayBackText2VoiceBO baseBo = (PlayBackText2VoiceBO) v.getTag(R.id.tag_base);
                        int childCount = lvContent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = lvContent.getChildAt(i);
                            if (childAt.getTag() != null) {
                                if (childAt.getTag().toString().equals(baseBo.getText()) && childAt.getTag(R.id.tag_base) != null) {
                                    TextView childText = (TextView) childAt;
                                    childText.setTextColor(Color.parseColor("#FFFFFF"));
                                    childText.setBackgroundResource(R.drawable.shape_ffa040_8dp);

                                    // Every chip with a tag rebuilds lvContent1, so after the loop
                                    // it holds a single view with the tapped item's text.
                                    lvContent1.removeAllViews();

                                    TextView tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    tvContent.setText(baseBo.getText());
                                    tvContent.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(tvContent);

                                } else {
                                    TextView childText = (TextView) childAt;
                                    childText.setTextColor(Color.parseColor("#c8690a"));
                                    childText.setBackgroundResource(R.drawable.shape_fff5d9_8dp);

                                    lvContent1.removeAllViews();
                                    TextView tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_play_back_content, null);
                                    tvContent.setText(baseBo.getText());
                                    tvContent.setTextColor(Color.parseColor("#c8690a"));
                                    lvContent1.addView(tvContent);
                                }
                            }
                        }


                        currentView.setTextColor(Color.parseColor("#FFFFFF"));
                        currentView.setBackgroundResource(R.drawable.shape_ffa040_8dp);

                        // Stops any speech still playing before the tapped text is spoken, so two
                        // explanations never overlap.
                        KDXFUtils.getKdxfUtils().stopPlay();
                        KDXFUtils.getKdxfUtils().text2Video(baseBo.getText());

                        tvCheckBack.setText("重新回放");
                        // Clearing both flags means a later replay press skips its first-time
                        // delay, and any playback in progress is marked as stopped.
                        initFirstFlag.set(false);
                        isDrawPlayback.set(false);

                        // After 210 ms the whole word is redrawn at once. Setting both positions
                        // to the list sizes makes any step-by-step runnables stop on their next
                        // check, and the handler queue is emptied as well.
                        currentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickDrawable = true  ;
                                standarDrawPositon = standarWorkPointList.size() ;
                                userStandDrawPositon = userWorkPointList.size();
                                drawHanler.removeCallbacksAndMessages(null);

                                standSign.clear();
                                signView.setBackground(null);
                                signView.clear();
                                standSign.setBackground(null);

                                // A one-element array so the value can be changed from the map
                                // lambda. Zero counts as not yet set, so an X of exactly 0 never
                                // becomes the minimum.
                                final float[] minX = {0.0f};
                                Observable.fromIterable(standarWorkPointList)
                                        .subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                            @Override
                                            public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x,standTop_y,item);
                                                if(minX[0] == 0|| dot.X < minX[0]){
                                                    minX[0] = dot.X ;
                                                }
                                                return dot;
                                            }
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> dots) throws Throwable {
                                                standSign.addDots(dots,standWidth,standHeight,pen_version);
                                            }
                                        }).doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Throwable {
                                                Log.d("doOnComplete","doOnComplete");

                                                List comments = playBackModel.getComments();
                                                PlayBackText2VoiceBO finalBaseBo = baseBo;
                                                SignatureView finalStandSign = standSign;
                                                SignatureView finalSignView = signView;
                                                OrgSignatureView finalStandSignMakError = standSignMakError;
                                                OrgSignatureView finalSignViewMakError = signViewMakError;
                                                OrgSignatureView finalStandSignMakError_buttom = standSignMakError_buttom;
                                                OrgSignatureView finalSignViewMakError_buttom = signViewMakError_buttom;
                                                OrgSignatureView finalStandSignMakError_top = standSignMakError_top;
                                                OrgSignatureView finalSignViewMakError_top = signViewMakError_top;
                                                Double finalUserTop_x = userTop_x;
                                                Double finalUserTop_y = userTop_y;
                                                Double finalStandTop_x = standTop_x;
                                                Double finalStandTop_y = standTop_y;
                                                int finalUserDataWidht = userDataWidht;
                                                int finalUserDataHeight = userDataHeight;
                                                int finalStandWidth = standWidth;
                                                int finalStandHeight = standHeight;
                                                ScrollView finalScrollView = scrollView;
                                                PlayBackModel finalPlayBackModel = playBackModel;
                                                Observable.create(new ObservableOnSubscribe<Object>() {
                                                    @Override
                                                    public void subscribe(ObservableEmitter<Object> e) throws Throwable {
                                                        playBackVideoUtils.textClickPlayVideo(comments, finalBaseBo
                                                                , finalStandSign
                                                                , finalSignView
                                                                , finalStandSignMakError
                                                                , finalSignViewMakError
                                                                , finalStandSignMakError_buttom
                                                                , finalSignViewMakError_buttom
                                                                , finalStandSignMakError_top
                                                                , finalSignViewMakError_top
                                                                , finalUserTop_x
                                                                , finalUserTop_y
                                                                , finalStandTop_x,
                                                                finalStandTop_y,
                                                                finalUserDataWidht,
                                                                finalUserDataHeight,
                                                                finalStandWidth,
                                                                finalStandHeight
                                                                , finalScrollView
                                                                , finalPlayBackModel);
                                                        // Emits once only after textClickPlayVideo returns.
                                                        // The emitted value itself carries nothing.
                                                        e.onNext("");
                                                    }
                                                }).subscribe(new EmRxJava<>());
                                            }
                                        }).subscribe(new EmRxJava<>());

                                Observable.fromIterable(userWorkPointList)
                                        .subscribeOn(Schedulers.io()).map(new Function<AreaPointModel.WordPointDataItem, AFDot>() {
                                            @Override
                                            public AFDot apply(AreaPointModel.WordPointDataItem item) throws Throwable {
                                                AFDot dot = DrawBusinessUtils.WordPointDataItem2AFDot(userTop_x,userTop_y,item);
                                                return dot;
                                            }
                                        }).toList().toObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<List<AFDot>>() {
                                            @Override
                                            public void accept(List<AFDot> dots) throws Throwable {
                                                // Uses the pen version computed from the local flag,
                                                // not the model's pen_version used by step-by-step
                                                // replay.
                                                signView.addDots(dots,finalUserDataWidht,finalUserDataHeight,finalPen_version);
                                            }
                                        }).subscribe(new EmRxJava<>());
                            }
                        },210);
                    }
                });

            }

        }

        int finalUserDataWidht = userDataWidht;
        int finalUserDataHeight = userDataHeight;
        ScrollView finalScrollView1 = scrollView;
        lvContent.invalidate() ;
        lvContent1.invalidate() ;
        PlaybackStartRunnable playbackStartRunnable = null;
        // Automatic playback starts 500 ms after the dialog is built, posted on the gif view.
        markCommentDialog.findViewById(R.id.lv_gif_view).postDelayed(playbackStartRunnable = new PlaybackStartRunnable(
                this,
                        tvCheckBack,
                        userWorkPointList,
                        standarWorkPointList,
                        initFirstFlag,
                        standSign,
                        isDrawStand,
                        standTop_x,
                        standTop_y,
                        standWidth,
                        standHeight,
                        playBackModel,
                        isDrawError,
                        playBackText2VoiceBOS,
                        lvContent,
                        lvContent1,
                        signView,
                        standSignMakError,
                        signViewMakError,
                        standSignMakError_buttom,
                        signViewMakError_buttom,
                        standSignMakError_top,
                        signViewMakError_top,
                        userTop_x,
                        userTop_y,
                        finalUserDataWidht,
                        finalUserDataHeight,
                        finalScrollView1),500);



        View ageWatch = markCommentDialog.findViewById(R.id.tv_age_watch);
        CustomOnClickListener clickListener  = null ;
        ageWatch.setOnClickListener(clickListener = new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                int delayTime = 0 ;
                // Only the very first replay waits 200 ms. Later presses, or presses after a chip
                // tap, start at once.
                if (initFirstFlag.get()){
                    initFirstFlag.set(false);
                    delayTime = 200  ;
                }

                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDrawPlayback.set(false);
                        KDXFUtils.getKdxfUtils().stopPlay();
                        standSignMakError.clear();
                        standSignMakError_top.clear();
                        standSignMakError_buttom.clear();
                        signViewMakError.clear();
                        signViewMakError_top.clear();
                        signViewMakError_buttom.clear();
                        standSign.clear();
                        signView.clear();
                        // Clearing every view and the queue before resetting both positions to 0
                        // ensures the new replay does not race leftover callbacks.
                        drawHanler.removeCallbacksAndMessages(null);
                        standarDrawPositon = 0;
                        userStandDrawPositon= 0  ;
                        tvCheckBack.setText("正在回放");

                        // The standard and user runnables share one handler and advance in turn.
                        // After a dot of type 2 the next dot waits 200 ms, otherwise 15 ms. For
                        // example, three normal dots followed by a type 2 dot take about 45 ms,
                        // and then the word pauses for 200 ms.
                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(standarDrawPositon < standarWorkPointList.size()){
                                    AreaPointModel.WordPointDataItem wordPointDataItem = standarWorkPointList.get(standarDrawPositon);
                                    standarDrawPositon++ ;
                                    AFDot dot =  DrawBusinessUtils.WordPointDataItem2AFDot(standTop_x,standTop_y,wordPointDataItem);
                                    standSign.addDot(dot,standWidth,standHeight,playBackModel.getStand_pen_version());


                                    if(dot.type == 2){
                                        drawHanler.postDelayed(this,200);
                                    }else{
                                        drawHanler.postDelayed(this,15);
                                    }
                                }else {
                                    // Whichever runnable finishes second resets the label, so the
                                    // text changes only when both words are fully drawn.
                                    if(userStandDrawPositon >= userWorkPointList.size()){
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        },0);



                        drawHanler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(userStandDrawPositon < userWorkPointList.size()){
                                    // Marks that user-stroke drawing has started during this
                                    // replay.
                                    isDrawError.set(true);
                                    AreaPointModel.WordPointDataItem wordPointDataItem = userWorkPointList.get(userStandDrawPositon);
                                    userStandDrawPositon++ ;
                                    AFDot dot =  DrawBusinessUtils.WordPointDataItem2AFDot(userTop_x,userTop_y,wordPointDataItem);
                                    // Each dot uses the model's own pen version, standard or user,
                                    // rather than the locally derived one.
                                    signView.addDot(dot,userDataWidht,userDataHeight,playBackModel.getPen_version());
                                    if(dot.type == 2){
                                        drawHanler.postDelayed(this,200);
                                    }else{
                                        drawHanler.postDelayed(this,15);
                                    }
                                }else {
                                    if(standarDrawPositon >= standarWorkPointList.size()){
                                        tvCheckBack.setText("重新回放");
                                    }
                                }
                            }
                        },0);
                    }
                },delayTime);
            }
        }) ;


        View lvCommentReStart = markCommentDialog.findViewById(R.id.lv_comment_restart);
        // The restart control gets the same views, flags and geometry as automatic playback, so
        // all of them must stay in step if any is added.
        lvCommentReStart.setOnClickListener(new WritingModelTestFragmentClosure57(this,
                initFirstFlag,
                isDrawPlayback,
                isDrawError,
                isDrawStand,
                standSignMakError,
                standSignMakError_top,
                standSignMakError_buttom,
                signViewMakError,
                signViewMakError_top,
                signViewMakError_buttom,
                standSign,
                signView,
                ivMoreComment,
                flViewInfo,
                lvContent,
                lvContent1,
                playBackText2VoiceBOS,
                playBackModel,
                feedbackTv,
                tvCheckBack,
                userWorkPointList,
                standarWorkPointList,
                standTop_x,
                standTop_y,
                standWidth,
                standHeight,
                userTop_x,
                userTop_y,
                finalUserDataWidht,
                finalUserDataHeight,
                scrollView));

         TextView tvDs = markCommentDialog.findViewById(R.id.tv_ds) ;
         // Removes every compound drawable from this label.
         tvDs.setCompoundDrawables(null,null,null,null);
        llCommentInfo.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {

                // Collapsed to expanded stops speech before animating. The flag flips after each
                // tap, and a new dialog always starts collapsed.
                if(!showMoreComment){
                    KDXFUtils.getKdxfUtils().stopPlay();
                    ivMoreComment.setImageResource(R.mipmap.ic_buttom);
                    startCommentAnimitionForm(flViewInfo ,lvContent);
                }else{
                    ivMoreComment.setImageResource(R.mipmap.ic_top);
                    startCommentAnimitionOut(flViewInfo ,lvContent);
                }

                showMoreComment = !showMoreComment  ;
            }
        });

        // Dismissal stops both handler-driven drawing and all audio, and detaches the listeners,
        // so no callbacks reach the views of a closed dialog.
        markCommentDialog.setOnDismissListener(dialog -> {
            drawHanler.removeCallbacksAndMessages(null);
            MediaPlayUtils.getMediaPlayUtils().stop();
            MediaPlayUtils.getMediaPlayUtils().setMediaPlayCompletion(null);
            KDXFUtils.getKdxfUtils().stopPlay();
            KDXFUtils.getKdxfUtils().setKdxfPlayListener(null);
            isCanShowScore = false  ;
            isDrawPlayback.set(false);
            initFirstFlag.set(false);
        });

    }


}
