/*
 * A Gson TypeToken subclass that captures `List<String>`, so a JSON array can be read into a typed
 * list of strings. The fragment reference is only stored.
 */
package com.tellazo.alpha.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModel4FragmentToyResultType extends TypeToken<List<String>> {
    final WritingModel4Fragment fragment;

    WritingModel4FragmentToyResultType(WritingModel4Fragment writingModel4Fragment) {
        fragment = writingModel4Fragment;
    }
}
