/*
 * Runs the exit step once a writing task is submitted and picks one of three routes. Each route
 * marks the fragment finished and closes its activity. The first route applies when the base
 * activity's formTeacher flag is set and only finishes. The second applies when MMKVManager
 * reports a system task: it posts a CloaseSelectFontEvent and clears that flag. The third opens
 * OutlineActivity with category, letter and optional column ids, and broadcasts the same ids as a
 * SlidingPositionWorkBO.
 */
package com.tellazo.alpha.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.tellazo.alpha.activity.outline.OutlineActivity;
import com.tellazo.alpha.activity.outline.WritingActivity;
import com.tellazo.alpha.bo.SlidingPositionWorkBO;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.event.CloaseSelectFontEvent;
import com.tellazo.alpha.utils.EventBusCenter;

class WritingModel3FragmentSubmittedExit implements Runnable {
    private final WritingModel3Fragment fragment;

    WritingModel3FragmentSubmittedExit(WritingModel3Fragment writingModel3Fragment) {
        this.fragment = writingModel3Fragment;
    }

    @Override
    public void run() {
        fragment.isFinished = true;
        // The base activity must be a WritingActivity, or this cast throws ClassCastException.
        if (((WritingActivity) fragment.getBaseActivity()).formTeacher) {
            fragment.mActivity.finish();
        } else {
            if (MMKVManager.isSystemTask()) {
                EventBusCenter.getInstance().post(new CloaseSelectFontEvent());
                // Clearing the flag keeps a later exit from taking this branch again unless it is
                // set anew.
                MMKVManager.setSystemTask(false);
                fragment.isFinished = true;
                fragment.mActivity.finish();
            } else {
                // The builder takes the column id in the null-checked block below and the letter
                // id at the post. The event can therefore lack a column id while always having a
                // letter id.
                SlidingPositionWorkBO.SlidingPositionWorkBOBuilder builder = SlidingPositionWorkBO.builder();
                Intent intent = new Intent(fragment.mActivity, OutlineActivity.class);
                Bundle bundle = new Bundle();
                // areaPointModel must be non-null here, or reading its category throws
                // NullPointerException.
                bundle.putInt("category_type", fragment.areaPointModel.getCategory());
                // The column id is added only when the whole course data chain is non-null and the list is non-empty.
                // Otherwise both the bundle and the posted event go without it.
                if (fragment.searchTextModel != null
                    && fragment.searchTextModel.getCourse() != null
                    && fragment.searchTextModel.getCourse()
                                               .getData() != null
                    && !fragment.searchTextModel.getCourse()
                                                .getData().isEmpty()) {
                    bundle.putInt("columnId",
                        fragment.searchTextModel.getCourse()
                                                .getData()
                                                .get(0)
                                                .getId());
                    builder.columnId(fragment.searchTextModel.getCourse()
                                                             .getData()
                                                             .get(0)
                                                             .getId());
                }
                // mLetterInfoModels must be non-null, since its id goes into both the bundle and
                // the posted event.
                bundle.putInt("letterId", fragment.mLetterInfoModels.getId());
                // The write-finished flag is saved before OutlineActivity starts, so it is already
                // stored when that screen opens.
                MMKVManager.isWriteFinish(true);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                // The event is posted after the new screen is requested and before this activity
                // finishes, with the same letter id the bundle carries.
                EventBusCenter.getInstance()
                              .post(builder.letterId(fragment.mLetterInfoModels.getId())
                                           .build());
                fragment.mActivity.finish();
            }
        }
    }
}
