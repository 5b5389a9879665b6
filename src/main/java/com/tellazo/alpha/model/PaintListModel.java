/*
 * Holds one page of a paged list: the total count, page size and current page number, plus the
 * items on that page. Each item carries name, mac, recent_connect_time, status, status texts,
 * pen_version and power. The outer class has only getters, so its values are filled reflectively
 * or stay at defaults.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class PaintListModel {

    private int total;
    private int per_page;
    private int current_page;
    /**
     * This list is null, not empty, until filled, since it has no initializer or setter.
     */
    private List<PaintListItemModel> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<PaintListItemModel> getData() {
        return data;
    }

    public static class PaintListItemModel {

        private String name;
        private String mac;
        private String recent_connect_time;
        private int status;
        private String status_text;
        private String activate_status_text;
        private String pen_version;
        /**
         * power is the only item field with a setter, so it can be updated in place after the item
         * is created.
         */
        private int power;

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }

        public String getRecent_connect_time() {
            return recent_connect_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getActivate_status_text() {
            return activate_status_text;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getPower() {
            return power;
        }

        public String getPen_version() {
            return pen_version;
        }
    }
}
