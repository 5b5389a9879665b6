package com.tellazo.alpha.model;

/**
 * Data of the class invite template (MyClassInviteTempModel.data); no caller reads a field of it.
 */
public class MyClassInviteTempDataModel {
}
