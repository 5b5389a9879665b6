package com.tellazo.alpha.model;

/**
 * Answer of api/userService/contact; no caller reads a field of it.
 */
public class UserServiceModel {
}
