/*
 * Mutable pair of a topn string list and a version string; both fields are public, and setTopn
 * stores the list reference as given.
 */
package com.tellazo.alpha.model;

import java.util.List;

public class ToyCloudModel {
    public List<String> topn;
    public String version;
    public void setTopn(List<String> topn) {
        this.topn = topn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getTopn() {
        return topn;
    }

    public String getVersion() {
        return version;
    }
}
