// Stand-in for the iFlytek edgeAI on-device engine (not to be had): its authorisation with appId/apiKey/apiSecret is a licence check, which this stand-in always refuses; no recognition is ever produced.
package com.iflytek.edgeAI.core;

import android.content.Context;
import android.provider.Settings;

public class JLibrary {
    /** Authorisation failed: the code the engine reports for a refused licence. */
    static final int AUTH_FAILED = 8701;

    private static final JLibrary INST = new JLibrary();

    private Context context;
    private CoreListener coreListener;
    private AiResponseListener responseListener;

    private JLibrary() {
    }

    public static JLibrary getInst() {
        return INST;
    }

    public synchronized void registerListener(CoreListener listener) {
        this.coreListener = listener;
    }

    public synchronized void registerListener(AiResponseListener listener) {
        this.responseListener = listener;
    }

    /**
     * Starts the engine with the licence parameters. The licence is never accepted, whatever the
     * keys: the core listener hears AUTH_FAILED and the same code is returned.
     */
    public int initEntry(Context context, Params params) {
        CoreListener listener;
        synchronized (this) {
            this.context = context.getApplicationContext();
            listener = coreListener;
        }
        if (listener != null) {
            listener.onAuthStateChange(ErrType.AUTH, AUTH_FAILED);
        }
        return AUTH_FAILED;
    }

    /** The device fingerprint the licence would be bound to (this device's ANDROID_ID). */
    public synchronized String getDeviceId() {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public synchronized int unInit() {
        context = null;
        return 0;
    }

    /** Licence and logging parameters for initEntry. */
    public static class Params {
        private final String appId;
        private final String apiKey;
        private final String apiSecret;
        private final String workDir;
        private final boolean logOpen;
        private final int iLogMaxCount;
        private final int authInterval;

        private Params(Builder b) {
            appId = b.appId;
            apiKey = b.apiKey;
            apiSecret = b.apiSecret;
            workDir = b.workDir;
            logOpen = b.logOpen;
            iLogMaxCount = b.iLogMaxCount;
            authInterval = b.authInterval;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String appId;
            private String apiKey;
            private String apiSecret;
            private String workDir;
            private boolean logOpen;
            private int iLogMaxCount;
            private int authInterval;

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder apiKey(String apiKey) {
                this.apiKey = apiKey;
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                this.apiSecret = apiSecret;
                return this;
            }

            public Builder workDir(String workDir) {
                this.workDir = workDir;
                return this;
            }

            public Builder logOpen(boolean logOpen) {
                this.logOpen = logOpen;
                return this;
            }

            public Builder iLogMaxCount(int iLogMaxCount) {
                this.iLogMaxCount = iLogMaxCount;
                return this;
            }

            public Builder authInterval(int authInterval) {
                this.authInterval = authInterval;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
