package com.tellazo.alpha;

import android.app.Application;
import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.kongqw.network.monitor.NetworkMonitorManager;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.utils.FileUtils;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tencent.mmkv.MMKV;

/**
 * The application. Local storage (MMKV) starts at once, because the privacy consent itself is kept
 * there; everything else starts in initComponent, only once the user has agreed (LoginActivity
 * calls it on consent, and later launches call it here).
 */
public class MyApp extends Application {

    private static MyApp instance;

    private boolean componentsStarted;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        if (MMKVManager.isPolicyDialogShown()) {
            initComponent();
        }
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Starts the components that may only run after the privacy consent: logging (console and
     * the log files SettingActivity uploads from aiPaint/ai_xlog), the network monitor the
     * activities register with, and the speech engine. Runs once per process.
     */
    public synchronized void initComponent() {
        if (componentsStarted) {
            return;
        }
        componentsStarted = true;
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag("aiPaint")
                .build();
        FilePrinter filePrinter = new FilePrinter.Builder(FileUtils.getSDKPath() + "/aiPaint/ai_xlog")
                .fileNameGenerator(new DateFileNameGenerator())
                .build();
        XLog.init(config, new AndroidPrinter(), filePrinter);
        NetworkMonitorManager.getInstance().init(this);
        KDXFUtils.getKdxfUtils();
    }
}
