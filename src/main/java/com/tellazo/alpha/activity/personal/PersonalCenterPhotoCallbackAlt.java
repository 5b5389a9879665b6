/*
 * Same handling as PersonalCenterPhotoCallback: the first selected photo from EasyPhotos is loaded
 * into the activity's ivUser view and passed to uploadImage, while extra photos, an empty result
 * and a cancel change nothing.
 */
package com.tellazo.alpha.activity.personal;

import com.tellazo.alpha.utils.ImageLoad;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

class PersonalCenterPhotoCallbackAlt extends SelectCallback {
    final PersonalCenterActivity activity;

    PersonalCenterPhotoCallbackAlt(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
        // Only index 0 is used, so the empty check is the one guard needed.
        if (!photos.isEmpty()) {
            ImageLoad.loadLocalImage(photos.get(0).path, activity.binding.ivUser);
            activity.uploadImage(photos.get(0).path);
        }
    }

    @Override
    public void onCancel() {

    }
}
