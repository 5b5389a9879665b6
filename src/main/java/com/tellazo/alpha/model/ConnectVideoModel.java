/*
 * Six public String fields, each with a getter and none with a setter; because the fields are
 * public, callers can still assign them directly, and no value is checked for null.
 */
package com.tellazo.alpha.model;

public class ConnectVideoModel {

    public String connect_phone;
    public String learn_method;
    public String open_close;
    public String operate_method;
    public String video_url;
    public String install_pencore;

    public String getVideo_url() {
        return video_url;
    }

    public String getOperate_method() {
        return operate_method;
    }

    public String getInstall_pencore() {
        return install_pencore;
    }

    public String getOpen_close() {
        return open_close;
    }

    public String getConnect_phone() {
        return connect_phone;
    }

    public String getLearn_method() {
        return learn_method;
    }
}
