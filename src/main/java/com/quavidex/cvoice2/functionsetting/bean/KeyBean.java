/*
 * Holds one configurable key entry: a key id and name paired with an action id and label and a
 * function id and label, plus a resource id, two flags, an item type and an attribute type.
 * Instances are built either through the constructors or through the chainable setters. They can
 * be passed between Android components as a Parcelable: writeToParcel flattens all eleven fields,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.quavidex.cvoice2.functionsetting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class KeyBean implements Parcelable {
    public static final int LAYOUT_ONE = 0;
    public static final int LAYOUT_TWO = 1;

    public int itemType;

    public int keyId;

    public int actionId;

    public int funcId;

    public String keyName;

    public String action;

    public String function;

    public int resId;

    public boolean isShowIcon = false;

    public boolean isHideLine = false;

    /**
     * Defaults to 2, and the seven-argument constructor passes the same value, so both creation
     * paths agree unless setAttrType or the eight-argument constructor overrides it.
     */
    public int attrType = 2;

    /**
     * Leaves every field at its default: ints 0, strings null, both flags false, attrType 2.
     */
    public KeyBean() {
    }

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public int getAttrType() {
        return attrType;
    }

    public int getFuncId() {
        return funcId;
    }

    public String getFunction() {
        return function;
    }

    public int getItemType() {
        return itemType;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getResId() {
        return resId;
    }

    public boolean isHideLine() {
        return isHideLine;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    /**
     * Every setter except setItemType returns this, so calls can be chained, e.g. new
     * KeyBean().setKeyId(3).setKeyName(name).
     */
    public KeyBean setAction(String action) {
        this.action = action;
        return this;
    }

    public KeyBean setActionId(int actionId) {
        this.actionId = actionId;
        return this;
    }

    public KeyBean setAttrType(int attrType) {
        this.attrType = attrType;
        return this;
    }

    public KeyBean setFuncId(int funcId) {
        this.funcId = funcId;
        return this;
    }

    public KeyBean setFunction(String function) {
        this.function = function;
        return this;
    }

    public KeyBean setHideLine(boolean hideLine) {
        isHideLine = hideLine;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it must be called as its own statement rather
     * than inside a chain.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public KeyBean setKeyId(int keyId) {
        this.keyId = keyId;
        return this;
    }

    public KeyBean setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public KeyBean setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public KeyBean setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "KeyBean{" +
                "itemType=" + itemType +
                ", keyId=" + keyId +
                ", actionId=" + actionId +
                ", funcId=" + funcId +
                ", keyName='" + keyName + '\'' +
                ", action='" + action + '\'' +
                ", function='" + function + '\'' +
                ", resId=" + resId +
                ", isShowIcon=" + isShowIcon +
                ", isHideLine=" + isHideLine +
                ", attrType=" + attrType +
                '}';
    }

    /**
     * Example: new KeyBean(0, 5, name, 1, action, 2, function) yields attrType 2, while resId
     * stays 0 and both flags stay false because no constructor sets them.
     */
    public KeyBean(int itemType, int keyId, String keyName, int actionId, String action, int funcId, String function) {
        this(itemType, keyId, keyName, actionId, action, funcId, function, 2);
    }

    /**
     * Assigns every argument through its setter; resId, isShowIcon and isHideLine keep their
     * defaults.
     */
    public KeyBean(int itemType, int keyId, String keyName, int actionId, String action, int funcId, String function, int attrType) {
        setItemType(itemType);
        setKeyId(keyId);
        setKeyName(keyName);
        setActionId(actionId);
        setAction(action);
        setFuncId(funcId);
        setFunction(function);
        setAttrType(attrType);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so changing the order on one side only shifts every later value into the wrong field.
     */
    public KeyBean(Parcel in) {
        itemType = in.readInt();
        keyId = in.readInt();
        actionId = in.readInt();
        funcId = in.readInt();
        keyName = in.readString();
        action = in.readString();
        function = in.readString();
        resId = in.readInt();
        // Flags travel as single bytes, and any nonzero byte reads back as true.
        isShowIcon = in.readByte() != 0;
        isHideLine = in.readByte() != 0;
        attrType = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this, and it must be a public static field
     * named CREATOR.
     */
    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel in) {
            return new KeyBean(in);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor field for field.
        dest.writeInt(itemType);
        dest.writeInt(keyId);
        dest.writeInt(actionId);
        dest.writeInt(funcId);
        dest.writeString(keyName);
        dest.writeString(action);
        dest.writeString(function);
        dest.writeInt(resId);
        dest.writeByte((byte) (isShowIcon ? 1 : 0));
        dest.writeByte((byte) (isHideLine ? 1 : 0));
        dest.writeInt(attrType);
    }
}
