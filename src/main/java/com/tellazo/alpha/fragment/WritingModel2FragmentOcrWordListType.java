/*
 * Subclassing TypeToken keeps the List of strings type at runtime, so Gson can read a JSON array
 * into it.
 */
package com.tellazo.alpha.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModel2FragmentOcrWordListType
        extends TypeToken<List<String>> {
    final WritingModel2Fragment fragment;

    WritingModel2FragmentOcrWordListType(WritingModel2Fragment fragment) {
        super();
        this.fragment = fragment;
    }
}
