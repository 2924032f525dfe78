/*
 * Represents one stored alarm row: a numeric id, a date held as a long, and event and type text.
 * The setters return this, so a row read from the database can be built in one chained expression.
 * The class can be passed between Android components as a Parcelable through CREATOR and the
 * Parcel constructor.
 */
package com.jieli.ai.deepbrain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmEvent implements Parcelable {
    public int id;
    public long date;
    public String event;
    public String type;

    /**
     * Used by the database reader, which fills the fields through the chained setters. The id
     * stays 0 until it is set.
     */
    public AlarmEvent() {
    }

    public long getDate() {
        return date;
    }

    public String getEvent() {
        return event;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public AlarmEvent setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "AlarmEvent{" +
                "id=" + id +
                ", date=" + date +
                ", event='" + event + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes id, then date, then event. The Parcel constructor reads them back in exactly this
        // order, so changing one side without the other misreads the stream.
        parcel.writeInt(id);
        parcel.writeLong(date);
        parcel.writeString(event);
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<AlarmEvent> CREATOR = new Creator<AlarmEvent>() {
        @Override
        public AlarmEvent createFromParcel(Parcel source) {
            return new AlarmEvent(source);
        }

        @Override
        public AlarmEvent[] newArray(int size) {
            return new AlarmEvent[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public AlarmEvent(Parcel source) {
        this.id = source.readInt();
        this.date = source.readLong();
        this.event = source.readString();
    }
}
