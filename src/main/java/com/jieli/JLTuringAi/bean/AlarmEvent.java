/*
 * Holds one alarm as a row id, a date value and an event text, and carries it both across Android
 * Parcels and into AlarmDBManager rows. Setters return this, so queryAlarmList can build an event
 * in one chained call.
 */
package com.jieli.JLTuringAi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.JLTuringAi.utils.TimeFormat;

/**
 * 闹钟事件
 */
public class AlarmEvent implements Parcelable {

    /**
     * The table's AUTOINCREMENT column assigns this value. insertAlarm never writes it, so it only
     * means something on events read back from the database.
     */
    public int id;
    public long date;
    public String event;

    public long getDate() {
        return date;
    }

    public String getEvent() {
        return event;
    }

    public int getId() {
        return id;
    }

    public AlarmEvent setDate(long date) {
        this.date = date;
        return this;
    }

    public AlarmEvent setEvent(String event) {
        this.event = event;
        return this;
    }

    public AlarmEvent setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string in which the date goes through TimeFormat.formatYMDHMS rather
        // than appearing as the raw number.
        return "{\"id\":" + id +
                ", \"date\":\"" + TimeFormat.formatYMDHMS(date) +
                "\", \"event\":\"" + event + "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, date, event must match the read order in the Parcel constructor.
        // Changing either side alone shifts every field.
        dest.writeInt(this.id);
        dest.writeLong(this.date);
        dest.writeString(this.event);
    }

    public AlarmEvent() {
    }

    public AlarmEvent(Parcel in) {
        this.id = in.readInt();
        this.date = in.readLong();
        this.event = in.readString();
    }

    public static final Parcelable.Creator<AlarmEvent> CREATOR = new Parcelable.Creator<AlarmEvent>() {
        @Override
        public AlarmEvent createFromParcel(Parcel source) {
            return new AlarmEvent(source);
        }

        @Override
        public AlarmEvent[] newArray(int size) {
            return new AlarmEvent[size];
        }
    };
}
