// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), not served: an image to share, given
// by the path of a file on the device.
package com.tencent.mm.opensdk.modelmsg;

import java.io.File;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public WXImageObject() {
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    @Override
    public boolean checkArgs() {
        return imagePath != null && new File(imagePath).exists();
    }
}
