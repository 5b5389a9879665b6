/*
 * Wraps one MyClassCreateDataModel under a data field; getData returns null until setData has
 * stored one.
 */
package com.tellazo.alpha.model;

public class MyClassCreateModel {
    private MyClassCreateDataModel data;

    public void setData(MyClassCreateDataModel data) {
        this.data = data;
    }

    public MyClassCreateDataModel getData() {
        return data;
    }
}
