package com.tellazo.alpha.stage.activity;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.base.BaseActivity;
import com.tellazo.alpha.databinding.ActivitySelfTestDetailBinding;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Self-test result detail screen. It merges feedback entries and shows up to three numbered
 * opinion labels, plus an overflow marker.
 */
public class SelfTestResultNewDetailActivity extends BaseActivity<ActivitySelfTestDetailBinding> {

    PlayBackModel playBackModel;

    /**
     * This list grows on every call to changeCommentStatus and is never cleared here, so a second
     * call appends to the entries from the first.
     */
    List<FeedbackCheckModel> feedbackCheckModelNew = new ArrayList<>();

    /**
     * 合并反馈列表并刷新前三条意见标签的显示
     */
    public void changeCommentStatus(List<FeedbackCheckModel> feedbackCheckModels) {
        // Copy the originals first, so the inserted written-opinion entries can be placed right
        // after their source entries.
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            feedbackCheckModelNew.add(feedbackCheckModels.get(i));
        }

        //将填写的意见内容作为单独条目插入集合
        for (int i = 0; i < feedbackCheckModels.size(); i++) {
            // A non-empty content means the user wrote an opinion. That text gets its own entry so
            // it is shown as a separate label next to the tag.
            if (!feedbackCheckModels.get(i).getContent().equals("") && !feedbackCheckModels.get(i).getContent().isEmpty()) {
                // Entries already carrying item id 7 are written-opinion entries themselves and
                // are not duplicated.
                if (feedbackCheckModels.get(i).getScore_feedback_item_id() != 7) {
                    FeedbackCheckModel checkModel = new FeedbackCheckModel();
                    checkModel.setId(feedbackCheckModels.get(i).getId());
                    checkModel.setScore_feedback_id(feedbackCheckModels.get(i).getScore_feedback_id());
                    checkModel.setOpinion_type(feedbackCheckModels.get(i).getOpinion_type());
                    checkModel.setScore_feedback_item_id(7);
                    checkModel.setExtra_tag_id(feedbackCheckModels.get(i).getExtra_tag_id());
                    checkModel.setContent(feedbackCheckModels.get(i).getContent());
                    checkModel.setScore_comment(feedbackCheckModels.get(i).getScore_comment());
                    checkModel.setCreate_time(feedbackCheckModels.get(i).getCreate_time());
                    checkModel.setUpdate_time(feedbackCheckModels.get(i).getUpdate_time());
                    checkModel.setOpinion_type_text(feedbackCheckModels.get(i).getOpinion_type_text());
                    checkModel.setTag_name("写意见");
                    checkModel.setTag_extra_name(feedbackCheckModels.get(i).getTag_extra_name());
                    // The index is a position in the growing list, so earlier insertions shift
                    // later ones. For example, with source [A, B] where both have content: [A, B]
                    // becomes [A, A', B], then B' goes in at 2, giving [A, A', B', B].
                    feedbackCheckModelNew.add(i + 1, checkModel);
                }
            }
        }

