package com.galvero.pen;

/**
    - Build date:
      A string representing the build time in "yyyy-MM-dd_HH:mm:ss" format.
    - Usage:
      Call this method to get the build time.

    - Example:
      To use this method, call it like this:
      ``String buildTime = ConstRuntime.BUILD_TIME();``
*/
public class ConstRuntime {
    /**
     * Returns a fixed build-time string in "yyyy-MM-dd_HH:mm:ss" form.
     */
    public static String BUILD_TIME() {
        return "2023-11-29_05:12:01";
    }

}
