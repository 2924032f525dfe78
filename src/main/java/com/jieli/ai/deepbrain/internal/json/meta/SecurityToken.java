/*
 * Serializable carrier for a nonce, a private key and the nonce's creation time, all kept as plain
 * strings with accessors that only read or assign them.
 */
package com.jieli.ai.deepbrain.internal.json.meta;

import java.io.Serializable;

/**
 * 安全验证参数
 *
 */
public class SecurityToken implements Serializable {

    /**
     * Date pattern for the createdTime text; setCreatedTime and the constructor store whatever
     * string they are given without checking it against this pattern.
     */
    public final static String CREATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final long serialVersionUID = -8156940673049928578L;

    // 随机值字符串 i.e 45235
    public String nonce;

    // 私钥
    public String privateKey;

    // 随机值创建时间
    // 格式为年-月-日 时:分:秒
    public String createdTime;

    /**
     * Leaves all three values null.
     */
    public SecurityToken() {
    }

    /**
     * Arguments are nonce, privateKey, createdTime, all Strings, so a wrong order still compiles.
     */
    public SecurityToken(String nonce, String privateKey, String createdTime) {
        super();
        this.nonce = nonce;
        this.privateKey = privateKey;
        this.createdTime = createdTime;
    }

    /**
     * get 随机值创建时间
     *
     * @return createdTime
     */
    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * get 随机值字符串
     *
     * @return nonce
     */
    public String getNonce() {
        return nonce;
    }

    /**
     * get 私钥
     *
     * @return privateKey
     */
    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * set 随机值创建时间
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * set 随机值字符串
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * set 私钥
     */
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

}
