/*
 * Connection states of a device, from finding it to connected, disconnected or failed.
 */
package com.tellazo.alpha.em;

public enum PaintStateEm{
    FIND_DEVICE,
    PREPARING,
    CONNECT,
    DISCONNECT,
    CONNECTING,
    PREPARING_DISCONNECT,
    CONNECTERROR
}
