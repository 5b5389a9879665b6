/*
 * Handles a tap on an entry of the Two adapter by requesting the course list again for the
 * category at onePosition, storing the tapped index in twoPosition and showing that course's name
 * in ChooseTv2. It then chains a request for that course's article list whose first usable entry
 * becomes the default: its name goes to ChooseTv3, its letters to the Enter adapter, and the Three
 * adapter is reset to index 0. The couseItemList and articleItemList it stores on the shared
 * activity are the ones the article tap handler later reads through twoPosition.
 */
package com.tellazo.alpha.activity.classes;

import android.view.View;

import com.tellazo.alpha.adapter.MyClassTeacherAssignmentTwoAdapter;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentBinding;
import com.tellazo.alpha.rxjava.EmRxJava;

import java.util.ArrayList;

class MyClassTeacherAssignmentActivityCourseClick implements MyClassTeacherAssignmentTwoAdapter.MyItemOnClickListener {
    final MyClassTeacherAssignmentActivity activity;


    MyClassTeacherAssignmentActivityCourseClick(MyClassTeacherAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOnClick(int position) {
        // The course list comes from a fresh request keyed by the type of the category at
        // onePosition, which the category tap handler sets.
        activity.myClassController.courseList(activity.homeItemCouseModels.get(activity.onePosition).getType()).
                doOnNext(model -> {
                    activity.twoPosition = position;
                    // When the course response is empty, ChooseTv2 and ChooseTv3 keep their old
                    // text and no article request is made.
                    if (model.getData().size() > 0) {
                        ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv2.setText(model.getData().get(position).getName());
                        // The inner callback reads only its own response and onePosition, not
                        // couseItemList, so it does not depend on when the field is replaced
                        // below.
                        activity.myClassController.courseArticleList(1, model.getData().get(position).getId(),
                                activity.homeItemCouseModels.get(activity.onePosition).getType()).
                                doOnNext(model1 -> {
                                    // When the first article name contains this text it is
                                    // removed, so index 0 below is the next entry; if it was
                                    // the only entry, the block below is skipped.
                                    if (model1.getData().size() > 0 && model1.getData().get(0).getName().contains("坐姿与握笔")) {
                                        model1.getData().remove(0);
                                    }
                                    if (model1.getData().size() > 0) {
                                        if (model1.getData().get(0).getName().contains(":")){
                                            String value1=model1.getData().get(0).getName().split(":", -1)[1].trim();
                                            // Same shortening as on article taps: over 7
                                            // characters keeps 7, adds "...", then appends length
                                            // minus 8 full-width spaces, so a 9-character name
                                            // ends with 1 space.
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
                                            String value1=model1.getData().get(0).getName();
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
                                        // Selecting a course preselects its first remaining
                                        // article: its letters fill the Enter adapter, then
                                        // ChooseRy2 is hidden.
                                        activity.myClassTeacherAssignmentEnterAdapter.updateDate(model1.getData().get(0).getLetterList());
                                        ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy2.setVisibility(View.GONE);
                                    }
                                    // As in the article handler, clear() empties the previous list
                                    // object before the field is pointed at the response list.
                                    activity.articleItemList.clear();
                                    activity.articleItemList = new ArrayList<>();
                                    activity.articleItemList = model1.getData();
                                    // Selection 0 matches the entry whose name was just put in
                                    // ChooseTv3.
                                    activity.myClassTeacherAssignmentThreeAdapter.updateDate(model1.getData(), 0);
                                }).subscribe(new EmRxJava<>());
                    }
                    // This runs after the inner request is started; with an empty course response
                    // the field still becomes that empty list.
                    activity.couseItemList.clear();
                    activity.couseItemList = new ArrayList<>();
                    activity.couseItemList = model.getData();
                    // The Two adapter marks the tapped position in the freshly fetched list.
                    activity.myClassTeacherAssignmentTwoAdapter.updateDate(model.getData(), position);
                }).subscribe(new EmRxJava<>());
    }
}
