/*
 * Result callback for a gallery pick on the info-completion screen. It takes only the first
 * returned photo: it shows that photo in the avatar view and passes its path to uploadImage. An
 * empty list or a cancel changes nothing.
 */
package com.tellazo.alpha.activity.login;

import com.tellazo.alpha.utils.ImageLoad;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

class ConsummateInformationActivityGalleryPhotoPicked extends SelectCallback {
	final ConsummateInformationActivity activity;

	ConsummateInformationActivityGalleryPhotoPicked(ConsummateInformationActivity activity) {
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
