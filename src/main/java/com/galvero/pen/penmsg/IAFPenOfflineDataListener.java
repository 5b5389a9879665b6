package com.galvero.pen.penmsg;

import com.galvero.structure.AFDot;

import org.json.JSONObject;

import java.util.List;

/**
 * Receives each batch of dots read from the pen's offline memory, with the progress counters
 * readCnt, readedCnt and totalCnt in info.
 */
public interface IAFPenOfflineDataListener {
    void offlineDataDidReceivePenData(List<AFDot> dots, JSONObject info);
}
