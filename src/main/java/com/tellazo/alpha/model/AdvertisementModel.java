/*
 * Holds one advertisement's URL, numeric id and show time, with a plain setter and getter for each
 * field and no checks on any value.
 */
package com.tellazo.alpha.model;

public class AdvertisementModel {

    /**
     * These fields are package-private, so classes in the same package can read or write them
     * without the accessors.
     */
    String advertisement_url;
    int id;
    int show_time;

    public void setAdvertisement_url(String advertisement_url) {
        this.advertisement_url = advertisement_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public int getId() {
        return id;
    }

    public String getAdvertisement_url() {
        return advertisement_url;
    }

    public int getShow_time() {
        return show_time;
    }
}
