package com.tellazo.alpha.fragment;

import com.tellazo.alpha.custom.CustomOnClickListener;

/**
 * The click listener of one writing cell in WritingModel4Fragment, as the base that
 * WritingModel4FragmentCellClick extends.
 * The Gson type token made inside it keeps a reference to it.
 */
abstract class WritingModel4FragmentCellClickBase extends CustomOnClickListener {
}
