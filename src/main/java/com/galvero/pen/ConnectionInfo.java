package com.galvero.pen;

/**
 * The connected pen as a processor sees it: its advertised name, the model prefix that name
 * matched (for example "TY2-"), and its Bluetooth address.
 */
class ConnectionInfo {
    String name;
    String namePrefix;
    String address;

    ConnectionInfo(String name, String namePrefix, String address) {
        this.name = name;
        this.namePrefix = namePrefix;
        this.address = address;
    }
}
