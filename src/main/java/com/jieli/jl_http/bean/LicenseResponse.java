/*
 * Carries three license strings decoded from the short JSON keys "tl", "db" and "ls". The
 * accessors only read and write those fields, and a missing key leaves its field null.
 */
package com.jieli.jl_http.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LicenseResponse {

    @SerializedName("tl")
    public String turingLicense;
    @SerializedName("db")
    public String deepBrainLicense;
    @SerializedName("ls")
    public String oldTreeLicense;

    public String getDeepBrainLicense() {
        return deepBrainLicense;
    }

    public String getOldTreeLicense() {
        return oldTreeLicense;
    }

    public String getTuringLicense() {
        return turingLicense;
    }

    public void setDeepBrainLicense(String deepBrainLicense) {
        this.deepBrainLicense = deepBrainLicense;
    }

    public void setOldTreeLicense(String oldTreeLicense) {
        this.oldTreeLicense = oldTreeLicense;
    }

    public void setTuringLicense(String turingLicense) {
        this.turingLicense = turingLicense;
    }

    @Override
    public String toString() {
        // Uses a plain Gson where the other beans use GsonBuilder; with default settings both give
        // compact JSON without null fields.
        return new Gson().toJson(this);
    }
}
