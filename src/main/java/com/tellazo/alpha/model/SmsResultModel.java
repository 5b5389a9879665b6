/*
 * Carries a single public check_code string, read and written directly.
 */
package com.tellazo.alpha.model;

public class SmsResultModel {

    public String check_code;

}
