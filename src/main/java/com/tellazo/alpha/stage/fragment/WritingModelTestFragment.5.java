package com.tellazo.alpha.stage.fragment;

import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.databinding.LayoutWriteTextFragmentBinding;
import com.tellazo.alpha.fragment.WritingBaseFragment;
import com.tellazo.alpha.model.FeedbackCheckModel;
import com.tellazo.alpha.model.PlayBackModel;
import java.util.ArrayList;
import java.util.List;

public class WritingModelTestFragment extends WritingBaseFragment<LayoutWriteTextFragmentBinding> {
	PlayBackModel                                     playBackModel;
	List<FeedbackCheckModel> feedbackCheckModelNew=new ArrayList<>();


	/**
	 * Appends every incoming comment to feedbackCheckModelNew, then adds copies and fills the
	 * result rows. Nothing shown clears the list, so entries pile up across calls. playBackModel
	 * must be set first, or the match loops below throw.
	 */
	public void changeCommentStatus(List<FeedbackCheckModel> comments) {

				for (int i=0;i<comments.size();i++){
					feedbackCheckModelNew.add(comments.get(i));
				}
				for (int i = 0; i < comments.size(); i++) {
					// An entry is skipped if its content is empty or its item id is already 7, so
					// a copy is never copied again. A null content throws here.
					if (comments.get(i).getContent().equals("") || comments.get(i).getContent().isEmpty() ||//相当于评论没有了就不继续spl
							comments.get(i).getScore_feedback_item_id() == 7) {//当是写意见的时候不用添加写意见
					} else {
						FeedbackCheckModel feedbackCheckModel = new FeedbackCheckModel();
						feedbackCheckModel.setId(comments.get(i).getId());
						feedbackCheckModel.setScore_feedback_id(comments.get(i).getScore_feedback_id());
						feedbackCheckModel.setOpinion_type(comments.get(i).getOpinion_type());
						// Item id 7 marks a written opinion. The display code shows such an
						// entry's content, not its tag name, so each copy shows the comment text
						// under the "写意见" tag.
						feedbackCheckModel.setScore_feedback_item_id(7);//是7的话是写意见，其它的都按照item_id 进行区分
						feedbackCheckModel.setExtra_tag_id(comments.get(i).getExtra_tag_id());
						feedbackCheckModel.setContent(comments.get(i).getContent());
						feedbackCheckModel.setScore_comment(comments.get(i).getScore_comment());
						feedbackCheckModel.setCreate_time(comments.get(i).getCreate_time());
						feedbackCheckModel.setUpdate_time(comments.get(i).getUpdate_time());
						feedbackCheckModel.setOpinion_type_text(comments.get(i).getOpinion_type_text());
						feedbackCheckModel.setTag_name("写意见");
						feedbackCheckModel.setTag_extra_name(comments.get(i).getTag_extra_name());
						// The insert index counts from the start of the list, which already holds
						// everything added before this call plus the copies inserted at earlier i.
						// Each insert shifts later entries one place right.
						feedbackCheckModelNew.add(i + 1, feedbackCheckModel);
					}
				}
				for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
					if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
						databing.feedbackCommentTv.setBackgroundResource(R.drawable.feedback_selected_bg);
						databing.feedbackCommentTv.setTextColor(getResources().getColor(R.color.white));
						// Only list positions 0 to 2 fill rows. Reaching a later entry with
						// opinion type 2 ends the loop, but a later entry with another type does
						// not.
						if (i > 2) {
							break;
						}
						if (i == 0) {
							for (int j = 0; j < playBackModel.getComments().size(); j++) {
								// An entry fills a row only if its score_comment equals the
								// summary of some playBackModel comment. If several summaries
								// match, the row is rewritten once for each match.
								if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {
									databing.feedbackCommentResult1Tv.setVisibility(View.VISIBLE);
									if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
										databing.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
									} else {
										databing.feedbackCommentResult1Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
									}

								}
							}

						}
						if (i == 1) {
							for (int j = 0; j < playBackModel.getComments().size(); j++) {
								if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {//还要判断第一个与第二个的类型一致，不一致就新建一行
									if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {//第一个与第二个相等,需要判断拼接是否超长超长就换行
										if (feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {
											final int finalI = i;
											// The width check is posted so it runs after layout,
											// when getWidth reflects the text set for row 1. If
											// row 1 is wider than half of feedbackCommentTv, the
											// second item goes to row 3; otherwise it goes to row
											// 2.
											databing.feedbackCommentResult1Tv.post(new Runnable() {
												@Override
												public void run() {
													if (databing.feedbackCommentResult1Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长单独换行了
														databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															// This branch numbers the item with finalI, so
															// position 1 shows "1.". The branches from 135 on
															// use finalI + 1 and show "2.".
															databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}
													} else {//不换行
														databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}

													}
												}
											});
										} else {
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {//第2，不管第一个是什么，第二个都换行
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
												} else {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
												}

												// Row 2 is filled right away and then re-checked
												// after layout. If it is wider than half of
												// feedbackCommentTv, it is hidden and the same text
												// moves to row 3.
												final int finalI = i;
												databing.feedbackCommentResult1Tv.post(new Runnable() {
													@Override
													public void run() {
														if (databing.feedbackCommentResult2Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长了，需要单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
															databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult3Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}
														} else {//不超长不用单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult2Tv.setText(finalI + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}
														}

													}
												});

											} else {
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getContent());
												} else {
													databing.feedbackCommentResult2Tv.setText(i + "." + feedbackCheckModelNew.get(i).getTag_name());
												}
											}
										}
									} else {//不一样就换行
										if (feedbackCheckModelNew.get(i-1).getScore_feedback_item_id() == 7) {

											final int finalI = i;
											databing.feedbackCommentResult1Tv.post(new Runnable() {
												@Override
												public void run() {
													if (databing.feedbackCommentResult1Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长单独换行了
														databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}
													} else {//不换行
														databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
														if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
															databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
														} else {
															databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
														}

													}
												}
											});
										} else {
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {//第2，不管第一个是什么，第二个都换行
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												// Unlike the other branches, no number prefix is set
												// here. The posted check below replaces this text
												// with a numbered one.
												databing.feedbackCommentResult2Tv.setText(feedbackCheckModelNew.get(i).getContent());
												final int finalI = i;
												databing.feedbackCommentResult1Tv.post(new Runnable() {
													@Override
													public void run() {
														if (databing.feedbackCommentResult2Tv.getWidth() > databing.feedbackCommentTv.getWidth() / 2) {//超长了，需要单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.GONE);
															databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult3Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}
														} else {//不超长不用单独一行
															databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
															if (feedbackCheckModelNew.get(finalI).getScore_feedback_item_id() == 7) {
																databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getContent());
															} else {
																databing.feedbackCommentResult2Tv.setText((finalI + 1) + "." + feedbackCheckModelNew.get(finalI).getTag_name());
															}

														}

													}
												});
											} else {
												databing.feedbackCommentResult2Tv.setVisibility(View.VISIBLE);
												if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
													databing.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
												} else {
													databing.feedbackCommentResult2Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
												}
											}
										}
									}

								}
							}
						}

						if (i == 2) {
							for (int j = 0; j < playBackModel.getComments().size(); j++) {
								if (playBackModel.getComments().get(j).getSummary().equals(feedbackCheckModelNew.get(i).getScore_comment())) {//还要判断第一个与第二个的类型一致，不一致就新建一行
									// Item 3's text depends on which earlier score_comments match
									// it. The prefix is i - 1, i or i + 1, so for i = 2 it is
									// "1.", "2." or "3.".
									if (feedbackCheckModelNew.get(i).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment()) && feedbackCheckModelNew.get(i).getScore_comment().equals(comments.get(i - 2).getScore_comment())) {//三个都相等
										// Row 3 is only filled if it is still GONE. This check
										// runs before the runnables posted for position 1, so
										// those can later overwrite row 3.
										if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
											databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
												databing.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getContent());
											} else {
												databing.feedbackCommentResult3Tv.setText((i - 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
											}
										}
									} else if (feedbackCheckModelNew.get(i - 2).getScore_comment().equals(feedbackCheckModelNew.get(i - 1).getScore_comment())) {//第1与第2相等
										if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
											databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
												databing.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getContent());
											} else {
												databing.feedbackCommentResult3Tv.setText((i) + "." + feedbackCheckModelNew.get(i).getTag_name());
											}
										}
									} else {//都不相等，第3单独一行
										if (databing.feedbackCommentResult3Tv.getVisibility() == View.GONE) {
											databing.feedbackCommentResult3Tv.setVisibility(View.VISIBLE);
											if (feedbackCheckModelNew.get(i).getScore_feedback_item_id() == 7) {
												databing.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getContent());
											} else {
												databing.feedbackCommentResult3Tv.setText((i + 1) + "." + feedbackCheckModelNew.get(i).getTag_name());
											}
										}
									}
								}
							}
						}
					}
				}
				// Counts every entry with opinion type 2 in the whole list, not just the three
				// shown, so the fourth row can signal hidden items.
				int num = 0;
				for (int i = 0; i < feedbackCheckModelNew.size(); i++) {
					if (feedbackCheckModelNew.get(i).getOpinion_type() == 2) {
						num++;
					}
				}
				final int finalNum = num;
				// Posted so it runs after the earlier queued width checks and layout. Row 4 shows
				// when more than three items exist, or exactly three and isShowPointPointPoint()
				// is true.
				databing.feedbackCommentResult3Tv.post(new Runnable() {
					@Override
					public void run() {
						if (finalNum > 3) {
							databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
						} else if (finalNum == 3 && isShowPointPointPoint()) {
							databing.feedbackCommentResult4Tv.setVisibility(View.VISIBLE);
						} else {
							databing.feedbackCommentResult4Tv.setVisibility(View.GONE);
						}
					}
				});
			}

			}
