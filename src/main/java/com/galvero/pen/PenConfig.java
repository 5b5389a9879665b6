/*
 * Package-wide static settings for the pen SDK: debug flags, time formats, the SDK version string,
 * regular expressions for pen name prefixes, working-mode numbers, an OTA file flag and the GATT
 * service and characteristic UUIDs. Apart from the UUIDs these fields are not final, so a change
 * affects every user in the process.
 */
package com.galvero.pen;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

class PenConfig{

	protected static boolean debugFlagG;
	protected static boolean debugFlagF;
	protected static boolean debugFlagE;
	protected static boolean debugFlagD;
	protected static boolean debugFlagC;
	protected static boolean debugFlagB;

	protected static long magicNumber = 0x6800000L;

	/**
	 * kk counts hours 1 to 24, so the first hour after midnight prints as 24.
	 */
	protected static SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm:ss:SSS", Locale.getDefault());
	protected static SimpleDateFormat stampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

	protected static String sdkVersion = "2.11.2";

	/**
	 * Each pattern matches a whole name that starts with a prefix and captures that prefix as
	 * group 1, the form onDeviceFound reads through matcher.group(1). Example: TY5-01 matches
	 * modelTyPattern with group 1 TY5-, while TY0-01 does not, because only 1 to 9 are allowed
	 * after TY.
	 */
	protected static String model60HwPattern = "^(60HW-).*";
	protected static String model60WsPattern = "^(60WS-).*";
	protected static String model6WpsPattern =  "^(6[A-Za-z0-9]WPS-).*";
	protected static String modelRyPattern = "^(RY-).*";
	protected static String modelTyPattern = "^(TY-|TY[A-Za-z1-9]-).*";
	protected static String modelAibPattern = "^(AIB-).*";


	/**
	 * DPenCtrl passes the first three of these to BTLEAdt.changeMode in its working-mode requests.
	 */
	protected static int MODE_NORMAL = 1;
	protected static int MODE_CALIB = 2;
	protected static int MODE_CALIB_START = 3;
	protected static int MODE_OTA = 4;


	// When false, the first 32 bytes of an OTA file are not sent.
	protected static boolean useFullOtaFile = true;



	protected static final UUID uuidServiceMain  = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");

	protected static final UUID uuidWriteCharacteristic  = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CBA");
	protected static final UUID uuidNotifyCharacteristic  = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");


	protected static final UUID uuidServiceData  = UUID.fromString("69400001-B5A3-F393-E0A9-E50E24DCCA99");
	protected static final UUID uuidServiceDataWrite  = UUID.fromString("69400003-B5A3-F393-E0A9-E50E24DCCA99");
	protected static final UUID uuidServiceDataNotify  = UUID.fromString("69400002-B5A3-F393-E0A9-E50E24DCCA99");

	/**
	 * The data UUIDs reuse three values: uuidDataRead and uuidDataReadAlt equal uuidServiceData,
	 * the notify fields equal uuidServiceDataNotify, and the write fields equal
	 * uuidServiceDataWrite. Changing one value means changing its aliases too.
	 */
	protected static final UUID uuidDataRead  = UUID.fromString("69400001-B5A3-F393-E0A9-E50E24DCCA99");
	protected static final UUID uuidDataNotify  = UUID.fromString("69400002-B5A3-F393-E0A9-E50E24DCCA99");

	protected static final UUID uuidDataWriteAlt  = UUID.fromString("69400003-B5A3-F393-E0A9-E50E24DCCA99");
	protected static final UUID uuidDataReadAlt  = UUID.fromString("69400001-B5A3-F393-E0A9-E50E24DCCA99");

	protected static final UUID uuidDataWriteExtra  = UUID.fromString("69400003-B5A3-F393-E0A9-E50E24DCCA99");
	protected static final UUID uuidDataNotifyExtra  = UUID.fromString("69400002-B5A3-F393-E0A9-E50E24DCCA99");

}
