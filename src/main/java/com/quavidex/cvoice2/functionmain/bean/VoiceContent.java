/*
 * Holds one group of example requests: type is the group's title and content its examples, each
 * pairing the words a user can say with an icon name.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of example voice requests from the skills asset (voice_cxj.json): the group's title
 * and its examples. Serializable, because a group travels to SkillDescriptionActivity as an extra.
 */
public class VoiceContent implements Serializable {

    public String type;
    public List<ContentBean> content;

    public String getType() {
        return type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Must be Serializable too, or writing the outer group into an extra would fail on its list
     * items.
     */
    public static class ContentBean implements Serializable {
        /** What the user can say. */
        public String message;
        /** Name of the mipmap shown beside the example. */
        public String url;

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }
}
