/*
 * Subclasses Gson's TypeToken to capture the generic type List<DealOfflineDataBO>, so Gson can
 * deserialize JSON into that typed list.
 */
package com.tellazo.alpha.stage.fragment;

import com.tellazo.alpha.bo.DealOfflineDataBO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModelTestFragmentOfflineDataListType extends TypeToken<List<DealOfflineDataBO>> {
    final WritingModelTestFragment outer;

    WritingModelTestFragmentOfflineDataListType(WritingModelTestFragment fragment) {
        this.outer = fragment;
    }
}
