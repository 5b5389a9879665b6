/*
 * Parcelable holding paper dimensions, a device name prefix, and service and characteristic UUIDs
 * as strings. The package-private constructors take these values from PenConfig, while the public
 * one takes them from the caller. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.galvero.pen;

import android.os.Parcel;
import android.os.Parcelable;

public class AFPenConnSetting implements Parcelable {
    public String ServiceUUID ;
    /**
     * Every constructor assigns paperW and paperH, so these initial values are always overwritten;
     * 4960 by 7040 returns as the no-argument default.
     */
    public int paperW=4960;
    public int paperH=7040;
    public String device_prefix;
    public String readCharacteristicUUID;
    public String writeCharacteristicUUID;

    /**
     * The caller sets only the paper size; the prefix and UUIDs come from PenConfig, with the
     * UUIDs converted by toString.
     */
    AFPenConnSetting(int paperW,int paperH){
        ServiceUUID=PenConfig.uuidServiceMain.toString();
        this.paperW=paperW;
        this.paperH=paperH;
        this.device_prefix=PenConfig.model60HwPattern;
        this. readCharacteristicUUID=PenConfig.uuidNotifyCharacteristic.toString();
        this.writeCharacteristicUUID=PenConfig.uuidWriteCharacteristic.toString();
    }

    public AFPenConnSetting(int paperW,int paperH,String device_prefix,String serviceUUID,String readCharacteristicUUID,String writeCharacteristicUUID){
        this.ServiceUUID=serviceUUID;
        this.paperW=paperW;
        this.paperH=paperH;
        this.device_prefix=device_prefix;
        this. readCharacteristicUUID=readCharacteristicUUID;
        this.writeCharacteristicUUID=writeCharacteristicUUID;
    }
    AFPenConnSetting(){
        ServiceUUID=PenConfig.uuidServiceMain.toString();
        this.paperW=4960;
        this.paperH=7040;
        this.device_prefix=PenConfig.model60HwPattern;
        this. readCharacteristicUUID=PenConfig.uuidNotifyCharacteristic.toString();
        this.writeCharacteristicUUID=PenConfig.uuidWriteCharacteristic.toString();
    }
    /**
     * Reads in the exact order writeToParcel writes: paperW, paperH, prefix, service UUID, read
     * UUID, write UUID. Swapping any two would mix up fields on unparceling.
     */
    protected AFPenConnSetting(Parcel in) {
        paperW = in.readInt();
        paperH = in.readInt();
        device_prefix = in.readString();
        ServiceUUID = in.readString();
        readCharacteristicUUID = in.readString();
        writeCharacteristicUUID=in.readString();
    }

    public static final Creator<AFPenConnSetting> CREATOR = new Creator<AFPenConnSetting>() {
        @Override
        public AFPenConnSetting createFromParcel(Parcel in) {
            return new AFPenConnSetting(in);
        }

        @Override
        public AFPenConnSetting[] newArray(int size) {
            return new AFPenConnSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paperW);
        dest.writeInt(paperH);
        dest.writeString(device_prefix);
        dest.writeString(ServiceUUID);
        dest.writeString(readCharacteristicUUID);
        dest.writeString(writeCharacteristicUUID);
    }

}
