/*
 * Stand-in for the Ximalaya open SDK's free-flow provider interface (not served by any registry);
 * the two members the bundled Telecom and Unicom providers implement.
 */
package com.ximalaya.ting.android.opensdk.httputil.util.freeflow;

import com.ximalaya.ting.android.opensdk.httputil.Config;

import java.util.Map;

public interface IFreeFlowBase {

    /**
     * The proxy to send requests through.
     */
    Config createConfig();

    /**
     * The headers for the next request through the proxy, built from the last request or answer.
     */
    Map<String, String> getHeader(FreeFlowResponse response);
}
