package com.tellazo.alpha.activity.home;

import com.tellazo.alpha.dialog.DialogInterface;

/**
 * Dialog callback whose confirm replays a click on the start-search view, so confirming runs the
 * same path as tapping it directly.
 */
class HomeActivityClosure25 implements DialogInterface {
	final HomeActivity activity;

	HomeActivityClosure25(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void confirm() {
		activity.binding.lvStartSearch.performClick();
	}
}
