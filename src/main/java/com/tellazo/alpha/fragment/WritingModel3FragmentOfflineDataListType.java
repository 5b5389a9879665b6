/*
 * Gson type token that keeps the full generic type List<DealOfflineDataBO> at runtime, so that a
 * JSON array can be parsed into that list through getType().
 */
package com.tellazo.alpha.fragment;

import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModel3FragmentOfflineDataListType extends TypeToken<List<DealOfflineDataBO>> {
    /**
     * thisがキャプチャされます。
     */
    final WritingModel3Fragment fragment;

    WritingModel3FragmentOfflineDataListType(final WritingModel3Fragment writingModel3Fragment) {
        super();
        this.fragment = writingModel3Fragment;
    }
}
