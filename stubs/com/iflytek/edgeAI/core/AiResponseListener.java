// Stand-in for the iFlytek edgeAI engine's AiResponseListener (engine not to be had): result, event and error callbacks of a session; the stand-in engine opens no session, so none arrive.
package com.iflytek.edgeAI.core;

import java.util.List;

public interface AiResponseListener {
    void onResult(String ability, int sessionId, List<AiResponse> outputData, Object usrContext);

    void onEvent(String ability, int id, int event, List<AiResponse> outputData, Object usrContext);

    void onError(String ability, int id, int errCode, String data, Object usrContext);
}
