package com.tellazo.alpha.model;

/**
 * Answer of api/practice/allAreaPointData: the version of the region table, where to download it
 * and its MD5.
 */
public class ShadowLocalizationBaseModel {

    /**
     * An int, so a reply without version reads as 0; verify the download against md5.
     */
    private int version;

    private String url;

    private String md5;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
