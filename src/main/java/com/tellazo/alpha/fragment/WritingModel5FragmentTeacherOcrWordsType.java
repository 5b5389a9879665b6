/*
 * Captures the generic type List<String> so that Gson can read a JSON array as a list of strings.
 */
package com.tellazo.alpha.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModel5FragmentTeacherOcrWordsType extends TypeToken<List<String>> {
    final WritingModel5Fragment fragment;

    WritingModel5FragmentTeacherOcrWordsType(WritingModel5Fragment fragment) {
        this.fragment = fragment;
    }
}
