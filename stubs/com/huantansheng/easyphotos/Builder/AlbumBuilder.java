// Stand-in for EasyPhotos' AlbumBuilder (library not served): takes the picker options; start() opens no picker UI and reports a cancel to the callback.
package com.huantansheng.easyphotos.Builder;

import com.huantansheng.easyphotos.callback.SelectCallback;

public class AlbumBuilder {

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
        return this;
    }

    /** No picker exists here: the user is taken to have backed out without choosing a photo. */
    public void start(SelectCallback callback) {
        // Calls back at once, before start returns; EasyPhotos calls back only after its picker
        // closes.
        callback.onCancel();
    }
}
