/*
 * Keeps one shared, ordered list of pen dot listeners, created on the first call to
 * getPaintEventUtil. A listener added twice appears only once. getIafPenDotListeners hands out the
 * live list, so changes made through it affect every holder.
 */
package com.tellazo.alpha.paint.paint1;

import com.galvero.pen.penmsg.IAFPenDotListener;

import java.util.ArrayList;
import java.util.List;

public class Paint1EventUtil {

    private static Paint1EventUtil paintEventUtil;

    public List<IAFPenDotListener> iafPenDotListeners = new ArrayList<>();

    public static Paint1EventUtil getPaintEventUtil() {
        synchronized (Paint1EventUtil.class) {
            if (paintEventUtil == null) {
                synchronized (Paint1EventUtil.class) {
                    if (paintEventUtil == null) {
                        paintEventUtil = new Paint1EventUtil();
                    }
                }
            }
            return paintEventUtil;
        }
    }

    public void addListers(IAFPenDotListener listener) {
        // Removing an existing entry first means re-adding moves the listener to the end instead
        // of duplicating it.
        if (iafPenDotListeners.contains(listener)) {
            iafPenDotListeners.remove(listener);
        }
        iafPenDotListeners.add(listener);
    }

    public void removeListers(IAFPenDotListener listener) {
        if (iafPenDotListeners.contains(listener)) {
            iafPenDotListeners.remove(listener);
        }
    }

    public List<IAFPenDotListener> getIafPenDotListeners() {
        return iafPenDotListeners;
    }
}
