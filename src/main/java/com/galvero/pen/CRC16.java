package com.galvero.pen;

/**
 * CRC-16/XMODEM: polynomial 0x1021, initial value 0, no reflection, no final XOR.
 */
class CRC16 {
    static int CRC16_XMODEM(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc <<= 1;
                }
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
