/*
 * Event object carrying a single on or off state flag.
 */
package com.tellazo.alpha.event;

public class BluttothStateEvent {

    public boolean state;

    public BluttothStateEvent(boolean state){
        this.state = state;
    }
}
