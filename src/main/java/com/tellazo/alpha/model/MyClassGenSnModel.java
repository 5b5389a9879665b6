/*
 * Holds a single sn string; the field is package-private, so classes in this package can also read
 * and write it directly.
 */
package com.tellazo.alpha.model;

public class MyClassGenSnModel {
    String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
