package com.tellazo.alpha.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide. "Local" in the names is historical: url may be a web URL or a path
 * of a file on the device.
 */
public class ImageLoad {

    public static void loadLocalImage(String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the view's lifecycle and replaces any earlier
        // request into the same view.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Shows defaultRes while loading and when url is empty or fails.
     */
    public static void loadLocalImage(String url, ImageView imageView, int defaultRes) {
        // placeholder covers loading, error a failed load, fallback a null url; the same resource
        // serves all three.
        Glide.with(imageView).load(url).placeholder(defaultRes).error(defaultRes).fallback(defaultRes).into(imageView);
    }

    /**
     * Loads the image with its corners rounded by radius dp (0: square corners).
     */
    public static void loadLocalImageRadio(String url, ImageView imageView, int radius) {
        if (radius > 0) {
            // radius is in dp and converted to pixels for this screen.
            Glide.with(imageView).load(url)
                    .transform(new RoundedCorners(DPUtils.dip2px(imageView.getContext(), radius)))
                    .into(imageView);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    public static void loadLocalDrawable(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Plays the GIF at url loopCount times, then it stays on its last frame.
     */
    public static void loadGif(String url, ImageView imageView, int loopCount) {
        Glide.with(imageView).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error drawable or the image on the
                // view itself.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Set here, before Glide hands the drawable to the view and starts it, so the
                // first play already counts.
                resource.setLoopCount(loopCount);
                return false;
            }
        }).into(imageView);
    }
}
