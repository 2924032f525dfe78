/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no package
 * registry serves: only the members this project calls.
 */
package com.ximalaya.ting.android.opensdk.model.album;

public class Announcer {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
