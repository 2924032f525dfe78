/*
 * Generic reply envelope that Gson fills from JSON: a numeric code, a payload of type T, a message
 * from key "msg", a timestamp from key "ts" and a type. The setters return the same object, so
 * calls can be chained, as in setCode(0).setMessage(text).
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class JL_Response<T> {

    public int code;
    public T data;
    /**
     * Read from and written under the JSON key "msg", not "message".
     */
    @SerializedName("msg")
    public String message;
    /**
     * The JSON key is "ts", and the value is kept as a long, so it can hold numbers beyond the int
     * range.
     */
    @SerializedName("ts")
    public long timeStamp;
    public int type;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }

    public JL_Response setCode(int code) {
        this.code = code;
        return this;
    }

    public JL_Response setData(T data) {
        this.data = data;
        return this;
    }

    public JL_Response setMessage(String message) {
        this.message = message;
        return this;
    }

    public JL_Response setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public JL_Response setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        // Because T is erased at runtime, Gson writes data using the runtime class of the object
        // it holds.
        return new GsonBuilder().create().toJson(this);
    }
}
