// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), not served: the command types of requests and responses.
package com.tencent.mm.opensdk.constants;

/**
 * Only two of the SDK's command types are kept here.
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    private ConstantsAPI() {
    }
}
