package com.tellazo.alpha.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * One shared MediaPlayer for short sounds: the trophy sound of the writing screens (an asset) and
 * voice clips from a URL. Starting a sound stops the one playing.
 */
public class MediaPlayUtils {

    private static final String TAG = "MediaPlayUtils";

    /**
     * Told when a sound has played to its end.
     */
    public interface MediaPlayCompletion {
        void onCompletion();
    }

    private static MediaPlayUtils mediaPlayUtils;

    private MediaPlayer mediaPlayer;
    private MediaPlayCompletion mediaPlayCompletion;

    public static synchronized MediaPlayUtils getMediaPlayUtils() {
        if (mediaPlayUtils == null) {
            mediaPlayUtils = new MediaPlayUtils();
        }
        return mediaPlayUtils;
    }

    public void setMediaPlayCompletion(MediaPlayCompletion mediaPlayCompletion) {
        this.mediaPlayCompletion = mediaPlayCompletion;
    }

    /**
     * Plays a sound file of the app (e.g. assets "jb.ogg").
     */
    public synchronized void setResPaly(AssetFileDescriptor fileDescriptor) {
        // newPlayer releases the previous player first, so only one sound plays at a time.
        MediaPlayer player = newPlayer();
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // Prepares without blocking, even for a URL; the prepared listener starts playback.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "setResPaly", e);
            // A player that can't take the source is released, and the completion is not told.
            release();
        }
    }

    /**
     * Plays the sound at url (web URL or file path).
     */
    public synchronized void setUrl(String url) {
        MediaPlayer player = newPlayer();
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "setUrl " + url, e);
            release();
        }
    }

    public synchronized boolean isPlaying() {
        try {
            // isPlaying throws IllegalStateException in some states, e.g. after an error; that
            // counts as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Stops and releases the sound playing, if any.
     */
    public synchronized void stop() {
        release();
    }

    private MediaPlayer newPlayer() {
        release();
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            // Read before the release, and called outside the lock, so the callback set at
            // completion time runs.
            MediaPlayCompletion completion = mediaPlayCompletion;
            synchronized (MediaPlayUtils.this) {
                // Only the current player is released; a callback from a player already replaced
                // must not release its successor.
                if (mediaPlayer == mp) {
                    release();
                }
            }
            if (completion != null) {
                completion.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra);
            synchronized (MediaPlayUtils.this) {
                if (mediaPlayer == mp) {
                    release();
                }
            }
            // true marks the error handled, so the completion listener is not called for it.
            return true;
        });
        mediaPlayer = player;
        return player;
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // stop() throws in states before prepared; release() follows in every case.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
