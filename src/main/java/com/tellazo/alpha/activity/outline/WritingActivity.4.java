package com.tellazo.alpha.activity.outline;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.tellazo.alpha.R;
import com.tellazo.alpha.base.ConnectBaseActivity;
import com.tellazo.alpha.contor.couse.WritingController;
import com.tellazo.alpha.databinding.ActivityWritingBinding;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.rxjava.EmRxJava;
import com.tellazo.alpha.utils.ActivityResourcesCheck;

import java.util.ArrayList;
import java.util.List;

public class WritingActivity extends ConnectBaseActivity<ActivityWritingBinding> implements IAFPenDotListener {
    private int log_id;

    private int category;

    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();
    PlayBackModel playBackModel;

    /**
     * Merges the given feedback into feedbackCheckModelNew and fills at most three result lines
     * plus an overflow marker. Entries from earlier calls stay in the list, because it is never
     * cleared here. playBackModel must already be set, and every getContent() and
     * getScore_comment() must be non-null.
     */
    public void changeCommentStatus(List<FeedbackCheckModel> feedbackCheckModel) {
        for (int i = 0; i < feedbackCheckModel.size(); i++) {
            feedbackCheckModelNew.add(feedbackCheckModel.get(i));
        }
        // For each entry that has content but is not already an item 7, a copy tagged as item 7
        // ("写意见") is inserted after it. The copy carries the written content, while the original
        // keeps its tag name.
        for (int i = 0; i < feedbackCheckModel.size(); i++) {
            if (!feedbackCheckModel.get(i).getContent().equals("") && !feedbackCheckModel.get(i).getContent().isEmpty()) {
                if (feedbackCheckModel.get(i).getScore_feedback_item_id() != 7) {
                    FeedbackCheckModel model = new FeedbackCheckModel();
                    model.setId(feedbackCheckModel.get(i).getId());
                    model.setScore_feedback_id(feedbackCheckModel.get(i).getScore_feedback_id());
                    model.setOpinion_type(feedbackCheckModel.get(i).getOpinion_type());
                    model.setScore_feedback_item_id(7);
                    model.setExtra_tag_id(feedbackCheckModel.get(i).getExtra_tag_id());
                    model.setContent(feedbackCheckModel.get(i).getContent());
                    model.setScore_comment(feedbackCheckModel.get(i).getScore_comment());
                    model.setCreate_time(feedbackCheckModel.get(i).getCreate_time());
                    model.setUpdate_time(feedbackCheckModel.get(i).getUpdate_time());
                    model.setOpinion_type_text(feedbackCheckModel.get(i).getOpinion_type_text());
                    model.setTag_name("写意见");
                    model.setTag_extra_name(feedbackCheckModel.get(i).getTag_extra_name());

                    // The index comes from the input list, but earlier insertions have already
                    // shifted feedbackCheckModelNew. For input [A,B], inserting A' at 1 gives
                    // [A,A',B], and inserting B' at 2 then gives [A,B',A',B].
                    feedbackCheckModelNew.add(i + 1, model);
                }
            }
        }

        // Only positions 0 to 2 of the merged list can fill a result line. The header styling
        // below still applies whenever any type 2 entry is present.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {

                binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                // Styling is applied before this check, so an entry past position 2 still marks
                // the header as selected before the loop stops.
                if (i > 2) {
                    break;
                }
                // Position 0 always goes to line 1, and only when its score_comment matches a
                // summary in playBackModel's comments.
                if (i == 0) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                binding.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                            } else {
                                binding.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                            }
                        }

                    }
                }
                // Position 1 goes to line 2 or line 3. If line 1 (or line 2 itself) measures wider
                // than half the header, the text moves down to line 3. Numbering is i or i+1,
                // depending on whether the entry shares its score_comment with position 0.
                if (i == 1) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {

                            if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {
                                    int finalI1 = i;
                                    // Widths are only known after layout, so the check is posted
                                    // to run after the current pass. Until then, getWidth() would
                                    // return the value from before the new text was laid out.
                                    binding.feedbackCommentResult1Tv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            } else {
                                                binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText((finalI) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                    }
                                }
                            } else {
                                if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {
                                    int finalI1 = i;
                                    binding.feedbackCommentResult1Tv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (binding.feedbackCommentResult1Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult3Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            } else {
                                                binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                if (feedbackCheckModelNew.get(finalI1).getScore_feedback_item_id() == 7) {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getContent());
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setText((finalI1 + 1) + "." + feedbackCheckModelNew.get(finalI1).getTag_name());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        // This branch first shows the raw content without a
                                        // number. The posted runnable then replaces it with a
                                        // numbered text in line 2 or line 3.
                                        binding.feedbackCommentResult2Tv.setText((feedbackCheckModelNew.get(i).getContent()));
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult2Tv.getWidth() > binding.feedbackCommentTv.getWidth() / 2) {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // Position 2 only ever targets line 3, and only while line 3 is still GONE. This
                // block runs synchronously, before the runnables posted for position 1, so at this
                // point line 3 is GONE unless an earlier call made it visible. Those runnables may
                // later overwrite line 3's text.
                if (i == 2) {
                    for (int j = 0; j < playBackModel.getComments().size(); j++) {
                        if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                            // The number prefix depends on how many of the three leading entries
                            // share a score_comment. All three equal gives i-1, which is 1. The
                            // first two equal gives i, which is 2. Otherwise it is i+1, which is
                            // 3.
                            if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) && feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModel.get(i - 2).getScore_comment())) {
                                //如果同时3种同时存在
                                if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                    } else {
                                        binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                    }
                                }
                            } else if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                //如果前2个相同
                                if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
                                    } else {
                                        binding.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                    }
                                }
                            } else {
                                //如果都不相同
                                if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                    if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                    } else {
                                        binding.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Counts every type 2 entry in the merged list, including the inserted item 7 copies. This
        // count, not the number of visible lines, decides the overflow marker.
        int temp = 0;
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
                temp++;
            }
        }
        int finalNum = temp;
        // Posted after the width checks above, so it runs once the result lines have been laid
        // out.
        binding.feedbackCommentResult3Tv.post(new Runnable() {
            @Override
            public void run() {
                // More than three entries always shows line 4. Exactly three defers to
                // isShowPointPointPoint(). Fewer hides it.
                if (finalNum > 3) {
                    //超过3种批注
                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                } else if (finalNum == 3) {
                    if (isShowPointPointPoint()) {
                        binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                    } else {
                        binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                    }
                } else {
                    //没超过三种批注
                    binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                }
            }
        });

    }

    private String letterText;
    private int letter_id;

    /**
     * Fetches the area point data for the book and applies the category's background and back icon
     * before handing the data to checkFroomBook.
     */
    private void loadFormBook(String graph, String stroke_category, String graph_type, String graph_date) {
        // The dialog is closed by closeLoadingDialog(), which is composed after doOnNext, so it
        // closes after the UI updates in this callback have run.
        showLoadingDialog();
        ((WritingController) publicControll).areaPointDataBook(log_id != -1 ? log_id + "" : "", graph, stroke_category, graph_type, graph_date)
                .doOnNext(areaPointModelGBResponse -> {
                    letter_id = areaPointModelGBResponse.getData().getLetter_id();
                    // An empty yq_id keeps the previous letterText instead of clearing it.
                    if (!TextUtils.isEmpty(areaPointModelGBResponse.getData().getData().getYq_id())) {
                        letterText = areaPointModelGBResponse.getData().getData().getYq_id();
                    }
                    // Stored so that the next request sends this log_id rather than the -1
                    // placeholder.
                    log_id = areaPointModelGBResponse.getData().getLog_id();
                    category = areaPointModelGBResponse.getData().getCategory();

                    Log.e("aaa" ,"loadFormBook category = "+category + "| letterText = "+letterText +"| letter_id = "+letter_id);
                    // The category returned by the server picks both the background color and the
                    // back icon. ActivityResourcesCheck must return a string that Color.parseColor
                    // accepts, or this throws.
                    binding.rlRoot.setBackgroundColor(Color.parseColor(ActivityResourcesCheck.checkActivityBgColor(category)));
                    binding.ivBack.setImageResource(ActivityResourcesCheck.checkBackIcon(category));

                    checkFroomBook(areaPointModelGBResponse.getData());
                })
                .compose(closeLoadingDialog())
                .subscribe(new EmRxJava());
    }

}
