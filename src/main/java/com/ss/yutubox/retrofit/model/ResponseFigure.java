/*
 * Reply for getFigure and getFigureDay. It adds a timestamp, a date, two int counts and a list of
 * ModelFigure entries to ResponseShop.
 */
package com.ss.yutubox.retrofit.model;

import com.ss.yutubox.model.ModelFigure;

import java.util.ArrayList;

public class ResponseFigure extends ResponseShop {

    private long timestamp;
    private String date;
    /**
     * flowCount and totalCount are separate values taken from the reply. A missing count reads as
     * 0, not as absent.
     */
    private int flowCount;
    private int totalCount;
    /**
     * This list is null, not empty, when the reply has no figures key.
     */
    private ArrayList<ModelFigure> figures;

    public String getDate() {
        return date;
    }

    public ArrayList<ModelFigure> getFigures() {
        return figures;
    }

    public int getFlowCount() {
        return flowCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFigures(ArrayList<ModelFigure> figures) {
        this.figures = figures;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
