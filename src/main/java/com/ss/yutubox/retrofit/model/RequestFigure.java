/*
 * Body for requestHourCount, requestHourCount1, getFigure and getFigureDay. It adds a timestamp, a
 * single date string and a list of date strings to the RequestShop fields.
 */
package com.ss.yutubox.retrofit.model;

import java.util.ArrayList;

public class RequestFigure extends RequestShop {

    /**
     * This is a primitive long, so it is 0 when unset, and that 0 is still serialized.
     */
    private long timestamp;
    private String date;
    /**
     * Null unless set. It is independent of the single date field, and a caller may fill either
     * one or both.
     */
    private ArrayList<String> dates;

    public String getDate() {
        return date;
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "RequestFigure{" +
                "timestamp=" + timestamp +
                ", date='" + date + '\'' +
                "} " + super.toString();
    }
}
