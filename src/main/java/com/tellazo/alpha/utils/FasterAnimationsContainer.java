package com.tellazo.alpha.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Frame animation on an ImageView that shows one drawable resource per frame, each for its own
 * duration, without loading all frames at once as AnimationDrawable would. It plays the frames
 * once, in order, and stays on the last frame.
 */
public class FasterAnimationsContainer {

    private static class Frame {
        final int resId;
        final int duration;

        Frame(int resId, int duration) {
            this.resId = resId;
            this.duration = duration;
        }
    }

    /**
     * Weak so a pending frame post doesn't keep the view alive; once the view is gone the next
     * step ends the run.
     */
    private final WeakReference<ImageView> imageView;
    private final List<Frame> frames = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean running;

    public FasterAnimationsContainer(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
    }

    /**
     * Adds each resource as a frame shown for interval ms.
     */
    public void addAllFrames(int[] resIds, int interval) {
        for (int resId : resIds) {
            frames.add(new Frame(resId, interval));
        }
    }

    public void addFrame(int resId, int duration) {
        frames.add(new Frame(resId, duration));
    }

    public void start() {
        if (running || frames.isEmpty()) {
            return;
        }
        running = true;
        index = 0;
        showNext();
    }

    public void stop() {
        running = false;
        // Drops the pending next-frame post; a later start() begins again from the first frame.
        handler.removeCallbacksAndMessages(null);
    }

    private void showNext() {
        ImageView view = imageView.get();
        // Ends the run after the last frame without clearing the image, so the last frame stays
        // shown.
        if (!running || view == null || index >= frames.size()) {
            running = false;
            return;
        }
        Frame frame = frames.get(index++);
        view.setImageResource(frame.resId);
        handler.postDelayed(this::showNext, frame.duration);
    }
}
