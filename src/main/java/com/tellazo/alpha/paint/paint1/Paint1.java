/*
 * Wraps one shared pen controller behind the PaintImp interface. checkPaint sets the controller up
 * lazily the first time it is needed: it wires the message, offline-data and dot listeners, turns
 * on jitter prevention, and sets the app context and a paper size. The other methods call it
 * first, then forward one request to the controller and log as they go. Readings from the pen do
 * not come back through these methods; they arrive later in the registered listeners.
 */
package com.tellazo.alpha.paint.paint1;

import android.content.Context;
import android.util.Log;

import com.galvero.pen.DPenCtrl;
import com.galvero.pen.PaperSize;
import com.tellazo.alpha.MyApp;
import com.tellazo.alpha.cache.MMKVManager;
import com.tellazo.alpha.em.PaintStateEm;
import com.tellazo.alpha.imp.PaintImp;
import com.tellazo.alpha.lister.MyIAFPenDotListener;
import com.tellazo.alpha.paint.PaintManager;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;

public class Paint1 implements PaintImp {
    /**
     * Stays null until checkPaint runs. settingPagerSize uses it without calling checkPaint, so
     * that method needs the controller to be set already.
     */
    DPenCtrl dPenCtrl;

    @Override
    public void initPaint(Context context) {
        if (dPenCtrl == null) {
            checkPaint();
        }
    }

    private void checkPaint(){
        if (dPenCtrl == null) {
            // The field is assigned before the setup calls below because openPreventJitter calls
            // checkPaint again. With the field already set, that inner call skips the setup
            // instead of repeating it.
            dPenCtrl = DPenCtrl.getInstance();
            dPenCtrl.setListener(new Paint1Listener());
            dPenCtrl.setOffLineDataListener(new Paint1OfflineListener());
            //开启防抖 默认true
            openPreventJitter(true);
            dPenCtrl.setContext(MyApp.getInstance().getContext());
            settingPagerSize(MMKVManager.getPagerSize(), 0, 0);
            // 添加点监听器
            dPenCtrl.setDotListener(new MyIAFPenDotListener());
        }
    }

    @Override
    public void startSearch() {

        checkPaint();
        XLog.d("paint1:startSearch");
        dPenCtrl.btStartForPeripheralsList(MyApp.getInstance().getContext());
    }

    @Override
    public void stopSearch() {

        checkPaint();
        try {
            XLog.d("paint1:stopSearch");
            // Any exception from stopping the scan is logged and swallowed, so stopSearch does not
            // throw from this call.
            dPenCtrl.btStopSearchPeripheralsList();
        } catch (Exception e) {
            XLog.d("paint1:stopSearch：" + e.getLocalizedMessage());
        }
    }



    @Override
    public void stopConnect() {

        checkPaint();
        try {
            XLog.d("paint1:stopConnect：");
            dPenCtrl.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            XLog.d("paint1:stopConnect：" + e.getLocalizedMessage());
        }
    }


    @Override
    public void requestBatInfo() {
        XLog.d("paint1:requestBatInfo：");
        checkPaint();
        // The level is not returned here; it arrives later as a battery message that
        // Paint1Listener handles.
        dPenCtrl.requestBatInfo();
        //获取一次电量就行了
        PaintManager.getPaintManager().setAutoQueryBat(false);
    }

    @Override
    public void requestAllOfflineData() {
        checkPaint();
        XLog.d("paint1:requestAllOfflineData：");
        dPenCtrl.requestAllOfflineData();
    }

    @Override
    public int getOfflineAvailableCnt() {

        checkPaint();
        XLog.d("paint1:getOfflineAvailableCnt：");
        return dPenCtrl.getOfflineAvailableCnt();
    }

    @Override
    public void requestDeleteOfflineData() {

        checkPaint();
        XLog.d("paint1:requestDeleteOfflineData：");
        dPenCtrl.requestDeleteOfflineData();
    }

