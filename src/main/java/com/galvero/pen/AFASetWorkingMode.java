package com.galvero.pen;

/**
 * The set-working-mode command, carrying the mode asked for (PenConfig.MODE_*, or 5 for the
 * firmware update).
 */
class AFASetWorkingMode extends CommProcessor.PKTCMD {
    public int workingMode;

    public AFASetWorkingMode(int workingMode) {
        // Paired with AFE_SetWorkingModeResult, the event the pen answers this command with.
        super(AFRawDevice.AFA_ACTION_TYPE.AFA_SetWorkingMode, AFRawDevice.AFE_EVENT_TYPE.AFE_SetWorkingModeResult, true);
        this.workingMode = workingMode;
    }
}
