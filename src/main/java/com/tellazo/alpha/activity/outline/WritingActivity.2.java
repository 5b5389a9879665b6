package com.tellazo.alpha.activity.outline;

import android.text.TextUtils;
import android.view.View;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.tellazo.alpha.R;
import com.tellazo.alpha.adapter.FeedbackCommentAdapter;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.bo.FeedbackCommitDetailBo;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.custom.CustomOnClickListener;
import com.tellazo.alpha.databinding.ActivityWritingBinding;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.fragment.WritingModel2Fragment;
import com.tellazo.alpha.fragment.WritingModel3Fragment;
import com.tellazo.alpha.fragment.WritingModel4Fragment;
import com.tellazo.alpha.fragment.WritingModel5Fragment;
import com.tellazo.alpha.model.AreaPointModel;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.FeedbackTagsModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习页
 */
public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {
    private WritingBaseFragment writingBaseFragment;
    private int category;
    int position;
    /**
     * Set before requesting battery info, so that the battery callback knows to show the pen
     * status dialog.
     */
    private boolean showPaintStateDialog;
    //true 橡皮擦
    private boolean rubber;
    /**
     * When true, the eraser is disabled and feedback is submitted with offline_id and type 1
     * instead of log_id and type 2.
     */
    private boolean isOffline;
    //反馈 新逻辑
    List<FeedbackTagsModel> feedbackScore = new ArrayList<>();
    //反馈 新逻辑 评分是否选择
    private boolean isSelectScoreTag1 = false;
    private boolean isSelectScoreTag2 = false;
    private boolean isSelectScoreTag3 = false;
    private boolean isSelectScoreTag4 = false;
    //反馈 新逻辑 确定后的评分选择
    private boolean isSelectScoreTag1Enter = false;
    private boolean isSelectScoreTag2Enter = false;
    private boolean isSelectScoreTag3Enter = false;
    private boolean isSelectScoreTag4Enter = false;
    //反馈 新逻辑 是否点击确定
    private boolean isClickScoreEnter = false;
    //反馈 新逻辑 评分提交数据
    JSONArray jsonArray = new JSONArray();
    //反馈 新逻辑 练习结束是否反馈过
    private boolean isFeedback = false;
    //反馈 新逻辑 练习结束评分
    List<FeedbackCheckModel> feedbackCheckModelScore = new ArrayList<>();
    //反馈 新逻辑 练习结束评论
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    //反馈 新逻辑 评论Adapter
    public FeedbackCommentAdapter feedbackCommentAdapter;
    /**
     * When true, the category is treated as 3 for choosing the fragment type.
     */
    private boolean isStreng;
    List<AreaPointModel.AreaDataItemModel> mAreaDataItemModels;
    PlayBackModel playBackModel;
    AreaPointModel areaPointModel;

    @Override
    protected void onClick() {
        binding.ivBack.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Back goes to the fragment's exit() when a fragment is loaded. It finishes
                // directly only when there is none.
                if (null == writingBaseFragment) {
                    finish();
                    return;
                }
                writingBaseFragment.exit();
            }
        });

        binding.tutorCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tutorRl.setVisibility(View.GONE);
            }
        });


        /**
         * 是否链接笔
         */

        binding.lvStartSearch.setOnClickListener(new CustomOnClickListener(true) {
            @Override
            public void onClickNext(View v) {
                // Ignores taps while a connection attempt is in progress. The in-progress state is
                // detected only by the label text, so this check depends on that exact string.
                if (TextUtils.equals(binding.tvConnectText.getText().toString(), "连接中...")) {
                    return;
                }
                // When the pen is connected, showPaintStateDialog marks that the battery response
                // should open the status dialog. Otherwise the connect dialog is shown.
                if (paintImp.getPaintState() == PaintStateEm.CONNECT) {
                    showPaintStateDialog = true;
                    paintImp.requestBatInfo();
                } else {
                    showConnectMessageDialog(false);
                }
            }
        });

        /**
         * 橡皮擦
         */
        binding.tvRubber.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // The eraser is unavailable offline or before the practice fragment exists.
                if (isOffline) return;
                if (null == writingBaseFragment) {
                    return;
                }
                // Turning the eraser off is always allowed. Turning it on requires that the
                // practice is not complete and that something has already been written.
                if (rubber) {
                    // When rubber is true, this call and the one after the if/else both pass
                    // false, so the fragment receives rubber(false) twice.
                    writingBaseFragment.rubber(!rubber);
                } else {
                    if (writingBaseFragment.isComp()) {
                        ToastUtils.toastMessage("练习已完成不支持擦除");
                        return;
                    }
                    if (!writingBaseFragment.getWriteStatus()) {
                        ToastUtils.toastMessage("暂无可擦除汉字哦");
                        return;
                    }
                }
                writingBaseFragment.rubber(!rubber);
                // The button label follows the toggled state, "完成擦除" while erasing.
                rubber = !rubber;
                if (rubber) {
                    binding.tvRubber.setText("完成擦除");
                } else {
                    binding.tvRubber.setText("橡皮擦");
                }
            }
        });
        binding.imTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.tutorEnterBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.tutorOpenRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.tutorCloseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.imTeacherSoundClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound flag and the icon are switched together. The icon shown represents the
                // state before the tap.
                if (MMKVManager.isSoundOpen()) {
                    binding.imTeacherSoundClose.setImageResource(R.mipmap.start_sound_open);
                    MMKVManager.changeSoundOpen(false);
                } else {
                    binding.imTeacherSoundClose.setImageResource(R.mipmap.start_sound_close);
                    MMKVManager.changeSoundOpen(true);
                }
            }
        });

        /**
         *   反馈 新逻辑 练习结束后 打开评论选择界面
         */
        binding.feedBackContinuedPracticeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束点击评论
                if (isFeedback) {
                    // The fragment casts below depend on category matching the fragment type
                    // created for it: 1 uses Model2, 2 and 4 use Model3, 9 uses Model4, and 3 or
                    // 12 use Model5. isStreng overrides the category to 3, so it always takes the
                    // Model5 cast. Any other category shows no dialog but still closes the
                    // feedback panel.
                    int category = WritingActivity.this.category;
                    if (isStreng) {
                        category = 3;
                    }
                    switch (category) {
                        case 1:
                            ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 2:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 4:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 9:
                            ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 3:
                        case 12:
                            ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                    }
                    binding.svView.setVisibility(View.GONE);
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    // Removes only the head of the comment list, and does nothing when the list is
                    // empty. Each way of leaving feedback consumes exactly one pending comment.
                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                } else {
                    //和练习同时点击提交评论按钮，只完成评分
                    if (binding.feedbackCommentResult1Tv.getVisibility() == View.GONE &&
                            binding.feedbackCommentResult2Tv.getVisibility() == View.GONE &&
                            binding.feedbackCommentResult3Tv.getVisibility() == View.GONE &&
                            binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        //加弹窗，是否提交评分
                        if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.GONE) {
                            binding.feedbackScoreNoCommentTipRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE ||
                                binding.feedbackCommentResult2Tv.getVisibility() == View.VISIBLE || binding.feedbackCommentResult3Tv.getVisibility() == View.VISIBLE) {
                            //和练习同时点击提交评论按钮，完成评分和评论
                            int type = isOffline ? 1 : 2;
                            // Both a score and at least the first comment slot are set. One call
                            // sends the score JSON and the adapter's comments together.
                            if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE && binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                if (isOffline) {
                                    try {
                                        ((WritingController) publicControll).commitOfflineFeedbackAll(type, 1, 2, mAreaDataItemModels.get(position).getOffline_id(), jsonArray.toString(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        ((WritingController) publicControll).commitFeedbackAll(type, 1, 2, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(),
                                                jsonArray.toString(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            //和练习同时点击提交评论按钮，完成评分
                            if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE && binding.feedbackCommentResult1Tv.getVisibility() == View.GONE) {
                                if (isOffline) {
                                    ((WritingController) publicControll).commitOfflineFeedback(type, 1, mAreaDataItemModels.get(position).getOffline_id(), jsonArray.toString())
                                            .doOnNext(model -> {
                                            }).subscribe(new EmRxJava());

                                } else {
                                    ((WritingController) publicControll).commitFeedback(type, 1, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                            .doOnNext(model -> {
                                            }).subscribe(new EmRxJava());
                                }
                            }
                            //和练习同时点击提交评论按钮，完成评论
                            if (binding.feedbackScoreResultTv.getVisibility() == View.GONE && binding.feedbackCommentResult1Tv.getVisibility() == View.VISIBLE) {
                                if (isOffline) {
                                    try {
                                        ((WritingController) publicControll).commitOfflineFeedback(type, 2, mAreaDataItemModels.get(position).getOffline_id(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        ((WritingController) publicControll).commitFeedback(type, 2, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(),
                                                feedbackCommentAdapter.getComment().toString())
                                                .doOnNext(model -> {
                                                }).subscribe(new EmRxJava());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            // The success toast is shown as soon as the requests are subscribed.
                            // It does not wait for their results.
                            ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null));
                        }

                        // The same category-to-fragment mapping appears here, except that case 12
                        // is not listed, so category 12 shows no dialog on this path. Keep this
                        // mapping in step with the other copies if fragment types change.
                        int category = WritingActivity.this.category;
                        if (isStreng) {
                            category = 3;
                        }
                        switch (category) {
                            case 1:
                                ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 2:
                                ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 4:
                                ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 9:
                                ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                            case 3:
                                ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                                break;
                        }
                        binding.svView.setVisibility(View.GONE);
                        binding.feedbackBackgroundRl.setVisibility(View.GONE);
                        MMKVManager.setFeedback(false);
                        if (playBackModel.getComments().size() != 0) {
                            playBackModel.getComments().remove(0);
                        }
                    }
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评分打开评分框
         */

        binding.feedbackScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束后点击评分
                if (isFeedback) {
                    ((WritingController) publicControll).getFeedbackTags(1)
                            .doOnNext(model -> {

                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackScoreRl.getVisibility() == View.GONE) {
                                    binding.feedbackScoreRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCheckScoreBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCheckScoreBackIm.setVisibility(View.VISIBLE);
                                }

                                feedbackScore = model.getData();
                                // Only the first four tags are mapped, to the four fixed tag
                                // views; extra tags are ignored. With fewer than four tags, the
                                // remaining views keep their previous text.
                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                        case 1:
                                            binding.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                        case 2:
                                            binding.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;
                                        case 3:
                                            binding.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                            if (feedbackCheckModelScore.size() > 0 && feedbackCheckModelScore.get(0).getTag_name().equals(model.getData().get(i).getName())) {
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;

                                    }
                                }
                            }).subscribe(new EmRxJava());

                    //和练习同时点击评分
                } else {
                    ((WritingController) publicControll).getFeedbackTags(1)
                            .doOnNext(model -> {
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackScoreRl.getVisibility() == View.GONE) {
                                    binding.feedbackScoreRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackScoreBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackScoreBackIm.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackScoreEnterIm.getVisibility() == View.GONE) {
                                    binding.feedBackScoreEnterIm.setVisibility(View.VISIBLE);
                                }
                                feedbackScore = model.getData();

                                // Reopening the score page during practice discards any
                                // unconfirmed pick. The working selection is reset to the last
                                // confirmed one, and the highlight is redrawn to match it.
                                isSelectScoreTag1 = isSelectScoreTag1Enter;
                                isSelectScoreTag2 = isSelectScoreTag2Enter;
                                isSelectScoreTag3 = isSelectScoreTag3Enter;
                                isSelectScoreTag4 = isSelectScoreTag4Enter;
                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                                for (int i = 0; i < model.getData().size(); i++) {
                                    switch (i) {
                                        case 0:
                                            binding.feedbackScoreTag1Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag1Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 1:
                                            binding.feedbackScoreTag2Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag2Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 2:
                                            binding.feedbackScoreTag3Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag3Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                            }
                                            break;
                                        case 3:
                                            binding.feedbackScoreTag4Tv.setText(model.getData().get(i).getName());
                                            if (isSelectScoreTag4Enter) {
                                                binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                                                binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                                            }
                                            break;

                                    }
                                }
                            }).subscribe(new EmRxJava());
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评分页返回打开反馈界面
         */

        binding.feedBackScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the main feedback panel and refreshes the continue or submit image.
                // The current selections are kept and not confirmed.
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 练习结束后评分页返回反馈界面
         */

        binding.feedBackCheckScoreBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Review-mode back button. This just swaps the panels and leaves the continue
                // image unchanged.
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 点击评分页确定
         */

        binding.feedBackScoreEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有选择分数
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_score_unselect_enter_toast_layout, null));
                    return;
                }
                // Everything inside this block runs only if the main panel is currently GONE,
                // which is the case while the score page is open.
                isClickScoreEnter = true;
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    // This check repeats the guard above. Since the guard returned on no
                    // selection, the else branch is the one that runs here.
                    if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.feedback_black));
                        binding.feedbackScoreResultTv.setVisibility(View.GONE);
                    } else {
                        binding.feedbackScoreTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                        binding.feedbackScoreTv.setTextColor(getResources().getColor(R.color.white));
                        binding.feedbackScoreResultTv.setVisibility(View.VISIBLE);
                        // The selected index must be within feedbackScore. The tag views are
                        // filled by index from the same list, so tag N maps to feedbackScore.get(N
                        // - 1). The chosen tag becomes the confirmed selection and is added to
                        // jsonArray as {"tag_id", "content"}.
                        if (isSelectScoreTag1) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(0).getName());
                            isSelectScoreTag1Enter = true;
                            isSelectScoreTag2Enter = false;
                            isSelectScoreTag3Enter = false;
                            isSelectScoreTag4Enter = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // tag_id is sent as a string, for example an id of 5 is sent as
                                // "5".
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(0).getId()));
                                jsonObject.put("content", feedbackScore.get(0).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);

                        }
                        if (isSelectScoreTag2) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(1).getName());
                            isSelectScoreTag1Enter = false;
                            isSelectScoreTag2Enter = true;
                            isSelectScoreTag3Enter = false;
                            isSelectScoreTag4Enter = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(1).getId()));
                                jsonObject.put("content", feedbackScore.get(1).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                        if (isSelectScoreTag3) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(2).getName());
                            isSelectScoreTag1Enter = false;
                            isSelectScoreTag2Enter = false;
                            isSelectScoreTag3Enter = true;
                            isSelectScoreTag4Enter = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(2).getId()));
                                jsonObject.put("content", feedbackScore.get(2).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                        if (isSelectScoreTag4) {
                            binding.feedbackScoreResultTv.setText(feedbackScore.get(3).getName());
                            isSelectScoreTag1Enter = false;
                            isSelectScoreTag2Enter = false;
                            isSelectScoreTag3Enter = false;
                            isSelectScoreTag4Enter = true;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tag_id", String.valueOf(feedbackScore.get(3).getId()));
                                jsonObject.put("content", feedbackScore.get(3).getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                    }
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 点击评论打开评论选择框
         */

        binding.feedbackCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束后点击评论
                if (isFeedback) {
                    ((WritingController) publicControll).getFeedbackTags(2)
                            .doOnNext(model -> {

                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                    binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCheckCommentBackIm.getVisibility() == View.GONE) {
                                    binding.feedBackCheckCommentBackIm.setVisibility(View.VISIBLE);
                                }
                                // feedbackScore is reused to hold the comment tags here. The
                                // comment confirm handler matches against this list, so it must
                                // hold comment tags whenever that handler runs.
                                feedbackScore = model.getData();
                                // 评论
                                feedbackCommentAdapter.updateTags(model.getData());
                                // 检查评论列表
                                feedbackCommentAdapter.updateCheckComments(playBackModel.getComments(), feedbackCheckModelNew, isFeedback);

                                feedbackCommentAdapter.notifyDataSetChanged();
                            }).subscribe(new EmRxJava());
                    //和练习同时点击评论
                } else {
                    ((WritingController) publicControll).getFeedbackTags(2)
                            .doOnNext(model -> {
                                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                    binding.feedbackMainRl.setVisibility(View.GONE);
                                }
                                if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                    binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                                }

                                if (binding.feedBackCommentEnterIm.getVisibility() == View.GONE) {

                                    binding.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                                }
                                if (binding.feedBackCommentBackIm.getVisibility() == View.GONE) {

                                    binding.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                                }

                                feedbackScore = model.getData();
                                // 评论
                                feedbackCommentAdapter.updateComments(playBackModel.getComments());
                                // 评论列表
                                feedbackCommentAdapter.updateTags(model.getData());

                                feedbackCommentAdapter.notifyDataSetChanged();


                            }).subscribe(new EmRxJava());
                }
            }
        });

        /**
         * 反馈 新逻辑 练习结束后点击评论界面返回反馈界面
         */

        binding.feedBackCheckCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评论界面返回反馈界面
         */

        binding.feedBackCommentBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 点击评论页确定
         */

        binding.feedBackCommentEnterIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有选择评论
                if (feedbackCommentAdapter.getCommentDetail().size() == 0 || feedbackCommentAdapter.isSelectQuestion()) {
                    ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_comment_unselect_enter_toast_layout, null));
                    return;
                }
                if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                    binding.feedbackMainRl.setVisibility(View.VISIBLE);
                    // The outer guard already returned on an empty selection, so this branch runs
                    // only if the selection changes between the two calls.
                    if (feedbackCommentAdapter.getCommentDetail().size() == 0) {
                        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_unselect_bg);
                        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.feedback_black));
                        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);

                    } else {

                        //保持选择状态
                        feedbackCommentAdapter.keepEnterStatus();
                        binding.feedbackCommentResult1Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                        binding.feedbackCommentResult3Tv.setVisibility(View.GONE);
                        binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                        binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));


                        // Only the first three selected comments get a result slot; i > 2 stops
                        // the loop. A comment is shown only when its tag_id matches one of the
                        // tags in feedbackScore, which at this point holds the comment tags most
                        // recently loaded by getFeedbackTags(2).
                        for (int i = 0; i < feedbackCommentAdapter.getCommentDetail().size(); i++) {
                            if (i > 2) {
                                break;
                            }
                            if (i == 0) {

                                for (int j = 0; j < feedbackScore.size(); j++) {
                                    if (feedbackScore.get(j).getId() == ((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id()) {
                                        binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                        binding.feedbackCommentResult1Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                    }
                                }

                            }
                            if (i == 1) {
                                for (int j = 0; j < feedbackScore.size(); j++) {
                                    if (feedbackScore.get(j).getId() == ((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id()) {
                                        if (((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i - 1)).getTag_id() == 7) {
                                            //第一条为 tag 7 时，按宽度放到第二或第三个位置
                                            int finalI = i;
                                            // When the first comment has tag id 7, where the
                                            // second comment goes depends on the first chip's
                                            // rendered width. That width is only known after
                                            // layout, so placement is deferred to a posted
                                            // Runnable. finalI captures the loop index for use
                                            // inside the Runnable.
                                            binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs after layout so both widths are measured. If
                                                    // the first comment is wider than half the comment
                                                    // button, the second comment goes to the third slot;
                                                    // otherwise it takes the second slot.
                                                    if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult3Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    }
                                                }
                                            });
                                        } else if (((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id() == 7) {
                                            //第二条为 tag 7 时，过宽则移到第三个位置
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                            int finalI = i;
                                            binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult3Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                        binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(finalI)).getContent());
                                                    }
                                                }
                                            });
                                        } else {
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult2Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                        }
                                    }
                                }
                            }
                            if (i == 2) {
                                for (int j = 0; j < feedbackScore.size(); j++) {
                                    if (feedbackScore.get(j).getId() == ((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getTag_id()) {
                                        // The third comment fills slot three only if that slot is
                                        // still GONE. Posted Runnables from the i == 1 branch run
                                        // later, so at this point slot three is usually still
                                        // free.
                                        if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            binding.feedbackCommentResult3Tv.setText(((FeedbackCommitDetailBo) feedbackCommentAdapter.getCommentDetail().get(i)).getContent());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Posted so it runs after the slot-placement Runnables queued above. The
                    // "more" indicator (result4) appears when there are more than three comments,
                    // or exactly three when isShowPointPointPoint() reports that they don't all
                    // fit.
                    binding.feedbackCommentResult2Tv.post(new Runnable() {
                        @Override
                        public void run() {

                            if (feedbackCommentAdapter.getCommentDetail().size() > 3) {
                                binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                            } else if (feedbackCommentAdapter.getCommentDetail().size() == 3 && isShowPointPointPoint()) {
                                binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                            } else {
                                binding.feedbackCommentResult4Tv.setVisibility(View.GONE);

                            }
                        }
                    });
                    changeFeedBackContinuedPracticeIm();
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackCommentRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 评分页评分选择
         */

        binding.feedbackScoreTag1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //练习结束不需要改变显示
                if (isFeedback) return;
                // The four score tags act as a single-choice group. From no selection the clicked
                // tag is selected. Clicking the selected tag clears it. Clicking another tag moves
                // the selection to it. Each branch updates the flags and the two affected
                // backgrounds together.
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag2 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag1 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                }
            }
        });

        binding.feedbackScoreTag2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束不需要改变显示
                if (isFeedback) return;
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag2 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag2 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);

                }
            }
        });

        binding.feedbackScoreTag3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束不需要改变显示
                if (isFeedback) return;
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = false;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);


                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    isSelectScoreTag3 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag3 = true;
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);


                }
            }
        });

        binding.feedbackScoreTag4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //练习结束不需要改变显示
                if (isFeedback) return;
                if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && isSelectScoreTag4) {
                    isSelectScoreTag4 = false;
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);


                } else if (isSelectScoreTag1 && !isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag1 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag1Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && isSelectScoreTag2 && !isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag2 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag2Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                } else if (!isSelectScoreTag1 && !isSelectScoreTag2 && isSelectScoreTag3 && !isSelectScoreTag4) {
                    isSelectScoreTag3 = false;
                    isSelectScoreTag4 = true;
                    binding.feedbackScoreTag3Tv.setBackgroundResource(R.drawable.feedback_score_tags_unselect_bg);
                    binding.feedbackScoreTag4Tv.setBackgroundResource(R.drawable.feedback_score_tags_select_bg);


                }
            }
        });


        /**
         * 反馈 新逻辑 评分/评论页关闭
         */

        binding.feedBackCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //反馈主界面显示时关闭反馈
                if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                    // Closing while the main feedback panel is visible ends feedback the same way
                    // submitting does. It shows the fragment's mark dialog, hides the feedback
                    // overlay, clears the persisted feedback flag and drops the first playback
                    // comment.
                    int category = WritingActivity.this.category;
                    if (isStreng) {
                        category = 3;
                    }
                    switch (category) {
                        case 1:
                            ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 2:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 4:
                            ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 9:
                            ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                        case 3:
                            ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                            break;
                    }
                    binding.svView.setVisibility(View.GONE);
                    binding.feedbackBackgroundRl.setVisibility(View.GONE);
                    MMKVManager.setFeedback(false);
                    if (playBackModel.getComments().size() != 0) {
                        playBackModel.getComments().remove(0);
                    }
                }
                // On the score or comment sub-page, the close button returns to the main panel
                // rather than ending feedback. During practice it also refreshes the continue
                // button.
                if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (binding.feedbackScoreRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackScoreRl.setVisibility(View.GONE);
                    }
                }
                if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                    if (isFeedback) {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (binding.feedbackMainRl.getVisibility() == View.GONE) {
                            binding.feedbackMainRl.setVisibility(View.VISIBLE);
                            changeFeedBackContinuedPracticeIm();
                        }
                    }
                    if (binding.feedbackCommentRl.getVisibility() == View.VISIBLE) {
                        binding.feedbackCommentRl.setVisibility(View.GONE);
                    }
                }
            }
        });

        /**
         * 反馈 新逻辑 评分后没有选择评论点击完成的弹窗 关闭弹窗
         */

        binding.feedbackScoreNoCommentTipCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 反馈 新逻辑 评分后没有选择评论点击完成的弹窗 提交分数
         */

        binding.feedbackScoreNoCommentTipCommitIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits the score without a comment and then closes feedback. Closing happens
                // even when no score result is visible, in which case nothing is sent.
                if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                    int type = isOffline ? 1 : 2;
                    // This repeats the enclosing condition, so the submission always runs inside
                    // this block.
                    if (binding.feedbackScoreResultTv.getVisibility() == View.VISIBLE) {
                        if (isOffline) {
                            ((WritingController) publicControll).commitOfflineFeedback(type, 1, mAreaDataItemModels.get(position).getOffline_id(), jsonArray.toString())
                                    .doOnNext(model -> {
                                    }).subscribe(new EmRxJava());

                        } else {
                            ((WritingController) publicControll).commitFeedback(type, 1, areaPointModel.getLog_id(), mAreaDataItemModels.get(position).getQuestion_id(), mAreaDataItemModels.get(position).getChild_question_id(), jsonArray.toString())
                                    .doOnNext(model -> {
                                    }).subscribe(new EmRxJava());
                        }
                    }

                    ToastUtils.toastMessage1(View.inflate(getApplicationContext(), R.layout.feedback_success_toast_layout, null));
                }
                int category = WritingActivity.this.category;
                if (isStreng) {
                    category = 3;
                }
                switch (category) {
                    case 1:
                        ((WritingModel2Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 2:
                        ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 4:
                        ((WritingModel3Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 9:
                        ((WritingModel4Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                    case 3:
                        ((WritingModel5Fragment) writingBaseFragment).markCommentDialog.show();
                        break;
                }
                binding.svView.setVisibility(View.GONE);
                binding.feedbackBackgroundRl.setVisibility(View.GONE);
                MMKVManager.setFeedback(false);
                if (playBackModel.getComments().size() != 0) {
                    playBackModel.getComments().remove(0);
                }
                if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                    binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 反馈 新逻辑 评分后没有选择评论点击完成的弹窗 返回进入评论页面
         */

        binding.feedbackScoreNoCommentTipBackIm.setOnClickListener(new View.OnClickListener() {
            // From the no-comment tip, the user goes back into the comment page in practice mode.
            // This reloads the comment tags, hides the tip and shows the confirm and back buttons.
            @Override
            public void onClick(View view) {
                ((WritingController) publicControll).getFeedbackTags(2)
                        .doOnNext(model -> {
                            if (binding.feedbackMainRl.getVisibility() == View.VISIBLE) {
                                binding.feedbackMainRl.setVisibility(View.GONE);
                            }

                            if (binding.feedbackCommentRl.getVisibility() == View.GONE) {
                                binding.feedbackCommentRl.setVisibility(View.VISIBLE);
                            }

                            if (binding.feedbackScoreNoCommentTipRl.getVisibility() == View.VISIBLE) {
                                binding.feedbackScoreNoCommentTipRl.setVisibility(View.GONE);
                            }

                            if (binding.feedBackCommentEnterIm.getVisibility() == View.GONE) {

                                binding.feedBackCommentEnterIm.setVisibility(View.VISIBLE);
                            }
                            if (binding.feedBackCommentBackIm.getVisibility() == View.GONE) {

                                binding.feedBackCommentBackIm.setVisibility(View.VISIBLE);
                            }

                            feedbackScore = model.getData();
                            // 评论
                            feedbackCommentAdapter.updateComments(playBackModel.getComments());
                            // 评论列表
                            feedbackCommentAdapter.updateTags(model.getData());

                            feedbackCommentAdapter.notifyDataSetChanged();
                        }).subscribe(new EmRxJava());
            }
        });

        /**
         * Tutor 点击打开提示框
         */
        binding.teacherTipIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Shows the tutor tip panel only when it is hidden. Repeated taps have no further
                // effect.
                if (binding.teacherTipRl.getVisibility() == View.GONE) {
                    binding.teacherTipRl.setVisibility(View.VISIBLE);
                }
            }
        });


        /**
         * Tutor 关闭提示框
         */
        binding.teacherTipRlTv5.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.teacherTipRl.getVisibility() == View.VISIBLE) {
                    binding.teacherTipRl.setVisibility(View.GONE);
                }
            }
        });

        /**
         * Tutor 点击设置打开设置页面
         */

        binding.writingSettingIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                if (binding.writingSettingBg.getVisibility() == View.GONE) {
                    binding.writingSettingBg.setVisibility(View.VISIBLE);
                    // The settings sheet reflects the three persisted flags each time it opens.
                    // The toggle handlers below write the flag first and then redraw the same row.
                    if (MMKVManager.isOpenCOUNSELLING()) {
                        binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                        binding.writingSettingTip1OpenIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip1CloseIm.setVisibility(View.GONE);
                        binding.writingSettingTip1Tv.setText("适合汉字书写初学者，会实时干预并辅导错别字、笔顺错误、严重问题等。");
                    } else {
                        binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                        binding.writingSettingTip1OpenIm.setVisibility(View.GONE);
                        binding.writingSettingTip1CloseIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip1Tv.setText("适合有一定书写基础，掌握基本书写规律的用户，不会对错别字、笔顺错误、严重问题等进行实时干预和辅导，只保留自动评分。");
                    }
                    if (MMKVManager.isOpenHandTip()) {
                        binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                        binding.writingSettingTip2OpenIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip2CloseIm.setVisibility(View.GONE);
                        binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，语音提醒。");
                    } else {
                        binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                        binding.writingSettingTip2OpenIm.setVisibility(View.GONE);
                        binding.writingSettingTip2CloseIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，不语音提醒。");
                    }
                    if (MMKVManager.isOpenTeacherSound()) {
                        binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                        binding.writingSettingTip3OpenIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip3CloseIm.setVisibility(View.GONE);
                        binding.writingSettingTip3Tv.setText("获得星星时，播放奖励音效。");
                    } else {
                        binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                        binding.writingSettingTip3OpenIm.setVisibility(View.GONE);
                        binding.writingSettingTip3CloseIm.setVisibility(View.VISIBLE);
                        binding.writingSettingTip3Tv.setText("获得星星时，不播放奖励音效。");
                    }
                }
            }
        });

        /**
         * Tutor 设置切换实时干预
         */
        binding.writingSettingTip1Rl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the real-time intervention flag, with the matching background, icon and
                // description.
                if (MMKVManager.isOpenCOUNSELLING()) {
                    MMKVManager.changeOpenCOUNSELLING(false);
                    binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                    binding.writingSettingTip1OpenIm.setVisibility(View.GONE);
                    binding.writingSettingTip1CloseIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip1Tv.setText("适合有一定书写基础，掌握基本书写规律的用户，不会对错别字、笔顺错误、严重问题等进行实时干预和辅导，只保留自动评分。");

                } else {
                    MMKVManager.changeOpenCOUNSELLING(true);
                    binding.writingSettingTip1Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                    binding.writingSettingTip1OpenIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip1CloseIm.setVisibility(View.GONE);
                    binding.writingSettingTip1Tv.setText("适合汉字书写初学者，会实时干预并辅导错别字、笔顺错误、严重问题等。");

                }
            }
        });

        /**
         * Tutor 设置切换语音提醒
         */
        binding.writingSettingTip2Rl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the hooked-wrist voice reminder flag.
                if (MMKVManager.isOpenHandTip()) {
                    MMKVManager.changeOpenHandTip(false);
                    binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                    binding.writingSettingTip2OpenIm.setVisibility(View.GONE);
                    binding.writingSettingTip2CloseIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，不语音提醒。");

                } else {
                    MMKVManager.changeOpenHandTip(true);
                    binding.writingSettingTip2Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                    binding.writingSettingTip2OpenIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip2CloseIm.setVisibility(View.GONE);
                    binding.writingSettingTip2Tv.setText("系统检测到勾手腕时，语音提醒。");

                }
            }
        });

        /**
         * Tutor 设置切换奖励音效
         */
        binding.writingSettingTip3Rl.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Toggles the star reward sound flag.
                if (MMKVManager.isOpenTeacherSound()) {
                    MMKVManager.changeOpenTeacherSound(false);
                    binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_close_bg);
                    binding.writingSettingTip3OpenIm.setVisibility(View.GONE);
                    binding.writingSettingTip3CloseIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip3Tv.setText("获得星星时，不播放奖励音效。");

                } else {
                    MMKVManager.changeOpenTeacherSound(true);
                    binding.writingSettingTip3Rl.setBackgroundResource(R.drawable.tutor_button_open_bg);
                    binding.writingSettingTip3OpenIm.setVisibility(View.VISIBLE);
                    binding.writingSettingTip3CloseIm.setVisibility(View.GONE);
                    binding.writingSettingTip3Tv.setText("获得星星时，播放奖励音效。");

                }
            }
        });

        /**
         * Tutor 设置关闭页面
         */
        binding.writingSettingCloseIm.setOnClickListener(new CustomOnClickListener() {
            @Override
            public void onClickNext(View v) {
                // Hides the settings sheet. Changes have already been persisted by each toggle.
                if (binding.writingSettingBg.getVisibility() == View.VISIBLE) {
                    binding.writingSettingBg.setVisibility(View.GONE);
                }
            }
        });

    }

}
