/*
 * Keeps the star sound loaded in one shared SoundPool and plays it on demand. Loading is
 * asynchronous, so playStar either plays at once or sets playWhenLoaded, and the load-complete
 * listener then plays the sound when the sample is ready. Both sides lock the instance, so the
 * flag and the loaded state change together.
 */
package com.tellazo.alpha.utils;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import com.tellazo.alpha.MyApp;

import java.io.IOException;

/**
 * Short effect sounds kept loaded in a SoundPool: the star reward sound (assets "star.ogg").
 */
public class SoundPoolUtils {

    private static SoundPoolUtils soundPoolUtils;

    private final SoundPool soundPool;
    private int starSoundId;
    private boolean starLoaded;
    private boolean playWhenLoaded;

    public static synchronized SoundPoolUtils getSoundPoolUtils() {
        if (soundPoolUtils == null) {
            soundPoolUtils = new SoundPoolUtils();
        }
        return soundPoolUtils;
    }

    private SoundPoolUtils() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            synchronized (SoundPoolUtils.this) {
                // Status 0 means the load succeeded; a failed load leaves starLoaded false, so
                // later calls only keep setting playWhenLoaded.
                if (sampleId == starSoundId && status == 0) {
                    starLoaded = true;
                    if (playWhenLoaded) {
                        playWhenLoaded = false;
                        pool.play(starSoundId, 1f, 1f, 1, 0, 1f);
                    }
                }
            }
        });
        try (AssetFileDescriptor fd = MyApp.getInstance().getAssets().openFd("star.ogg")) {
            starSoundId = soundPool.load(fd, 1);
        } catch (IOException e) {
            Log.e("SoundPoolUtils", "star.ogg", e);
        }
    }

    /**
     * Plays the star sound once (as soon as it is loaded, the first time).
     */
    public synchronized void playStar() {
        // Zero is the id left when opening the asset failed, so there is nothing to play.
        if (starSoundId == 0) {
            return;
        }
        if (starLoaded) {
            soundPool.play(starSoundId, 1f, 1f, 1, 0, 1f);
        } else {
            // Only one pending play is kept: several calls before loading finishes produce a
            // single sound.
            playWhenLoaded = true;
        }
    }
}
