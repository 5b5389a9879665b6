/*
 * Subclasses Gson's TypeToken to capture the generic type List<String>, keeping a reference to the
 * WritingModel4FragmentCellClickBase it was created with.
 */
package com.tellazo.alpha.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WritingModel4FragmentCellClickToyResultType extends TypeToken<List<String>> {
    final WritingModel4FragmentCellClickBase outer;

    WritingModel4FragmentCellClickToyResultType(WritingModel4FragmentCellClickBase outer) {
        this.outer = outer;
    }
}
