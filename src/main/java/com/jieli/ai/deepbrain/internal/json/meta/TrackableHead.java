/*
 * Serializable record of where a request came from and where it was sent: a timestamp, the
 * caller's host, port and user, and the destination URL. RequestHead keeps one as its track field,
 * and the accessors only read or assign the public fields.
 */
package com.jieli.ai.deepbrain.internal.json.meta;

import java.io.Serializable;

/**
 * 跟踪对象
 *
 */
public class TrackableHead implements Serializable {

    public static final long serialVersionUID = -6144320253392252646L;

    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null.
     */
    public long requestTimestamp;

    public String requestFromHost;

    /**
     * Stored as given; nothing keeps it within the 0 to 65535 port range, and an unset port reads
     * as 0.
     */
    public int requestFromPort;

    public String requestFromUser;

    public String requestDestURL;

    /**
     * Leaves the strings null and the timestamp and port at 0.
     */
    public TrackableHead() {
    }

    /**
     * Argument order is timestamp, host, port, user, URL; host, user and URL are all Strings, so
     * swapping them compiles.
     */
    public TrackableHead(long requestTimestamp, String requestFromHost, int requestFromPort,
                         String requestFromUser, String requestDestURL) {
        super();
        this.requestTimestamp = requestTimestamp;
        this.requestFromHost = requestFromHost;
        this.requestFromPort = requestFromPort;
        this.requestFromUser = requestFromUser;
        this.requestDestURL = requestDestURL;
    }

    /**
     * get 请求路径
     *
     * @return requestDestURL
     */
    public String getRequestDestURL() {
        return requestDestURL;
    }

    /**
     * get 发起Http的机器 IP
     *
     * @return requestFromHost
     */
    public String getRequestFromHost() {
        return requestFromHost;
    }

    /**
     * get 发起Http的机器 端口号
     *
     * @return requestFromPort
     */
    public int getRequestFromPort() {
        return requestFromPort;
    }

    /**
     * get 发起Http请求的第三方用户
     *
     * @return requestFromUser
     */
    public String getRequestFromUser() {
        return requestFromUser;
    }

    /**
     * get 请求时间
     *
     * @return requestTimestamp
     */
    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    /**
     * set 请求路径
     */
    public void setRequestDestURL(String requestDestURL) {
        this.requestDestURL = requestDestURL;
    }

    /**
     * set 发起Http的机器 IP
     */
    public void setRequestFromHost(String requestFromHost) {
        this.requestFromHost = requestFromHost;
    }

    /**
     * set 发起Http的机器 端口号
     */
    public void setRequestFromPort(int requestFromPort) {
        this.requestFromPort = requestFromPort;
    }

    /**
     * set 发起Http请求的第三方用户
     */
    public void setRequestFromUser(String requestFromUser) {
        this.requestFromUser = requestFromUser;
    }

    /**
     * set 请求时间
     */
    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

}
