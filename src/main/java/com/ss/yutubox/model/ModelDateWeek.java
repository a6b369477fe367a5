/*
 * Holds seven Date values, one field per day name from sunday to saturday, each set and read on
 * its own; nothing here fills them in or checks that they fall in one week or in order.
 */
package com.ss.yutubox.model;

import java.util.Date;

public class ModelDateWeek {
    /**
     * Every field starts null, and toString prints null for any day that was never set.
     */
    private Date sunday;
    private Date monday;
    private Date tuesday;
    private Date wednesday;
    private Date thursday;
    private Date friday;
    private Date saturday;

    /**
     * These getters hand back the stored Date itself, and Date is mutable, so a caller that
     * changes the returned object changes this week as well.
     */
    public Date getFriday() {
        return friday;
    }

    public Date getMonday() {
        return monday;
    }

    public Date getSaturday() {
        return saturday;
    }

    public Date getSunday() {
        return sunday;
    }

    public Date getThursday() {
        return thursday;
    }

    public Date getTuesday() {
        return tuesday;
    }

    public Date getWednesday() {
        return wednesday;
    }

    public void setFriday(Date friday) {
        this.friday = friday;
    }

    public void setMonday(Date monday) {
        this.monday = monday;
    }

    public void setSaturday(Date saturday) {
        this.saturday = saturday;
    }

    public void setSunday(Date sunday) {
        this.sunday = sunday;
    }

    public void setThursday(Date thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(Date tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(Date wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public String toString() {
        return "ModelDateWeek{" +
                "sunday=" + sunday +
                ", monday=" + monday +
                ", tuesday=" + tuesday +
                ", wednesday=" + wednesday +
                ", thursday=" + thursday +
                ", friday=" + friday +
                ", saturday=" + saturday +
                '}';
    }
}
