/*
 * Holds one integer read from the JSON key "minute" and exposed as devUploadInterval; Gson leaves
 * it at 0 when the key is missing.
 */
package com.jieli.jl_http.bean;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class LogResponse {

    @SerializedName("minute")
    public int devUploadInterval;

    public int getDevUploadInterval() {
        return devUploadInterval;
    }

    public void setDevUploadInterval(int devUploadInterval) {
        this.devUploadInterval = devUploadInterval;
    }

    @NonNull
    @Override
    public String toString() {
        // The field is a primitive, so the output always contains the key, as in {"minute":0}.
        return new GsonBuilder().create().toJson(this);
    }
}
