/*
 * Plain data object for a chat entry: an integer relation id with its name, a tip text and a URL.
 * The fields are public and are also exposed through getters and setters. The no-argument
 * constructor leaves relationId at 0 and the strings null; the four-argument constructor sets
 * every field.
 */
package com.jieli.JLTuringAi.iot.json;

public class ChatMessage {
    public int relationId;
    public String relationName;
    public String tip;
    public String url;

    public int getRelationId() {
        return relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ChatMessage() {

    }

    public ChatMessage(int relationId, String relationName, String tip, String url) {
        this.relationId = relationId;
        this.relationName = relationName;
        this.tip = tip;
        this.url = url;
    }
}
