/*
 * Enum of two data kinds, each carrying the lowercase string its getValue returns.
 */
package com.jieli.ai.deepbrain.internal.json.conts;

public enum DataType {

    TEXT("text"),
    HYLINK("hylink");

    public String value;

    DataType(String _value) {
        this.value = _value;
    }

    public String getValue() {
        return value;
    }
}
