package com.tellazo.alpha.bo;

/**
 * A pen this phone has connected to, kept as JSON by PaintManager: onlyId is the part of the
 * address after the dash (used for the server and the stored mac), orgOnlyId the full address
 * (used to connect), connectTime the time of the last connection in millis.
 * Written without Lombok because Kotlin screens build it with the no-argument constructor.
 */
public class LocalConnectRecordBO {

    /**
     * The fields are private with setters; the builder and the no-argument constructor both lead
     * here.
     */
    private String paintName;

    private String onlyId;

    private String orgOnlyId;

    /**
     * Milliseconds since the epoch.
     */
    private long connectTime;

    public LocalConnectRecordBO() {
    }

    /**
     * Package-private, used only by the builder.
     */
    LocalConnectRecordBO(String paintName, String onlyId, String orgOnlyId, long connectTime) {
        this.paintName = paintName;
        this.onlyId = onlyId;
        this.orgOnlyId = orgOnlyId;
        this.connectTime = connectTime;
    }

    public static LocalConnectRecordBOBuilder builder() {
        return new LocalConnectRecordBOBuilder();
    }

    public String getPaintName() {
        return paintName;
    }

    public void setPaintName(String paintName) {
        this.paintName = paintName;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(String onlyId) {
        this.onlyId = onlyId;
    }

    public String getOrgOnlyId() {
        return orgOnlyId;
    }

    public void setOrgOnlyId(String orgOnlyId) {
        this.orgOnlyId = orgOnlyId;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    /**
     * The builder has no connectTime step, so build() always yields connectTime 0. Set the time
     * afterwards with setConnectTime.
     */
    public static class LocalConnectRecordBOBuilder {
        private String paintName;
        private String onlyId;
        private String orgOnlyId;
        private long connectTime;

        LocalConnectRecordBOBuilder() {
        }

        public LocalConnectRecordBOBuilder paintName(String paintName) {
            this.paintName = paintName;
            return this;
        }

        public LocalConnectRecordBOBuilder onlyId(String onlyId) {
            this.onlyId = onlyId;
            return this;
        }

        public LocalConnectRecordBOBuilder orgOnlyId(String orgOnlyId) {
            this.orgOnlyId = orgOnlyId;
            return this;
        }

        public LocalConnectRecordBO build() {
            return new LocalConnectRecordBO(this.paintName, this.onlyId, this.orgOnlyId, this.connectTime);
        }
    }
}
