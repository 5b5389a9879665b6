/*
 * Wraps one MyClassSearchBySnDataModel under data; getData returns null until setData has stored
 * one.
 */
package com.tellazo.alpha.model;

public class MyClassSearchBySnModel {
    private MyClassSearchBySnDataModel data;

    public void setData(MyClassSearchBySnDataModel data) {
        this.data = data;
    }

    public MyClassSearchBySnDataModel getData() {
        return data;
    }
}
