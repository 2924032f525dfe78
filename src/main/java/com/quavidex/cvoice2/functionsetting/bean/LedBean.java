/*
 * Holds one scene and effect pair and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes five values in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The four-argument constructor never sets attrType,
 * so it stays 3 unless a caller assigns the public field.
 */
package com.quavidex.cvoice2.functionsetting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One LED scene of a JieLi headset and the effect it shows in it, by id and by title. The field
 * names are the JSON names of the cached list ("cvoice2.0share.flashlight.setting").
 */
public class LedBean implements Parcelable {
    public int sceneId;

    public String scene;

    public int effectId;

    public String effect;

    /**
     * ADV attribute of the LED settings, passed on as "attrType".
     */
    public int attrType = 3;

    public LedBean(int sceneId, String scene, int effectId, String effect) {
        this.sceneId = sceneId;
        this.scene = scene;
        this.effectId = effectId;
        this.effect = effect;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getScene() {
        return scene;
    }

    public int getEffectId() {
        return effectId;
    }

    public String getEffect() {
        return effect;
    }

    public int getAttrType() {
        return attrType;
    }

    @NonNull
    @Override
    public String toString() {
        return "LedBean{" +
                "sceneId=" + sceneId +
                ", scene='" + scene + '\'' +
                ", effectId=" + effectId +
                ", effect='" + effect + '\'' +
                ", attrType=" + attrType +
                '}';
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public LedBean(Parcel in) {
        // The reads mirror writeToParcel one for one; reordering or adding a field on only one
        // side shifts every later read, for example putting scene's string into effectId's slot.
        sceneId = in.readInt();
        scene = in.readString();
        effectId = in.readInt();
        effect = in.readString();
        attrType = in.readInt();
    }

    /**
     * The Parcelable machinery looks up this static field by name to rebuild instances; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<LedBean> CREATOR = new Creator<LedBean>() {
        @Override
        public LedBean createFromParcel(Parcel in) {
            return new LedBean(in);
        }

        @Override
        public LedBean[] newArray(int size) {
            return new LedBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format read by the Parcel constructor.
        dest.writeInt(sceneId);
        dest.writeString(scene);
        dest.writeInt(effectId);
        dest.writeString(effect);
        dest.writeInt(attrType);
    }
}
