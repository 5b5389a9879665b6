/*
 * Read-only set of five integer levels, entry through synchronous, each zero unless filled in;
 * only getters exist, so values must be written directly into the fields.
 */
package com.tellazo.alpha.model;

public class UnlockHomeCouseModel {
    private int entry_level; //初级阶段难度
    private int basic_level;
    private int advance_level;
    private int stronger_level;
    private int synchronous_level;

    public int getEntry_level() {
        return entry_level;
    }

    public int getBasic_level() {
        return basic_level;
    }

    public int getAdvance_level() {
        return advance_level;
    }

    public int getStronger_level() {
        return stronger_level;
    }

    public int getSynchronous_level() {
        return synchronous_level;
    }
}
