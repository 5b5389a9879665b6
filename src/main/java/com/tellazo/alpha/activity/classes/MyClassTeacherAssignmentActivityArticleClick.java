/*
 * Handles a tap on an entry of the Three adapter by requesting the article list again for the
 * course at twoPosition in couseItemList, under the type of the category at onePosition. When the
 * response arrives it records the tapped index in threePosition, shows the tapped entry's name in
 * ChooseTv3 (shortened when long), loads that entry's letters into the Enter adapter and hides
 * ChooseRy3. It reads couseItemList, twoPosition and onePosition, which the course and category
 * tap handlers store on the shared activity, so those must already hold a course list and valid
 * indexes.
 */
package com.tellazo.alpha.activity.classes;

import android.view.View;

import com.tellazo.alpha.adapter.MyClassTeacherAssignmentThreeAdapter;
import com.tellazo.alpha.databinding.ActivityMyClassTeacherAssignmentBinding;
import com.tellazo.alpha.rxjava.EmRxJava;

import java.util.ArrayList;

class MyClassTeacherAssignmentActivityArticleClick implements MyClassTeacherAssignmentThreeAdapter.MyItemOnClickListener {
    final MyClassTeacherAssignmentActivity activity;


    MyClassTeacherAssignmentActivityArticleClick(MyClassTeacherAssignmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is fetched again on every tap rather than read from articleItemList; the first
     * argument is 1, as in every request of these handlers.
     */
    @Override
    public void onItemOnClick(int position) {
        activity.myClassController.courseArticleList(1, activity.couseItemList.get(activity.twoPosition).getId(),
                activity.homeItemCouseModels.get(activity.onePosition).getType()).
                doOnNext(model -> {
                    // threePosition is written only once the response arrives, and it is written
                    // even if the returned list is empty.
                    activity.threePosition = position;
                    if (model.getData().size() > 0) {
                        // Dropping a matching first entry shifts the rest down, so the tapped
                        // position indexes the trimmed list; the other handlers give the Three
                        // adapter the list trimmed the same way, so adapter positions and this
                        // list line up.
                        if (model.getData().get(0).getName().contains("坐姿与握笔")) {
                            model.getData().remove(0);
                        }
                        // Only the part after the first colon is shown; a name ending in a colon
                        // keeps its empty trailing part, so an empty text is shown.
                        if (model.getData().get(position).getName().contains(":")){
                            // Only the text between the first and second colon is kept, so "a:b:c"
                            // shows "b".
                            String value=model.getData().get(position).getName().split(":", -1)[1].trim();
                            // A name longer than 7 characters keeps its first 7, gains "...", then
                            // gets length minus 8 full-width spaces; a 10-character name ends with
                            // 2 spaces and an 8-character one with none.
                            if (value.length()>7){
                                int count=value.length()-8;
                                String str=value.substring(0,7)+"...";
                                for (int i=0;i<count;i++){
                                    str=str+"　";
                                }
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(str);
                            }else {
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(value);
                            }
                        }else {
                            // Names without a colon are shortened by the same rule, using the
                            // whole name.
                            String value=model.getData().get(position).getName();
                            if (value.length()>7){
                                int count=value.length()-8;
                                String str=value.substring(0,7)+"...";
                                for (int i=0;i<count;i++){
                                    str=str+"　";
                                }
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(str);
                            }else {
                                ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseTv3.setText(value);
                            }
                        }
                        // The tapped entry's letters replace the Enter adapter's data before
                        // ChooseRy3 is hidden.
                        activity.myClassTeacherAssignmentEnterAdapter.updateDate(model.getData().get(position).getLetterList());
                        ((ActivityMyClassTeacherAssignmentBinding) activity.binding).myClassTeacherAssignmentChooseRy3.setVisibility(View.GONE);
                    }
                    // clear() empties the previous list object itself, so anything still holding
                    // it sees it empty; the field then points at the response list, the same
                    // object the adapter receives.
                    activity.articleItemList.clear();
                    activity.articleItemList = new ArrayList<>();
                    activity.articleItemList = model.getData();
                    // The Three adapter gets the fresh list with the tapped position as its
                    // selection, even when the response is empty.
                    activity.myClassTeacherAssignmentThreeAdapter.updateDate(model.getData(), position);
                }).subscribe(new EmRxJava<>());
    }
}
