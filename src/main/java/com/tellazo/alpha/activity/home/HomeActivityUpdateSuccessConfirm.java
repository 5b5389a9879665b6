/*
 * Confirm callback for a dialog on the home screen: confirming it simulates a tap on the
 * start-search view, so that view's own click handler runs.
 */
package com.tellazo.alpha.activity.home;

import com.tellazo.alpha.dialog.DialogInterface;

class HomeActivityUpdateSuccessConfirm implements DialogInterface {
	final HomeActivity activity;

	HomeActivityUpdateSuccessConfirm(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void confirm() {
		activity.binding.lvStartSearch.performClick();
	}
}
