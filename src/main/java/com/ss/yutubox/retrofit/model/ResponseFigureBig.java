/*
 * Pairs an int count with a figure string on top of ResponseBase. The two-argument constructor
 * builds an instance in code, and the empty one gives a no-argument constructor for
 * deserialization.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;

public class ResponseFigureBig extends ResponseBase {
    private int count;
    private String figure;

    public ResponseFigureBig(){}

    public ResponseFigureBig(int count, String figure){
        this.count = count;
        this.figure = figure;
    }

    public int getCount() {
        return count;
    }

    public String getFigure() {
        return figure;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }
}
