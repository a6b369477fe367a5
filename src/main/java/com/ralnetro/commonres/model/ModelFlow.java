/*
 * Pairs a long time value with an int flow count, both starting at zero, as a mutable holder with
 * a debug string.
 */
package com.ralnetro.commonres.model;

public class ModelFlow {
    private long  time;
    private int  flowCount;

    public int getFlowCount() {
        return flowCount;
    }

    public long getTime() {
        return time;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // The time is wrapped in quotes although it is a number.
        return "ModelFlow{" +
                "time='" + time + '\'' +
                ", flowCount=" + flowCount +
                '}';
    }
}
