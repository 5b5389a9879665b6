package com.tellazo.alpha.bo;

/**
 * Battery report of the pen, posted on the event bus by Paint1Listener: state 1 charging,
 * 2 full, otherwise on battery; remaining is in tenths (7 means 70%); mac is the pen's address.
 * Written without Lombok because Kotlin screens read it too.
 */
public class CellStateBO {

    public int state;

    public String mac;

    public int remaining;

    /**
     * Package-private, so code in other packages builds one through builder().
     */
    CellStateBO(int state, String mac, int remaining) {
        this.state = state;
        this.mac = mac;
        this.remaining = remaining;
    }

    public static CellStateBOBuilder builder() {
        return new CellStateBOBuilder();
    }

    public int getState() {
        return state;
    }

    public String getMac() {
        return mac;
    }

    public int getRemaining() {
        return remaining;
    }

    /**
     * state and remaining default to 0. A builder without state() therefore reports on battery.
     */
    public static class CellStateBOBuilder {
        private int state;
        private String mac;
        private int remaining;

        CellStateBOBuilder() {
        }

        public CellStateBOBuilder state(int state) {
            this.state = state;
            return this;
        }

        public CellStateBOBuilder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public CellStateBOBuilder remaining(int remaining) {
            this.remaining = remaining;
            return this;
        }

        public CellStateBO build() {
            return new CellStateBO(this.state, this.mac, this.remaining);
        }
    }
}
