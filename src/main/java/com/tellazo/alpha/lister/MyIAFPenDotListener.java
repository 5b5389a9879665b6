/*
 * Receives dots from the pen SDK, drops sudden jumps, and holds back live writing while offline
 * data is loading. Each remaining dot has its coordinates truncated to two decimals and is passed
 * to every listener registered with Paint1EventUtil. After a type-2 dot it may ask the pen to
 * delete offline data. Grip-style events are forwarded without any filtering.
 */
package com.tellazo.alpha.lister;

import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.PenGripStyle;
import com.galvero.structure.AFDot;
import com.tellazo.alpha.imp.PaintImp;
import com.tellazo.alpha.paint.PaintManager;
import com.tellazo.alpha.paint.paint1.Paint1EventUtil;
import com.tellazo.alpha.utils.KDXFUtils;
import com.tellazo.alpha.utils.ToastUtils;
import com.elvishew.xlog.XLog;

import java.math.BigDecimal;

public class MyIAFPenDotListener implements IAFPenDotListener {
    PaintImp  paintImp;

    @Override
    public void onReceiveDot(AFDot dot) {
        XLog.d(dot);
        // A dot that arrives less than 18 ms after the previous one and is more than 1000 units
        // past the last kept X or Y is dropped. For example, last X 200 and new X 1300 within 10
        // ms gives 1100 > 1000. The differences are signed, so only an increase triggers this.
        if (System.currentTimeMillis() - lastTime < 18) {
            if (dot.X - lastX > 1000 || dot.Y - lastY > 1000)
            {
                // Only lastTime is refreshed, so later dots are still compared with the last
                // accepted position, and each dropped dot restarts the 18 ms window.
                lastTime = System.currentTimeMillis();
                return;
            }
        }
        lastX = dot.X;
        lastY = dot.Y;
        lastTime = System.currentTimeMillis();
        // While offline data is loading, live dots go to no listener. The spoken and toast warning
        // fires once, and isToast stays set until a type-2 dot clears it, so the next batch of
        // dots warns again.
        if (PaintManager.getPaintManager().isLoadOffline()) {
            if (!isToast){
                KDXFUtils.getKdxfUtils().text2Video("正在同步离线练习数据，请不要进行书写");
                ToastUtils.toastMessage("正在同步离线练习数据，请不要进行书写");
                isToast=true;
                XLog.d("正在同步离线练习数据，请不要进行书写");
            }
            if (dot.type==2) isToast=false;
            return;
        }
        // Writing is allowed again, so a later sync will warn afresh.
        isToast=false;
        for (IAFPenDotListener iafPenDotListener : Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners()) {
            // The dot is mutated in place on every iteration, so each listener and the caller see
            // the truncated values; ROUND_DOWN cuts toward zero, e.g. 12.3456 becomes 12.34.
            BigDecimal b1 = new BigDecimal(dot.X);
            dot.X = b1.setScale(2, BigDecimal.ROUND_DOWN).floatValue();

            BigDecimal b2 = new BigDecimal(dot.Y);
            dot.Y = b2.setScale(2, BigDecimal.ROUND_DOWN).floatValue();


            iafPenDotListener.onReceiveDot(dot);
        }
        // paintImp is fetched from getPaint(2) on first need and then cached; deletion is
        // requested only when getOfflineAvailableCnt returns 3 or less.
        if(dot.type==2&&PaintManager.getPaintManager().isDelectOffline()){
            if (paintImp==null)
              paintImp = PaintManager.getPaintManager().getPaint(2);
            if (paintImp.getOfflineAvailableCnt()<4){
                paintImp.requestDeleteOfflineData();
            }
        }
    }
    /**
     * lastX and lastY hold the last accepted dot. lastTime starts at 0, so the first dot always
     * passes the time test.
     */
    private float lastX,lastY;
    private long lastTime;
    /**
     * 是否进行提示
     */
    private  boolean isToast;

    /**
     * Forwarded even while offline data is loading, unlike dots.
     */
    @Override
    public void onReceiveGripStyle(PenGripStyle penGripStyle) {
        for (IAFPenDotListener iafPenDotListener : Paint1EventUtil.getPaintEventUtil().getIafPenDotListeners()) {
            iafPenDotListener.onReceiveGripStyle(penGripStyle);
        }
    }
}
