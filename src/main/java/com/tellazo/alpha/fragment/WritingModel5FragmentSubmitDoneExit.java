/*
 * Runnable that closes the writing screen after a submit. For a system task it posts a
 * CloaseSelectFontEvent, clears the system-task flag and finishes the activity. Otherwise it opens
 * OutlineActivity with the category, letter and, when present, column ids, posts a
 * SlidingPositionWorkBO event with the same ids, and then finishes.
 */
package com.tellazo.alpha.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.utils.EventBusCenter;

class WritingModel5FragmentSubmitDoneExit implements Runnable {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentSubmitDoneExit(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The system-task path returns early, so it never opens the outline screen or sets the
        // write-finish flag.
        if(MMKVManager.isSystemTask()) {
            EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
            MMKVManager.setSystemTask(false);
            this.fragment.isFinished = true;
            this.fragment.mActivity.finish();
            return;
        }

        // isFinished is set before finish() on both paths, so code that checks the flag while the
        // activity closes sees it as done.
        this.fragment.isFinished = true;
        SlidingPositionWorkBO.SlidingPositionWorkBOBuilder builder = SlidingPositionWorkBO.builder();
        Intent intent = new Intent(this.fragment.mActivity, OutlineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category_type", this.fragment.areaPointModel.getCategory());
        // columnId is put in the bundle and the event only when the course data list exists
        // and is non-empty, so get(0) always has an element.
        if(this.fragment.searchTextModel != null && (this.fragment.searchTextModel.getCourse() != null) && (this.fragment.searchTextModel.getCourse().getData() != null) && !this.fragment.searchTextModel.getCourse().getData().isEmpty()) {
            bundle.putInt("columnId", this.fragment.searchTextModel.getCourse().getData().get(0).getId());
            builder.columnId(this.fragment.searchTextModel.getCourse().getData().get(0).getId());
        }

        bundle.putInt("letterId", this.fragment.mLetterInfoModels.getId());
        MMKVManager.isWriteFinish(true);
        intent.putExtras(bundle);
        // The new activity is started before this one finishes, so the move goes to the outline
        // screen and does not simply return to the previous screen.
        this.fragment.startActivity(intent);
        // The event's letterId is read from mLetterInfoModels, the same source used for the
        // bundle, so both hold the same letter id.
        EventBusCenter.getInstance().post(builder.letterId(this.fragment.mLetterInfoModels.getId()).build());
        this.fragment.mActivity.finish();
    }
}
