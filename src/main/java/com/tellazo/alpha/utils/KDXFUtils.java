package com.tellazo.alpha.utils;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.lister.KdxfPlayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Text to speech. The app's iFlytek (KDXF) voice service can't be had here, so this front speaks
 * through the device's android.speech.tts engine instead, and records every text it is asked to
 * say in SPOKEN (readable by tests) and in the log.
 * <p>
 * One text is spoken at a time; a new one replaces the one playing. When a text has been spoken
 * to its end, the listener set with setKdxfPlayListener is told (onComp).
 */
public class KDXFUtils {

    private static final String TAG = "KDXFUtils";

    /**
     * Every text asked for, in order.
     */
    public static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<>());

    /**
     * A listener that only wants to know when the text has been spoken.
     */
    public interface KDXFPlayListener extends KdxfPlayListener {
        /**
         * KDXFPlayListener only needs complete(), because onComp is routed to it. It also runs
         * when speaking failed, since finished() calls onComp for every listener that is not a
         * KdxfMediaPlayListener.
         */
        void complete();

        @Override
        default void onComp() {
            complete();
        }
    }

    /**
     * A listener that follows the whole playback: start, end (complaint), stop (cancel) and errors.
     */
    public interface KdxfMediaPlayListener extends KdxfPlayListener {
        @Override
        void start();

        void cancel();

        void complaint();

        void progress(int position, int offset);

        void pause();

        void error(int code);

        @Override
        default void onComp() {
            // An ending is reported as complaint(); a failure goes to error(-1) instead, and a
            // stop goes to cancel().
            complaint();
        }
    }

    /**
     * Created lazily by getKdxfUtils under the class lock, so there is only one engine and one
     * listener slot in the app.
     */
    private static KDXFUtils kdxfUtils;

    /**
     * UtteranceProgressListener callbacks come on an engine thread. Posting to this handler runs
     * finished(), and so every listener call, on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech tts;
    /**
     * fileRequests and fileTargets are keyed by the same utterance id. Entries are always added
     * and removed together while holding this object's lock.
     */
    private final Map<String, ObservableEmitter<String>> fileRequests = new HashMap<>();
    private final Map<String, File> fileTargets = new HashMap<>();
    private KdxfPlayListener kdxfPlayListener;
    /**
     * The id of the text being spoken, or null when nothing is playing. A newer speak overwrites
     * it, so a late callback for a replaced text no longer matches and is ignored.
     */
    private String currentUtterance;
    /**
     * One counter serves both the "speak-" and "file-" ids, so no two requests ever share an id.
     * It is guarded by this object's lock.
     */
    private int utteranceCount;

    public static synchronized KDXFUtils getKdxfUtils() {
        if (kdxfUtils == null) {
            kdxfUtils = new KDXFUtils();
        }
        return kdxfUtils;
    }

    private KDXFUtils() {
        tts = new TextToSpeech(MyApp.getInstance().getContext(), this::onTtsInit);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                mainHandler.post(() -> finished(utteranceId, true));
            }

            @Override
            public void onError(String utteranceId) {
                mainHandler.post(() -> finished(utteranceId, false));
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                // A QUEUE_FLUSH from a new speak, or stopPlay's tts.stop(), ends the old utterance
                // here. finished() then drops it, because it is no longer the current one.
                mainHandler.post(() -> finished(utteranceId, false));
            }
        });
    }

    private void onTtsInit(int status) {
        // The language is set only after a successful bind. On failure only a warning is logged,
        // and later speak calls end through finished(false) when the engine reports an error.
        if (status == TextToSpeech.SUCCESS && tts != null) {
            tts.setLanguage(Locale.CHINESE);
        } else if (status != TextToSpeech.SUCCESS) {
            Log.w(TAG, "no speech engine, status " + status);
        }
    }

    public void setKdxfPlayListener(KdxfPlayListener kdxfPlayListener) {
        this.kdxfPlayListener = kdxfPlayListener;
    }

    /**
     * Speaks text, stopping the text playing.
     */
    public void text2Video(String text) {
        speak(text, "");
    }

    /**
     * Speaks text like text2Video(String); type is the request type the caller hands the voice
     * service, which the stand-in only records.
     */
    public void text2Video(String text, int type) {
        speak(text, " (type " + type + ")");
    }

    /**
     * Turns text into an audio file and emits the file's path (then completes), or an error.
     */
    public void text2UriVideo(String text, ObservableEmitter<String> emitter) {
        SPOKEN.add(text);
        Log.i(TAG, "text2UriVideo: " + text);
        File dir = new File(MyApp.getInstance().getCacheDir(), "kdxf");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".wav");
        String id;
        // The id is registered before synthesizeToFile, so an onDone that arrives at once still
        // finds the emitter.
        synchronized (this) {
            id = "file-" + (++utteranceCount);
            fileRequests.put(id, emitter);
            fileTargets.put(id, file);
        }
        int result = tts.synthesizeToFile(text, null, file, id);
        // On an immediate failure the entries are removed before the emitter gets the error. A
        // later callback for this id then finds no emitter and goes no further.
        if (result != TextToSpeech.SUCCESS) {
            synchronized (this) {
                fileRequests.remove(id);
                fileTargets.remove(id);
            }
            emitter.onError(new IllegalStateException("speech synthesis failed: " + result));
        }
    }

    /**
     * True while a text is being spoken.
     */
    public synchronized boolean isPlay() {
        return currentUtterance != null;
    }

    /**
     * Stops the text being spoken; a KdxfMediaPlayListener is told (cancel), the others are not.
     */
    public void stopPlay() {
        boolean wasPlaying;
        synchronized (this) {
            // The flag is read and cleared under one lock. The onStop callback for this text then
            // finds it not current, so the listener hears cancel() only and never also error or
            // onComp.
            wasPlaying = currentUtterance != null;
            currentUtterance = null;
        }
        tts.stop();
        KdxfPlayListener listener = kdxfPlayListener;
        if (wasPlaying && listener instanceof KdxfMediaPlayListener) {
            ((KdxfMediaPlayListener) listener).cancel();
        }
    }

    private void speak(String text, String note) {
        SPOKEN.add(text);
        Log.i(TAG, "text2Video: " + text + note);
        String id;
        synchronized (this) {
            id = "speak-" + (++utteranceCount);
            // The id is made current before tts.speak, so a fast onDone for this text is
            // recognised as the current one.
            currentUtterance = id;
        }
        KdxfPlayListener listener = kdxfPlayListener;
        if (listener != null) {
            // start() is called even when speak then fails; that failure is reported later as
            // error(-1) or onComp.
            listener.start();
        }
        int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id);
        if (result != TextToSpeech.SUCCESS) {
            // The failure is posted rather than handled inline, so the listener hears it on the
            // main thread after speak has returned.
            mainHandler.post(() -> finished(id, false));
        }
    }

    /**
     * End of an utterance: a spoken text that is still the current one ends the playback and tells
     * the listener; a synthesized file is handed to its emitter.
     */
    private void finished(String utteranceId, boolean ok) {
        ObservableEmitter<String> emitter;
        File file;
        boolean current;
        synchronized (this) {
            emitter = fileRequests.remove(utteranceId);
            file = fileTargets.remove(utteranceId);
            // An id is either a file request or a spoken text, never both, because the prefixes
            // differ.
            current = utteranceId != null && utteranceId.equals(currentUtterance);
            if (current) {
                currentUtterance = null;
            }
        }
        if (emitter != null) {
            if (ok) {
                // file is non-null here because both maps are filled together for the same id.
                emitter.onNext(file.getAbsolutePath());
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("speech synthesis failed"));
            }
            return;
        }
        // Callbacks for a replaced or stopped text end here without telling the listener.
        if (!current) {
            return;
        }
        KdxfPlayListener listener = kdxfPlayListener;
        if (listener == null) {
            return;
        }
        // Only a KdxfMediaPlayListener can tell a failure from an ending; every other listener
        // gets onComp in both cases.
        if (!ok && listener instanceof KdxfMediaPlayListener) {
            ((KdxfMediaPlayListener) listener).error(-1);
        } else {
            listener.onComp();
        }
    }
}
