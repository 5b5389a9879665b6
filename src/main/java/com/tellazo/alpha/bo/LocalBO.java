/*
 * Holds a longitude and latitude pair as boxed Doubles. The values are set through the nested
 * builder and read back through getters; there are no setters, so a built instance keeps its
 * values. A coordinate left unset builds as null, so getLon() and getLat() can return null, and
 * unboxing that into a double throws NullPointerException.
 */
package com.tellazo.alpha.bo;

public class LocalBO {


    private Double lon;


    private Double lat;


    LocalBO(Double lon, Double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public static LocalBOBuilder builder() {
        return new LocalBOBuilder();
    }


    public Double getLon() {
        return lon;
    }



    public Double getLat() {
        return lat;
    }



    public static class LocalBOBuilder {
        private Double lon;
        private Double lat;

        LocalBOBuilder() {
        }

        public LocalBO build() {
            return new LocalBO(this.lon, this.lat);
        }

        public LocalBOBuilder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public LocalBOBuilder lon(Double lon) {
            this.lon = lon;
            return this;
        }

        @Override
        public String toString() {
            return "LocalBO.LocalBOBuilder(lon=" + this.lon + ", lat=" + this.lat + ")";
        }
    }
}
