/*
 * Hand-written builder in Lombok's shape. The builder collects type, name and address, and build
 * passes them to the package-private constructor, so code outside the package creates the event
 * only through builder(). Name and address are read-only once built, but type is also a public
 * field and can be read or changed directly. A builder with no type() call yields 0, the
 * disconnected value.
 */
package com.tellazo.alpha.bo;

/**
 * Pen connection event posted by Paint1Listener: type 1 connected, 0 disconnected, -1 failed or
 * lost, 3 a pen found by the scan (blueToothName, bluetoothAddress).
 * Written without Lombok because Kotlin screens read it too.
 */
public class PaintBluetoothBO {

    /**
     * Public as well as exposed through getType, so readers may use either.
     */
    public int type;

    private String blueToothName;

    private String bluetoothAddress;

    PaintBluetoothBO(int type, String blueToothName, String bluetoothAddress) {
        this.type = type;
        this.blueToothName = blueToothName;
        this.bluetoothAddress = bluetoothAddress;
    }

    public static PaintBluetoothBOBuilder builder() {
        return new PaintBluetoothBOBuilder();
    }

    public int getType() {
        return type;
    }

    public String getBlueToothName() {
        return blueToothName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public static class PaintBluetoothBOBuilder {
        private int type;
        private String blueToothName;
        private String bluetoothAddress;

        PaintBluetoothBOBuilder() {
        }

        public PaintBluetoothBOBuilder type(int type) {
            this.type = type;
            return this;
        }

        public PaintBluetoothBOBuilder blueToothName(String blueToothName) {
            this.blueToothName = blueToothName;
            return this;
        }

        public PaintBluetoothBOBuilder bluetoothAddress(String bluetoothAddress) {
            this.bluetoothAddress = bluetoothAddress;
            return this;
        }

        /**
         * Unset fields keep their defaults: 0 for type and null for the two strings.
         */
        public PaintBluetoothBO build() {
            return new PaintBluetoothBO(this.type, this.blueToothName, this.bluetoothAddress);
        }
    }
}
