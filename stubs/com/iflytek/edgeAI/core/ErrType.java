// Stand-in for the iFlytek edgeAI engine's ErrType (engine not to be had): the kind of engine failure reported to CoreListener.
package com.iflytek.edgeAI.core;

public enum ErrType {
    AUTH
}
