/*
 * Subclassing TypeToken with List<String> lets Gson read the element type at runtime; the fragment
 * reference is also kept.
 */
package com.tellazo.alpha.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModel2FragmentTeacherOcrWordListType extends TypeToken<List<String>> {
    final  WritingModel2Fragment fragment;

    WritingModel2FragmentTeacherOcrWordListType(WritingModel2Fragment fragment) {

        this.fragment=fragment;
    }
}
