/*
 * Value object holding one semantic result: its domain and intent, a score and the parsed payload.
 */
package com.jieli.jlAI.bean;

/**
 * 语义领域结果
 * <p>
 * domain and intent are what a factory matches its handlers on; object carries the parsed server
 * result the handler reads.
 */
public class DomainResult {
    public String domain;
    public String intent;
    public Object object;
    /**
     * 0.0 until setScore is called; nothing here compares or ranks scores.
     */
    public double score;

    public String getDomain() {
        return domain;
    }

    public String getIntent() {
        return intent;
    }

    /**
     * Typed as Object, so a reader must cast it to the type that was stored.
     */
    public Object getObject() {
        return object;
    }

    public double getScore() {
        return score;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // object is printed through its own toString, so the output depends on the payload type.
        return "DomainResult{" +
                "domain='" + domain + '\'' +
                ", intent='" + intent + '\'' +
                ", score=" + score +
                ", object=" + object +
                '}';
    }
}
