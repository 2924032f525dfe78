/*
 * Stand-in for the Ximalaya open SDK's HTTP proxy configuration (not served by any registry); only
 * the fields the bundled free-flow providers set.
 */
package com.ximalaya.ting.android.opensdk.httputil;

public class Config {
    public boolean useProxy;
    public String proxyHost;
    public int proxyPort;
    public int httpsProxyPort;
    public int connectionTimeOut;
    public int readTimeOut;
    public int writeTimeOut;
    /**
     * Carrier of the free-flow proxy: 1 Unicom, 2 Telecom.
     */
    public int mobileNetworkType;
}
