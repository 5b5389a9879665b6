/*
 * Read-only wrapper for one data string, null until filled in.
 */
package com.tellazo.alpha.model;

public class UploadFileModel {
    private String data;

    public String getData() {
        return data;
    }
}
