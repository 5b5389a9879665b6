package com.tellazo.alpha.cache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The ids of videos known to have been watched in this run, so PublicControll can answer
 * checkVideoPlayState without asking the server again.
 */
public class VideoPlayCache {

    /**
     * Kept only for the life of the process. Synchronized so that adds and lookups from different
     * threads don't corrupt the set.
     */
    private static final Set<String> PLAYED = Collections.synchronizedSet(new HashSet<>());

    public static boolean isPlayRecord(String businessId) {
        return PLAYED.contains(businessId);
    }

    public static void addVideo(String businessId) {
        PLAYED.add(businessId);
    }
}
