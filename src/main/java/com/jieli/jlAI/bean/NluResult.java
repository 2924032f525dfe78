/*
 * Pairs a server's raw response text with the object parsed from it, so callers can use the typed
 * result and still log or reparse the original.
 */
package com.jieli.jlAI.bean;

/**
 * 语义结果: the server's raw text and, once parsed, its object.
 */
public class NluResult<T> {
    public String originalJson;
    /**
     * Null until setParseResult is called; its type T is chosen by whoever builds the result.
     */
    public T parseResult;

    public String getOriginalJson() {
        return originalJson;
    }

    public T getParseResult() {
        return parseResult;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setParseResult(T parseResult) {
        this.parseResult = parseResult;
    }

    @Override
    public String toString() {
        return "NluResult{" +
                "originalJson='" + originalJson + '\'' +
                ", parseResult=" + parseResult +
                '}';
    }
}
