/*
 * A row model passed between screens as a Parcelable, written and read field by field in one
 * shared order. type is not a constructor argument, so it stays 0 until setType is called, and a
 * row parcelled before that carries attribute 0. isShowIcon crosses the parcel as a single byte.
 */
package com.quavidex.cvoice2.functionsetting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the JieLi settings screen (work mode, microphone): its title, the title of the
 * current value and the value itself. type is the ADV attribute it sets (4 mic channel, 5 work
 * mode) and goes to the detail screen as "attrType".
 */
public class SettingsItem implements Parcelable {
    public int itemType;

    public String name;

    public String value;

    public int valueId;

    public boolean isShowIcon;

    public int type;

    public SettingsItem(int itemType, String name, String value, int valueId, boolean isShowIcon) {
        this.itemType = itemType;
        this.name = name;
        this.value = value;
        this.valueId = valueId;
        this.isShowIcon = isShowIcon;
    }

    public String getName() {
        return name;
    }

    public int getValueId() {
        return valueId;
    }

    public int getType() {
        return type;
    }

    /**
     * Call this before the item is parcelled; the parcel carries whatever value type holds at that
     * moment.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SettingsItem(Parcel in) {
        // Same order as writeToParcel; a mismatch shifts every later field.
        itemType = in.readInt();
        name = in.readString();
        value = in.readString();
        valueId = in.readInt();
        // Any non-zero byte reads as true, while writeToParcel writes only 1 or 0.
        isShowIcon = in.readByte() != 0;
        type = in.readInt();
    }

    public static final Creator<SettingsItem> CREATOR = new Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel in) {
            return new SettingsItem(in);
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(valueId);
        // Parcel has no boolean write here, so the flag goes out as 1 or 0.
        dest.writeByte((byte) (isShowIcon ? 1 : 0));
        dest.writeInt(type);
    }
}
