package com.tellazo.alpha.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image loader handed to the EasyPhotos picker (the app loads its images with Glide, see
 * ImageLoad); one shared instance.
 */
public class MyImageEngine implements ImageEngine {

    private static MyImageEngine myImageEngine;

    private MyImageEngine() {
    }

    /**
     * Synchronized so two first calls at once still create a single instance; every later call
     * returns that one.
     */
    public static synchronized MyImageEngine getMyImageEngine() {
        if (myImageEngine == null) {
            myImageEngine = new MyImageEngine();
        }
        return myImageEngine;
    }
}
