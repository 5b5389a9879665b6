/*
 * Loads the AFBLE native library when the class is initialized and declares its native entry
 * points. It also defines two source-only groups of int codes: action codes for AFDoAction and
 * event codes. Callers register an IAFECallback through AFSetAFECallback and an
 * IAFNotifyDataCallback through AFSetNotifyDataDelegate.
 */
package com.galvero.pen;

import com.galvero.structure.AFDot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class AFRawDevice {

    //native methods and constant values
    @Retention(RetentionPolicy.SOURCE)
    public @interface AFA_ACTION_TYPE{

        /**
         * Action codes run from 1 to 23 without gaps; AFDoAction's iActionType parameter carries
         * this annotation.
         */
        int AFA_GetID = 1;
        int AFA_SetID = 2;

        int AFA_GetVersion = 3;

        int AFA_GetBattery = 4;
        int AFA_GetStorageSize = 5;
        int AFA_ClearStorage = 6;
        int AFA_GetDotsCount = 7;
        int AFA_GetDots = 8;
        int AFA_SetPaperSize = 9;
        int AFA_GetBLEVersion = 10;
        int AFA_GetOTASize = 11;
        int AFA_StartUpdateFW = 12;
        int AFA_Do=13;
        int AFA_GetCalibPara = 14;
        int AFA_ReadADCValue = 15;
        int AFA_GetStandbyTime=16;
        int AFA_SetStandbyTime=17;
        int AFA_SetPowndownTime=18;
        int AFA_SetWorkingMode=19;
        int AFA_ReadPenGripSetting=20;
        int AFA_WritePenGripSetting=21;
        int   AFA_ThroughPKT=22;
        int   AFA_DisableStorage=23;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AFE_EVENT_TYPE {
        /**
         * Event codes lie between 101 and 142, with none in 111 to 119, and are not declared in
         * numeric order, so check existing values before adding a new one.
         */
        int AFE_Dot = 101;
        int AFE_GetVersion = 102;
        int AFE_GetBattery = 103;
        int AFE_GetStorageSize = 104;
        int AFE_ClearStorage=105;
        int AFE_GetDotsCount = 106;
        int AFE_GetDots = 107;
        int AFE_GetDeviceName = 108;
        int AFE_NotifyTimeout=109;
        int AFE_GetID=110;
        int AFE_Connected=120;
        int AFE_DisConnected=121;

        int AFE_AU1=122;
        int AFE_AU2=123;
        int AFE_GetBLEVersion=124;
        int AFE_CalibResult=125;
        int AFE_ReadADCValue=134;
        int AFE_ABCDNotify = 136;
        int AFE_GetCalibPara=133;

        int AFE_GetWorkingMode=126;

        int AFE_DEvtBefDot = 127;
        int AFE_DEvtBefDotPkt = 135;


        int AFE_SetWorkingModeResult=128;



        int AFE_ReadOTASize=129;
        int AFE_UpdatingOTA=130;
        int AFE_UpdateFW=131;
        int AFE_UpdateFWProgress=132;

        int AFE_GetStandbyTime=137;
        int AFE_SetStandbyTime=138;
        int AFE_ReadPenGripSetting=139;
        int AFE_WritePenGripSetting=140;
        int AFE_ThroughPKT=141;
        int AFE_DisableStorage=142;
    }

    public interface  IAFECallback {
        public void offlineDataDidReceivePenData(AFDot[] dots);
        public void AFEGetDots(int rst, int offset, int length, int totalLength, byte[] data) ;
        public void evt(int evtID ,byte[] buffer);
    }
    public interface  IAFNotifyDataCallback{
        public void  NotifyPenData(long h64, byte[] Data, int pos);
    }

    static {
        // A failed load is rethrown as a RuntimeException. Initializing the class then fails with
        // ExceptionInInitializerError, and later uses fail with NoClassDefFoundError, so no native
        // method can be called.
        try {
            System.loadLibrary("AFBLE");
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static   native  void  settmp1(int v);
    public static native  boolean  AFSetNotifyDataDelegate(IAFNotifyDataCallback delegate);
    public static native  boolean  AFSetAFECallback(IAFECallback delegate) ;
    public static native  byte[]   AFP(double panoc_x, double panoc_y, int panoc_w, int panoc_h, int panoc_maxgraysize);
    public static native  int AFReceivedData(byte[] val, int val_pos, byte[] page);
    /**
     * AFDoState and AFDo1 take a long handle h64, the same type NotifyPenData receives.
     */
    public static native  int         AFDoState(long h64, int val , Object Data);
    public static native  int         AFDo1(long h64, byte[] ptr, int Cmd);
    /**
     * AFDoAction addresses a device by its MAC as a byte array and takes a code from
     * AFA_ACTION_TYPE plus an untyped payload object.
     */
    public static native  int         AFDoAction(byte[] deviceMAC, @AFA_ACTION_TYPE int iActionType, Object Data);
}
