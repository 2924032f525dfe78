/*
 * Serializable holder for the app, robot, user and device identifiers, marked with the
 * runtime-retained Trackable annotation. Its fields are public, and the accessors only read or
 * assign them, with no checks.
 */
package com.jieli.ai.deepbrain.internal.json.meta;

import java.io.Serializable;

@Trackable
public class ApiAccount implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized accounts readable after compatible class changes.
     */
    public static final long serialVersionUID = -5551132237860560439L;
    public String appId;
    public String robotId;
    public String userId;
    public String deviceId;

    public static void main(String[] args) {

        ApiAccount account = new ApiAccount();
        account.setAppId("example-app");
        account.setRobotId("example-robot-id");
    }

    /**
     * Leaves all four identifiers null until setters run.
     */
    public ApiAccount() {
    }

    /**
     * Arguments run appId, robotId, deviceId, userId, unlike the field order; all are Strings, so
     * swapping the last two compiles and silently mixes up device and user.
     */
    public ApiAccount(String appId, String robotId, String deviceId, String userId) {
        super();
        this.appId = appId;
        this.robotId = robotId;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    /**
     * get 应用id
     *
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * get 设备Id
     *
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * get 机器人Id
     *
     * @return robotId
     */
    public String getRobotId() {
        return robotId;
    }

    /**
     * get 第三方用户id
     *
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * set 应用id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * set 设备Id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * set 机器人Id
     */
    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    /**
     * set 第三方用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
