/*
 * Source-only annotation whose int constants are the status codes BLEDataSession passes to
 * IBLEDataSession.reportStatus for device error bytes, page timeouts and a missing block.
 */
package com.galvero.pen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AFOTAUpdaterStatus {
    int FileSizeIllegal = 1;
    int WriteOTAReady =2;
    int WriteOTAReport =3;
    int StatusErr=4;
    int WriteOTADone=5;
    /**
     * No constant here takes the value 6.
     */
    int FWWriteReport=7;
    int StatusUnknown=8;
    int StatusPktFormatErr=9;
    int StatusNoSpace=10;
    int StatusBatLowErr=11;
    int StatusErrorModeErr=12;
    int StatusOTARangeErr=13;
    int StatusOTASeqErr=14;
    int StatusOTAFileIllegalErr=15;
    int StatusFlashWriteErr=16;
    int WokringModeChanged=17;
    int StatusErrorWritePageTimeout=18;

    /**
     * onPageReceived maps device bytes 0x46, 0x41, 0x42 and 0x43 to 19 through 22, and any unknown
     * byte to 23.
     */
    int StatusWriteOTAPktFormatErr =19;
    int StatusWriteOTANoSpace=20;
    int StatusWriteOTABatLowErr=21;
    int StatusWriteOTAModeErr=22;
    int StatusWriteOTAUnknown=23;

    int StatusUpdateFWPktFormatErr =24;
    int StatusUpdateFWNoSpace=25;
    int StatusUpdateFWBatLowErr=26;
    int StatusUpdateFWModeErr=27;
    int StatusUpdateFWOTARangeErr=28;
    int StatusUpdateFWOTAFileIllegalErr=29;
    int StatusUpdateFWUnknown=30;
    int StatusUpdateBlockNull=31;
    int StatusOTAWriteUndone=32;
}
