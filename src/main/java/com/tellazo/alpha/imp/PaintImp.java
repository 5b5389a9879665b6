package com.tellazo.alpha.imp;

import android.content.Context;

import com.tellazo.alpha.em.PaintStateEm;

/**
 * Common contract for a pen device: connection, searching, offline data, battery, firmware and
 * page size. MyIAFPenDotListener obtains an implementation through PaintManager.getPaint(2).
 */
public interface PaintImp {

    /**
     * 初始化
     * @param context
     */
    void initPaint(Context context);

    /**
     * 连接设备
     * @param MAC 蓝牙地址
     * @return 成功与否
     */
    boolean connect(String MAC);

    /**
     * 断开连接
     */
    void discon();

    /**
     * 开始搜索
     */
    void startSearch();

    /**
     * 停止搜索
     */
    void stopSearch();

    /**
     * 停止连接
     */
    void stopConnect();

    /**
     * 获取设备对象
     * @return
     */
    Object getPaint();

    /**
     * 获取状态
     * @param object
     * @return
     */
    PaintStateEm checkState(Object object);

    /**
     * 获得状态
     * @return
     */
    PaintStateEm getPaintState();

    /**
     * 设置不脱漏 默认不设置（强制开启）
     * @param fit
     */
    default void openPreventJitter(boolean fit){

    }

    /**
     * 获取离线容量
     * @return
     */
    int getOfflineAvailableCnt();

    /**
     * 获取离线数据
     */
    void requestAllOfflineData();

    /**
     * 删除离线数据
     */
    void requestDeleteOfflineData();

    /**
     * 获取电池
     */
    void requestBatInfo();

    /**
     *获取设备电量
     */
    void getPaintPower();

    /**
     * 根据数量设置电量
     * @param totalFullCount
     * @param currentBalanceCount
     */
    void setPaintPower(int totalFullCount,int currentBalanceCount);

    /**
     * 获取固件版本
     */
    void requestFWVer();

    /**
     * 获取固件版本
     * @return
     */
    String getPaintFWVer();

    /**
     * 获取设备名
     * @return
     */
    String getPaintName();

    /**
     * 点击界面设置页
     * @param currPage
     * @param pageWidth
     * @param pageHeight
     */
    void settingPagerSize(String currPage, int pageWidth, int pageHeight);

    /**
     * Implementations receive the dot size as a plain int. This interface places no range check on
     * it.
     */
    void setDotSize(int i);
}
