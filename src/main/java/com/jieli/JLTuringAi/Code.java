/*
 * Contract for a value that carries a numeric code and a text description.
 */
package com.jieli.JLTuringAi;

public interface Code {
    int getCode();
    String getDesc();
}
