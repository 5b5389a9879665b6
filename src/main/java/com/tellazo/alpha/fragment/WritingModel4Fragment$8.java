package com.tellazo.alpha.fragment;

import com.tellazo.alpha.custom.CustomOnClickListener;

/**
 * The click listener of one writing cell in WritingModel4Fragment (the anonymous class
 * WritingModel4Fragment$8, written out as WritingModel4FragmentClosure8, which extends this).
 * The Gson type token made inside it keeps a reference to it.
 */
abstract class WritingModel4Fragment$8 extends CustomOnClickListener {
}
