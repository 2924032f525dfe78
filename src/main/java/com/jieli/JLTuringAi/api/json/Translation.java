/*
 * Holds an original text and a model string, both unchecked, with accessors and a toString that
 * prints both.
 */
package com.jieli.JLTuringAi.api.json;

public class Translation {

    public String originalText;
    public String model;

    public String getModel() {
        return model;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    @Override
    public String toString() {
        return "Translation{" +
                "originalText='" + originalText + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
