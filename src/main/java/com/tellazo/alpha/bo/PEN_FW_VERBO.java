package com.tellazo.alpha.bo;

/**
 * Event carrying the pen's firmware version (STRING_FWVER), posted by Paint1Listener.
 */
public class PEN_FW_VERBO {

    /**
     * A public, mutable field with no getter; readers use it directly.
     */
    public String ver;

    public PEN_FW_VERBO(String ver) {
        this.ver = ver;
    }
}
