/*
 * Maps fixed upper-case string codes to enum constants, and getProductModel turns a code back into
 * its constant by a linear scan of values(). Each constant's code is stored in value and returned
 * by getValue.
 */
package com.jieli.jl_http.bean;

import android.text.TextUtils;

public enum ProductModel {
    MODEL_DEVICE_LEFT_IDLE("LEFT_DEVICE_IDLE"),
    MODEL_DEVICE_LEFT_CONNECTED("LEFT_DEVICE_CONNECTED"),
    MODEL_DEVICE_RIGHT_IDLE("RIGHT_DEVICE_IDLE"),
    MODEL_DEVICE_RIGHT_CONNECTED("RIGHT_DEVICE_CONNECTED"),
    MODEL_DEVICE_CHARGING_BIN_IDLE("CHARGING_BIN_IDLE"),
    MODEL_DEVICE_CHARGING_BIN_WORKING("CHARGING_BIN_WORKING"),
    MODEL_DOUBLE_HEADSET("DOUBLE_HEADSET"),
    MODEL_PRODUCT_MESSAGE("PRODUCT_MESSAGE"),
    MODEL_PRODUCT_LOGO("PRODUCT_LOGO"),
    MODEL_PRODUCT_INSTRUCTIONS_CN("PRODUCT_INSTRUCTIONS_CN"),
    MODEL_PRODUCT_INSTRUCTIONS_EN("PRODUCT_INSTRUCTIONS_EN");

    public String value;

    ProductModel(String v) {
        value = v;
    }

    /**
     * Returns null for null, empty or unknown input. Matching is exact and case-sensitive, so
     * "PRODUCT_LOGO" gives MODEL_PRODUCT_LOGO while "product_logo" gives null.
     */
    public static ProductModel getProductModel(String v) {
        // TextUtils.isEmpty treats null and the empty string alike, so v.equals below never runs
        // on null.
        if (!TextUtils.isEmpty(v)) {
            for (ProductModel productModel : ProductModel.values()) {
                if (v.equals(productModel.value)) {
                    return productModel;
                }
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
