/*
 * Holds one public version string, assignable directly or read via getVersion.
 */
package com.tellazo.alpha.model;

public class RecentVersionModel {

    public String version;

    public String getVersion() {
        return version;
    }

}
