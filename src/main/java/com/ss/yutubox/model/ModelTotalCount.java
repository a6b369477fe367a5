/*
 * Extends ResponseShop with a date string, one ModelHourCount total and a list of ModelHourCount
 * entries, so a single object carries both the inherited fields and these counts.
 */
package com.ss.yutubox.model;

import com.ss.yutubox.retrofit.model.ResponseShop;

import java.util.ArrayList;

public class ModelTotalCount extends ResponseShop {
    private String date;
    private ModelHourCount totalCount;
    private ArrayList<ModelHourCount> hourCounts;

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored list itself, null until set, so changes made through it show in this
     * object.
     */
    public ArrayList<ModelHourCount> getHourCounts() {
        return hourCounts;
    }

    public ModelHourCount getTotalCount() {
        return totalCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHourCounts(ArrayList<ModelHourCount> hourCounts) {
        this.hourCounts = hourCounts;
    }

    public void setTotalCount(ModelHourCount totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // The text from ResponseShop's toString is appended after this class's own fields.
        return "ResponseFigure{" +
                ", date='" + date + '\'' +
                ", totalCount=" + totalCount +
                ", hourCounts=" + hourCounts +
                "} " + super.toString();
    }
}
