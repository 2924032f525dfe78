/*
 * Holds an ADV info result: product ids, work model, mic channel, and two lists of nested settings
 * records. The ATTR_TYPE constants name the LTV type bytes a parser can switch on to pick which
 * field an entry fills. The class itself does no parsing.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备ADV信息回复. Serializable, since the settings screens pass it in an Intent.
 * <p>
 * The payload is a list of LTV entries [len][type][value], len counting type and value:
 * type 0 - vid(2) uid(2) pid(2); type 2 - key settings, 3 bytes each (keyNum, action, function);
 * type 3 - led settings, 2 bytes each (scene, effect); type 4 - mic channel(1); type 5 - work model(1).
 */
public class ADVInfoResponse extends CommonResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
     * compatible. Each nested class declares its own.
     */
    private static final long serialVersionUID = 1L;

    public static final int ATTR_TYPE_PRODUCT = 0;
    public static final int ATTR_TYPE_KEY_SETTINGS = 2;
    public static final int ATTR_TYPE_LED_SETTINGS = 3;
    public static final int ATTR_TYPE_MIC_CHANNEL = 4;
    public static final int ATTR_TYPE_WORK_MODEL = 5;

    public int vid;
    public int uid;
    public int pid;
    public int workModel;
    public int micChannel;
    /**
     * Both lists start as empty ArrayLists, so the getters return non-null lists unless someone
     * assigns null to these public fields. ArrayList is Serializable, which the Intent transfer
     * needs.
     */
    public List<KeySettings> keySettingsList = new ArrayList<>();
    public List<LedSettings> ledSettingsList = new ArrayList<>();

    public int getVid() {
        return vid;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public int getWorkModel() {
        return workModel;
    }

    public int getMicChannel() {
        return micChannel;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds changes this response.
     */
    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public List<LedSettings> getLedSettingsList() {
        return ledSettingsList;
    }

    @Override
    public String toString() {
        // Each list prints through the toString of its nested elements.
        return "ADVInfoResponse{" +
                "vid=" + vid +
                ", uid=" + uid +
                ", pid=" + pid +
                ", workModel=" + workModel +
                ", micChannel=" + micChannel +
                ", keySettingsList=" + keySettingsList +
                ", ledSettingsList=" + ledSettingsList +
                '}';
    }

    /**
     * Static nested class, so it serializes without an enclosing ADVInfoResponse. Each three-byte
     * group in a type-2 value becomes one instance, so a six-byte value yields two.
     */
    public static class KeySettings implements Serializable {
        private static final long serialVersionUID = 1L;
        public int keyNum;
        public int action;
        public int function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public int getAction() {
            return action;
        }

        public int getFunction() {
            return function;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + '}';
        }
    }

    /**
     * One instance per two-byte group of a type-3 value, so a four-byte value yields two entries.
     */
    public static class LedSettings implements Serializable {
        private static final long serialVersionUID = 1L;
        public int scene;
        public int effect;

        public LedSettings(int scene, int effect) {
            this.scene = scene;
            this.effect = effect;
        }

        public int getScene() {
            return scene;
        }

        public int getEffect() {
            return effect;
        }

        @Override
        public String toString() {
            return "LedSettings{scene=" + scene + ", effect=" + effect + '}';
        }
    }
}
