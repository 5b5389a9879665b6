// Stand-in for the iFlytek edgeAI engine's CoreListener (engine not to be had): hears the licence state; the stand-in only ever reports a refusal.
package com.iflytek.edgeAI.core;

public interface CoreListener {
    void onAuthStateChange(ErrType errType, int code);
}
