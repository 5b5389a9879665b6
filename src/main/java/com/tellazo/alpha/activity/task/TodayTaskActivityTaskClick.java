/*
 * Handles a tap on a today-task item. It first reports the task as read through the activity's
 * controller, and once that request emits it opens a screen for the task. Tasks whose remark is
 * "系统任务" either show the activation dialog when unlock_status is 0, or open SelectFontActivity
 * with the first content entry's letter id and category. Any other task opens
 * MyClassStudentTaskActivity with the whole item. Navigation happens inside doOnNext, so if
 * getReaded fails nothing opens.
 */
package com.tellazo.alpha.activity.task;

import android.content.Intent;
import android.os.Bundle;

import com.tellazo.alpha.activity.classes.MyClassStudentTaskActivity;
import com.tellazo.alpha.activity.outline.SelectFontActivity;
import com.tellazo.alpha.adapter.TodayTaskAdapter;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.model.MyClassStudentTaskListDataModel;
import com.tellazo.alpha.rxjava.EmRxJava;

import java.util.List;

class TodayTaskActivityTaskClick implements TodayTaskAdapter.MyItemOnClickListener{
    final TodayTaskActivity activity;
    TodayTaskActivityTaskClick(TodayTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOnClick(int position, List<MyClassStudentTaskListDataModel> dataDTO) {

        // The numeric id is turned into a string by concatenating it with an empty string.
        activity.todayTaskController.getReaded("" + dataDTO.get(position).getId())
                .doOnNext(model -> {

                    if (dataDTO.get(position).getRemark().equals("系统任务")){
                        // An unlock_status of 0 shows the dialog instead of navigating; any other
                        // value proceeds.
                        if (dataDTO.get(position).getUnlock_status() == 0) {
                            activity.showActivationDialog();
                        } else {
                            // The cached system-task flag is set before the next screen starts.
                            MMKVManager.setSystemTask(true);
                            Bundle bundle = new Bundle();
                            // Reads only element 0 of the content list, so system tasks need at
                            // least one content entry.
                            bundle.putInt("letter_id",dataDTO.get(position).getContent().get(0).getCourse_article_letter_id());
                            bundle.putInt("category",dataDTO.get(position).getContent().get(0).getCategory());
                            bundle.putBoolean("formTask",true);
                            Intent intent = new Intent(activity,SelectFontActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }

                    }else {
                        Bundle bundle = new Bundle();
                        // Sends the whole item through the bundle, which requires the model to be
                        // Serializable.
                        bundle.putSerializable("content",dataDTO.get(position));
                        bundle.putBoolean("formTask",true);
                        Intent intent = new Intent(activity, MyClassStudentTaskActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                    }

                }).subscribe(new EmRxJava<>());
    }
}
