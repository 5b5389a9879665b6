/*
 * Result callback for a camera photo on the info-completion screen. When the result list is
 * non-empty, the first photo's path is previewed in the avatar view and passed to the activity's
 * uploadImage. An empty result or a cancel does nothing.
 */
package com.tellazo.alpha.activity.login;

import com.tellazo.alpha.utils.ImageLoad;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

class ConsummateInformationActivityCameraPhotoTaken extends SelectCallback {
	final ConsummateInformationActivity activity;

	ConsummateInformationActivityCameraPhotoTaken(ConsummateInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
		if (!photos.isEmpty()) {
			ImageLoad.loadLocalImage(photos.get(0).path, activity.binding.ivIcon);

			activity.uploadImage(photos.get(0).path);
		}
	}

	@Override
	public void onCancel() {

	}
}