    @Override
    public PaintStateEm getPaintState() {

        checkPaint();
        return checkState(dPenCtrl.getPenStatus());
    }

    @Override
    public boolean connect(String mac) {

        checkPaint();
        // The flag is cleared before the attempt, so it stays cleared even if connect returns
        // false.
        MMKVManager.setFirstEnableConnect(false);//保存是否存在过连接记录
        XLog.d("paint1:connect：");
        Log.d("connectPaint","mac:"+mac);
        // The returned flag is only the controller's immediate answer. Connection success or
        // failure is also delivered as a message to Paint1Listener.
        return dPenCtrl.connect(mac);
    }

    @Override
    public void discon() {
        XLog.d("paint1:discon：");
        checkPaint();
        // Deletion is requested before disconnecting, and only when PaintManager's flag asks for
        // it. Any exception from disconnect is swallowed.
        if (PaintManager.getPaintManager().isDelectOffline()) {
            requestDeleteOfflineData();
        }
        try {
            dPenCtrl.disconnect();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void openPreventJitter(boolean isOpen) {
        checkPaint();
        XLog.d("paint1:openPreventJitter：");
        dPenCtrl.enableJitter(isOpen);
    }

    @Override
    public void settingPagerSize(String pagerSize, int defw, int defh) {

        int w, h;
        Log.d("settingPagerSize", "defw:" + defw + "defh:" + defh);
        // The size is fixed at 3496 by 4960; pagerSize, defw and defh only reach the log.
        w = 3496;
        h = 4960;
        Log.d("settingPagerSize", "w:" + w + "h:" + h);
        ArrayList<PaperSize> papers = new ArrayList<>();
        PaperSize p = new PaperSize();
        p.width = w;
        p.height = h;
        // The single entry spans pages 1 through 100000 of book 1.
        p.pageFrom = 1;
        p.pageTo = 100000;
        p.bookNum = 1;
        papers.add(p);
        dPenCtrl.SetPaperSize(papers);
    }

    @Override
    public PaintStateEm checkState(Object state) {

        // The state must be an Integer; null or any other type throws here. Codes 2 and 4 both map
        // to CONNECT, and any code not listed, such as 0, falls to FIND_DEVICE.
        int i = (int) state;
        switch (i) {
            case 1:
                return PaintStateEm.PREPARING;//监听中
            case 2:
                return PaintStateEm.CONNECT;//已连接
            case 3:
                return PaintStateEm.CONNECTERROR;//通信失败
            case 4:
                return PaintStateEm.CONNECT;//笔已开机状态
            case 13:
                return PaintStateEm.CONNECTING;//连接中
            case 15:
                return PaintStateEm.PREPARING_DISCONNECT;//准备断开
            default:
                return PaintStateEm.FIND_DEVICE;//初始化阶段，没准备完成前的状态
        }
    }

    @Override
    public DPenCtrl getPaint() {
        checkPaint();
        return dPenCtrl;
    }

    @Override
    public String getPaintName() {
        checkPaint();
        XLog.d("paint1:getPaintName：");
        return dPenCtrl.getConnectedDevice();
    }

    @Override
    public void requestFWVer() {
        checkPaint();
        XLog.d("paint1:requestFWVer：");
        dPenCtrl.requestFWVer();
    }

    @Override
    public String getPaintFWVer() {
        checkPaint();
        return dPenCtrl.getFWVer();
    }

    @Override
    public void setDotSize(int dotSize) {
    }

    @Override
    public void getPaintPower(){
        checkPaint();
        dPenCtrl.requestGetPowerDownSetting();
    }

    @Override
    public void setPaintPower(int standbyTime, int powerDownTime) {
        checkPaint();
        // The controller takes the power-down time first, so the two arguments are passed in the
        // reverse of this method's order.
        dPenCtrl.requestSetPowerDown_StandbyTime(powerDownTime, standbyTime);
    }
}
