package com.galvero.pen;

import com.galvero.structure.AFDot;

import org.json.JSONObject;

import java.util.List;

/**
 * One batch of offline dots with its progress counters (readCnt, readedCnt, totalCnt).
 */
class OfflineDataResult {
    List<AFDot> dots;
    JSONObject info;
}
