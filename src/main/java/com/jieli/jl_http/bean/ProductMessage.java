/*
 * Models a product description parsed from JSON as two nested parts. ChipBean holds the chip type,
 * name and series. DeviceBean holds capability values, option lists and nested KeySettingsBean and
 * LedSettingsBean objects. Gson fills the whole tree in one pass, and any nested object or list
 * stays null when its key is missing. Each level's toString serializes that level and everything
 * under it, so the top-level call prints the full tree as JSON.
 */
package com.jieli.jl_http.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 产品信息
 */
public class ProductMessage {

    public ChipBean chip;
    public DeviceBean device;

    public ChipBean getChip() {
        return chip;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public void setChip(ChipBean chip) {
        this.chip = chip;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    /**
     * Chip data. The JSON key "type" is stored as cipType, and the getter and setter keep that
     * spelling.
     */
    public static class ChipBean {
        @SerializedName("type")
        public String cipType;
        public String name;
        public String series;

        public String getCipType() {
            return cipType;
        }

        public String getName() {
            return name;
        }

        public String getSeries() {
            return series;
        }

        public void setCipType(String cipType) {
            this.cipType = cipType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        @Override
        public String toString() {
            return new GsonBuilder().create().toJson(this);
        }
    }

    /**
     * Device capabilities. The has_ values are ints, not booleans, so JSON numbers parse directly
     * while a JSON true or false would make Gson fail. Absent keys leave them at 0.
     */
    public static class DeviceBean {

        /**
         * The JSON key is "type" here too, read into devType. It does not clash with ChipBean's
         * "type" because each nested object is parsed on its own.
         */
        @SerializedName("type")
        public String devType;
        @SerializedName("has_ai")
        public int hasAi;
        @SerializedName("has_cancel_pair")
        public int hasCancelPair;
        @SerializedName("has_charging_bin")
        public int hasChargingBin;
        @SerializedName("has_ota")
        public int hasOta;
        @SerializedName("has_tws")
        public int hasTws; //是否支持TWS
        /**
         * Options are lists of ValueBean, each entry pairing an int value with "en" and "zh"
         * titles.
         */
        @SerializedName("in_ear_check")
        public List<ValueBean> inEarCheck;
        /**
         * Nested objects that are parsed with their own key mappings from KeySettingsBean and
         * LedSettingsBean.
         */
        @SerializedName("key_settings")
        public KeySettingsBean keySettings;
        @SerializedName("led_settings")
        public LedSettingsBean ledSettings;
        @SerializedName("mic_channel")
        public List<ValueBean> micChannels;
        @SerializedName("work_mode")
        public List<ValueBean> workModes;

        public String getDevType() {
            return devType;
        }

        public int getHasAi() {
            return hasAi;
        }

        public int getHasCancelPair() {
            return hasCancelPair;
        }

        public int getHasChargingBin() {
            return hasChargingBin;
        }

        public int getHasOta() {
            return hasOta;
        }

        public int getHasTws() {
            return hasTws;
        }

        public List<ValueBean> getInEarCheck() {
            return inEarCheck;
        }

        public KeySettingsBean getKeySettings() {
            return keySettings;
        }

        public LedSettingsBean getLedSettings() {
            return ledSettings;
        }

        public List<ValueBean> getMicChannels() {
            return micChannels;
        }

        public List<ValueBean> getWorkModes() {
            return workModes;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public void setHasAi(int hasAi) {
            this.hasAi = hasAi;
        }

        public void setHasCancelPair(int hasCancelPair) {
            this.hasCancelPair = hasCancelPair;
        }

        public void setHasChargingBin(int hasChargingBin) {
            this.hasChargingBin = hasChargingBin;
        }

        public void setHasOta(int hasOta) {
            this.hasOta = hasOta;
        }

        public void setHasTws(int hasTws) {
            this.hasTws = hasTws;
        }

        public void setInEarCheck(List<ValueBean> inEarCheck) {
            this.inEarCheck = inEarCheck;
        }

        public void setKeySettings(KeySettingsBean keySettings) {
            this.keySettings = keySettings;
        }

        public void setLedSettings(LedSettingsBean ledSettings) {
            this.ledSettings = ledSettings;
        }

        public void setMicChannels(List<ValueBean> micChannels) {
            this.micChannels = micChannels;
        }

        public void setWorkModes(List<ValueBean> workModes) {
            this.workModes = workModes;
        }

        @Override
        public String toString() {
            return new GsonBuilder().create().toJson(this);
        }
    }

    @Override
    public String toString() {
        // Gson serializes the nested beans by reflection over their fields, not by calling their
        // own toString methods.
        return new GsonBuilder().create().toJson(this);
    }
}