        // Only positions 0 to 2 can fill a label. Entries with opinion_type 2 are the only ones
        // considered.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            //反馈选项类型为2时才编辑tag
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
                // The header is switched to the selected style as soon as any type-2 entry exists,
                // even one past the first three.
                binding.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
                binding.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
                if (i <= 2) {
                    if (i == 0) {
                        // A label is filled only when the entry's score_comment matches a summary
                        // of the playback comments. Several matches rewrite the same text.
                        for (int j = 0; j < playBackModel.getComments().size(); j++) {
                            if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                                binding.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
                                // Item id 7 entries show their written content; all others show
                                // the tag name.
                                if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                    binding.feedbackCommentResult1Tv.setText((i + 1) + ("." + feedbackCheckModelNew.get(i).getContent()));

                                } else {
                                    binding.feedbackCommentResult1Tv.setText((i + 1) + ("." + feedbackCheckModelNew.get(i).getTag_name()));
                                }
                            }
                        }
                    }
                    if (i == 1) {
                        for (int j = 0; j < playBackModel.getComments().size(); j++) {
                            if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                                // When this entry shares its score comment with the previous one,
                                // they belong to the same group and keep the same number. This is
                                // why "1." is used here instead of "2.".
                                if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                    if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {

                                        //标签换行显示
                                        int finalI = i;
                                        // Deferred with post so the views have been laid out.
                                        // Before layout, getWidth returns 0 and the width check
                                        // would always pick the same row.
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // When the first label takes more than half the
                                                // header width, the second label is moved to the
                                                // third view, which sits on the next row.
                                                if (binding.feedbackCommentResult1Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }
                                            }
                                        });

                                    } else if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                        //标签换行显示
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This measures the second label itself, unlike the
                                                // branches above, which measure the first label.
                                                if (binding.feedbackCommentResult2Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
                                                    // The second view is hidden again, so only one of
                                                    // the second and third views shows this entry.
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.GONE);
                                                    binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                } else {
                                                    binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                                    if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
                                                    } else {
                                                        binding.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
                                                    }
                                                }

                                            }
                                        });

                                    } else {
                                        binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                    }
                                } else {
                                    // Here the comments differ, so this entry starts a new group
                                    // and is numbered i + 1, which is "2.".
                                    if (feedbackCheckModelNew.get(i - 1).getScore_feedback_item_id() == 7) {
                                        //标签换行显示
                                        int finalI = i;
                                        binding.feedbackCommentResult1Tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (binding.feedbackCommentResult1Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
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
                                        // The text is set without a number first so the view has
                                        // content to measure. The posted task then rewrites it
                                        // with the "2." prefix.
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            //标签换行显示
                                            binding.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
                                            // This unnumbered text is visible only until the
                                            // posted task runs.
                                            binding.feedbackCommentResult2Tv.setText(feedbackCheckModelNew.get(i).getContent());
                                            int finalI = i;
                                            binding.feedbackCommentResult1Tv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (binding.feedbackCommentResult2Tv.getWidth() > (binding.feedbackCommentTv.getWidth() / 2)) {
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
                                                        } else
                                                            binding.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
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
                    if (i == 2) {
                        // The third position decides its number from how many of the three entries
                        // share a score comment.
                        for (int j = 0; j < playBackModel.getComments().size(); j++) {
                            if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
                                // The third comparison reads the original list, not the merged
                                // one, so it can see a different entry once insertions have
                                // shifted positions.
                                if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())
                                        && feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModels.get(i - 2).getScore_comment())) {
                                    // The third view is filled only if it is still GONE. The
                                    // deferred width checks for position 1 run after this loop, so
                                    // they can later overwrite or reveal it.
                                    if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                        binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                        if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                            // All three share one group, so the number is i - 1,
                                            // which is "1.".
                                            binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getContent());
                                        } else {
                                            binding.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
                                        }
                                    }
                                } else {
                                    // Only the first two share a group, so this entry is the
                                    // second group and is numbered i, which is "2.".
                                    if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {
                                        if (binding.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
                                            binding.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
                                            if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
                                                binding.feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
                                            } else {
                                                binding.feedbackCommentResult3Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
                                            }
                                        }
                                    } else {
                                        // All three are in different groups, so this entry is
                                        // numbered i + 1, which is "3.".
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
            }

        }

        //判断是否显示....
        int num = 0;
        // Count every type-2 entry in the merged list. Written-opinion copies are counted too, so
        // one source entry with content adds two.
        for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
            if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
                num++;
            }
        }

        int finalNum = num;
        // Posted after the label tasks above so their visibility changes have been applied when
        // the overflow marker is decided.
        binding.feedbackCommentResult3Tv.post(new Runnable() {
            @Override
            public void run() {
                // More than three entries cannot all fit in three labels, so the ellipsis marker
                // is always shown.
                if (finalNum > 3) {
                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                } else if (finalNum == 3 && isShowPointPointPoint()) {
                    binding.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
                } else {
                    binding.feedbackCommentResult4Tv.setVisibility(View.GONE);
                }
            }
        });


    }

}
