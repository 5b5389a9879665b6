package com.galvero.pen;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.galvero.structure.AFDot;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State shared by the SDK's classes: the app context, the paper size table, the model rules the
 * scan matches names against, and the handles passed to the raw device.
 */
class PenGlobals {
    /**
     * Address bytes of the connected pen. The raw device keys a pen's data and actions on them;
     * BTLEAdt fills them in place when it connects.
     */
    static final byte[] dataHandle = new byte[6];
    static long stateHandle = 0;

    /** When the last connection ended; a scan started within 1.5 s of it is postponed. */
    static long lastDisconnectTime = 0;

    private static Context context;
    private static List<PaperSize> paperSizes = new ArrayList<>();

    static void setContext(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        if (context != null) {
            PenUtil.logDir = new File(context.getFilesDir(), "afpen");
            PenUtil.logDir.mkdirs();
        }
    }

    static Context getContext() {
        return context;
    }

    static synchronized void setPaperSizes(List<PaperSize> sizes) {
        paperSizes = new ArrayList<>(sizes);
    }

    /**
     * Fills the dot's book number and page size from the first paper size whose page range holds
     * its page; a page no entry covers is left as it is.
     */
    static synchronized void applyPaperSize(AFDot dot) {
        for (PaperSize ps : paperSizes) {
            if (dot.page >= ps.pageFrom && dot.page <= ps.pageTo) {
                dot.book_no = ps.bookNum;
                dot.book_width = ps.width;
                dot.book_height = ps.height;
                return;
            }
        }
    }

    /**
     * The name patterns of the supported pen models; each has one group, the name prefix.
     */
    static HashMap<String, PenModelRule> getModelRules() {
        HashMap<String, PenModelRule> rules = new HashMap<>();
        String[][] models = {
                {PenConfig.model60HwPattern, "60HW"},
                {PenConfig.model60WsPattern, "60WS"},
                {PenConfig.model6WpsPattern, "6WPS"},
                {PenConfig.modelRyPattern, "RY"},
                {PenConfig.modelTyPattern, "TY"},
                {PenConfig.modelAibPattern, "AIB"},
        };
        for (String[] model : models) {
            PenModelRule rule = new PenModelRule();
            rule.name = model[1];
            rule.groupNames = new ArrayList<>();
            rule.modelNames = new ArrayList<>();
            rule.penNames = new ArrayList<>();
            rules.put(model[0], rule);
        }
        return rules;
    }

    /**
     * From Android 12 a scan needs BLUETOOTH_SCAN, and talking to the found pen BLUETOOTH_CONNECT.
     */
    static boolean hasScanPermission(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }
}
