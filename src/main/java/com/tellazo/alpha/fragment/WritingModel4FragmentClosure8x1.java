package com.tellazo.alpha.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Anonymous TypeToken subclass that keeps the List<String> type for Gson deserialization.
 */
class WritingModel4FragmentClosure8x1 extends TypeToken<List<String>> {
    final WritingModel4Fragment$8 outer;

    WritingModel4FragmentClosure8x1(WritingModel4Fragment$8 outer) {
        this.outer = outer;
    }
}
