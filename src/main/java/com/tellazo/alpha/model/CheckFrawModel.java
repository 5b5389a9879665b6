package com.tellazo.alpha.model;

/**
 * Answer of the pen firmware update check: result is null when there is nothing to offer.
 */
public class CheckFrawModel {

    /**
     * Null when nothing is offered; check it before reading status, url or md5.
     */
    private FrawResultModel result;

    public FrawResultModel getResult() {
        return result;
    }

    /**
     * status "success" offers the firmware at url, checked against md5 after download.
     */
    public static class FrawResultModel {

        /**
         * Only the exact string "success" offers the firmware.
         */
        private String status;

        private String url;

        private String md5;

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
