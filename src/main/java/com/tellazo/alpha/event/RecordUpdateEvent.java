/*
 * Event with no fields; its type alone is the signal.
 */
package com.tellazo.alpha.event;

public class RecordUpdateEvent {
}
