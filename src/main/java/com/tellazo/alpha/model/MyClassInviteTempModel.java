/*
 * Pairs a MyClassInviteTempDataModel with a temp string. Both start as null and change only
 * through their setters, and the getters return the stored references unchanged.
 */
package com.tellazo.alpha.model;

public class MyClassInviteTempModel {
    private MyClassInviteTempDataModel data;
    private String temp;

    public void setData(MyClassInviteTempDataModel data) {
        this.data = data;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public MyClassInviteTempDataModel getData() {
        return data;
    }

    public String getTemp() {
        return temp;
    }

}
