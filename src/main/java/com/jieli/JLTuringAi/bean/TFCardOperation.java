/*
 * A plain holder with three public string fields and no behaviour.
 */
package com.jieli.JLTuringAi.bean;

public class TFCardOperation {
    public String asr;
    public String directoryName;
    public String songIndex;
}
