/*
 * Holds the fields of an app version record: identifiers, name, package name, size, update date,
 * icon and download URLs, a description, two fields named a and b, and an int version code. Every
 * field has a plain setter and getter that assign or return it with no parsing or validation, so
 * null strings pass through unchanged.
 */
package com.tellazo.alpha.model;

public class AppVersionCheckModel {

    private String VersionId;
    private String SoftId;
    private String SoftName;
    private String PackageName;
    private String Size;
    private String UpdateDate;
    private String IconUrl;
    private String SoftUrl;
    private String Description;
    /**
     * Fields a and b are used as they stand; their getters and setters only copy the value.
     */
    private String a;

    public void setA(String a) {
        this.a = a;
    }

    /**
     * b is declared below this setter, which Java allows because fields are visible throughout the
     * class body regardless of order.
     */
    public void setB(String b) {
        this.b = b;
    }

    private String b;
    /**
     * The only int field; the rest are Strings, so this is the one field that can be compared
     * numerically without parsing.
     */
    private int VersionCode;

    /**
     * The capitalized field names differ from the lowercase parameters, so these setters assign
     * without this. and still reach the field.
     */
    public void setDescription(String description) {
        Description = description;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    /**
     * Size and UpdateDate are kept as raw strings; no unit handling or date parsing happens here.
     */
    public void setSize(String size) {
        Size = size;
    }

    public void setSoftId(String softId) {
        SoftId = softId;
    }

    public void setSoftName(String softName) {
        SoftName = softName;
    }

    public void setSoftUrl(String softUrl) {
        SoftUrl = softUrl;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public void setVersionId(String versionId) {
        VersionId = versionId;
    }

    public String getVersionId() {
        return VersionId;
    }

    public String getSoftId() {
        return SoftId;
    }

    public String getSoftName() {
        return SoftName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getSize() {
        return Size;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getSoftUrl() {
        return SoftUrl;
    }

    public String getDescription() {
        return Description;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
