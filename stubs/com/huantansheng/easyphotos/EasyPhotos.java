// Stand-in for com.github.HuanTanSheng:EasyPhotos (not served by any registry): the album and camera picker is an outside UI; here it opens nothing and reports a cancel.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** Album picker: (activity, show camera button, use width, image engine). */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder();
    }

    /** Camera capture: (activity, return gif). */
    public static AlbumBuilder createCamera(Activity activity, boolean isReturnGif) {
        return new AlbumBuilder();
    }
}
