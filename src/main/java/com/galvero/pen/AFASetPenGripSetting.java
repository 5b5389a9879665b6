/*
 * A CommProcessor.PKTCMD that adds four short pen-grip settings, defaulting to 1, 5, 30 and 1.
 */
package com.galvero.pen;

class AFASetPenGripSetting extends CommProcessor.PKTCMD {
    public short penGripEnable=1;
    public short penGripDownSampling=5;
    public short penGripIntervalSampling=30;
    public short penGripUpSampling =1;
    public AFASetPenGripSetting(int group, int cmd, boolean hasResponse) {
        super(group, cmd, hasResponse);
    }
}
