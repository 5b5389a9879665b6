package com.tellazo.alpha.model;

/**
 * Advertisement returned by api/getAdvertisementSend: id is its version (-1 when there is none),
 * url the image or page to show.
 */
public class AdvertisementLockModel {

    /**
     * An int, so a reply without id reads as 0, not -1.
     */
    private int id;

    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
