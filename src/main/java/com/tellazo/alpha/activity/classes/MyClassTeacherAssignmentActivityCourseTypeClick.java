/*
 * Handles a tap on an entry of the One adapter, choosing among the categories held in
 * homeItemCouseModels. A category whose name equals a fixed text hides ChooseTv2, ChooseTv3 and
 * EnterRl, shows EnterEd and closes ChooseRy1, without changing onePosition or any list. Any other
 * category becomes onePosition, brings those views back, hides EnterEd, and starts two chained
 * requests that preselect its first course and that course's first article. These requests fill
 * couseItemList, articleItemList, the Two, Three and Enter adapters and the labels. The course and
 * article handlers later read this category through onePosition.
 */
package com.tellazo.alpha.activity.classes;

import android.view.View;

import com.tellazo.alpha.adapter.MyClassTeacherAssignmentOneAdapter;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentBinding;
import com.tellazo.alpha.rxjava.EmRxJava;

import java.util.ArrayList;

class MyClassTeacherAssignmentActivityCourseTypeClick implements MyClassTeacherAssignmentOneAdapter.MyItemOnClickListener {
    final MyClassTeacherAssignmentActivity activity;


    MyClassTeacherAssignmentActivityCourseTypeClick(MyClassTeacherAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOnClick(int position) {
        // getHomeItem is requested on every tap, but the callback reads the categories already
        // held in homeItemCouseModels, indexed by the tapped position.
        activity.myClassController.getHomeItem().
                doOnNext(model -> {
                    // The check is exact equality on the name; this branch leaves onePosition,
                    // couseItemList and articleItemList as they were, so later course and article
                    // taps still use the previous category.
                    if (activity.homeItemCouseModels.get(position).getName().equals("自由练")) {
                        ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv1.setText(activity.homeItemCouseModels.get(position).getName());
                        // Each view changes only when it is in the opposite state; a view that is
                        // INVISIBLE rather than VISIBLE or GONE is left alone by these checks,
                        // here and in the other branch.
                        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv2.getVisibility() == View.VISIBLE) {
                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv2.setVisibility(View.GONE);
                        }
                        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.getVisibility() == View.VISIBLE) {
                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setVisibility(View.GONE);
                        }
                        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterRl.getVisibility() == View.VISIBLE) {
                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterRl.setVisibility(View.GONE);
                        }
                        if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterEd.getVisibility() == View.GONE) {
                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterEd.setVisibility(View.VISIBLE);
                        }
                        ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
                    } else {
                        // onePosition is set before the requests so that the course and article
                        // handlers, which read it on later taps, see this category.
                        activity.onePosition = position;
                        if (activity.homeItemCouseModels.size() > 0) {
                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv1.setText(activity.homeItemCouseModels.get(position).getName());
                            if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv2.getVisibility() == View.GONE) {
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv2.setVisibility(View.VISIBLE);
                            }
                            if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.getVisibility() == View.GONE) {
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setVisibility(View.VISIBLE);
                            }
                            if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterRl.getVisibility() == View.GONE) {
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterRl.setVisibility(View.VISIBLE);
                            }
                            if (((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterEd.getVisibility() == View.VISIBLE) {
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentEnterEd.setVisibility(View.GONE);
                            }
                            // The nested requests take the category type from the tapped position
                            // captured by the lambda, not from onePosition.
                            activity.myClassController.courseList(activity.homeItemCouseModels.get(position).getType()).
                                    doOnNext(model1 -> {
                                        // When the category has no courses, ChooseTv2 and
                                        // ChooseTv3 keep their previous text and no article
                                        // request is made, but couseItemList is still replaced by
                                        // the empty list below.
                                        if (model1.getData().size() > 0) {
                                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv2.setText(model1.getData().get(0).getName());
                                            // The first course is preselected: its id keys the
                                            // article request, with 1 as the first argument as in
                                            // the other handlers.
                                            activity.myClassController.courseArticleList(1, model1.getData().get(0).getId(),
                                                    activity.homeItemCouseModels.get(position).getType()).
                                                    doOnNext(model2 -> {
                                                        // The size check comes first so an empty list is not
                                                        // indexed; if a matching first entry is dropped,
                                                        // index 0 afterwards is the next article.
                                                        if (model2.getData().size() > 0 && model2.getData().get(0).getName().contains("坐姿与握笔")) {
                                                            model2.getData().remove(0);
                                                        }
                                                        // If dropping that entry left the list empty,
                                                        // ChooseTv3 and the Enter adapter keep their
                                                        // previous content.
                                                        if (model2.getData().size() > 0) {
                                                            if (model2.getData().get(0).getName().contains(":")){
                                                                String value1=model2.getData().get(0).getName().split(":", -1)[1].trim();
                                                                // A 12-character name becomes its first 7
                                                                // characters, "...", and 4 full-width spaces; names
                                                                // of 7 characters or fewer are shown unchanged.
                                                                if (value1.length()>7){
                                                                    int count=value1.length()-8;
                                                                    String str=value1.substring(0,7)+"...";
                                                                    for (int i=0;i<count;i++){
                                                                        str=str+"　";
                                                                    }
                                                                    ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(str);
                                                                }else {
                                                                    ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(value1);
                                                                }
                                                            }else {
                                                                // Without a colon the whole name is shortened by the
                                                                // same rule.
                                                                String value1=model2.getData().get(0).getName();
                                                                if (value1.length()>7){
                                                                    int count=value1.length()-8;
                                                                    String str=value1.substring(0,7)+"...";
                                                                    for (int i=0;i<count;i++){
                                                                        str=str+"　";
                                                                    }
                                                                    ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(str);
                                                                }else {
                                                                    ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(value1);
                                                                }
                                                            }

                                                            // The first article's letters fill the Enter
                                                            // adapter; ChooseRy1 is hidden here, as ChooseRy2
                                                            // and ChooseRy3 are in the course and article
                                                            // handlers.
                                                            activity.myClassTeacherAssignmentEnterAdapter.updateDate(model2.getData().get(0).getLetterList());
                                                            ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy1.setVisibility(View.GONE);
                                                        }
                                                        // clear() empties the old list object before the
                                                        // field is pointed at the response list, which is
                                                        // also what the adapter receives.
                                                        activity.articleItemList.clear();
                                                        activity.articleItemList = new ArrayList<>();
                                                        activity.articleItemList = model2.getData();
                                                        // The Three adapter's selection and the text in
                                                        // ChooseTv3 both refer to index 0 of the trimmed
                                                        // list.
                                                        activity.myClassTeacherAssignmentThreeAdapter.updateDate(model2.getData(), 0);
                                                    }).subscribe(new EmRxJava<>());
                                        }
                                        // The course list is replaced after the article request
                                        // has been started, and the Two adapter's selection is
                                        // reset to 0.
                                        activity.couseItemList.clear();
                                        activity.couseItemList = new ArrayList<>();
                                        activity.couseItemList = model1.getData();
                                        activity.myClassTeacherAssignmentTwoAdapter.updateDate(model1.getData(), 0);
                                    }).subscribe(new EmRxJava<>());
                        }
                    }
                    // This runs in both branches, so the One adapter marks the tapped position
                    // even for the fixed-name category that leaves onePosition unchanged.
                    activity.myClassTeacherAssignmentOneAdapter.updateDate(activity.homeItemCouseModels, position);
                }).subscribe(new EmRxJava<>());
    }
}
