// Stand-in for EasyPhotos' SelectCallback (library not served): the picker's result callback, in both shapes the app's callers override.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /** Chosen photos and whether the originals were asked for. */
    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
    }

    /** Chosen photos, their paths and whether the originals were asked for. */
    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
    }

    /** The user left the picker without choosing. */
    public void onCancel() {
    }
}
