/*
 * Pairs an int flowCount with a long timeInterval, both 0 until set; ModelDataShopFlow keeps a
 * list of these under flowCounts.
 */
package com.ss.yutubox.model.data;

public class ModelDataFlowCounts {
    private long timeInterval;
    private int flowCount;

    public int getFlowCount() {
        return flowCount;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public String toString() {
        // timeInterval is a long, so it can hold values beyond the int range that flowCount is
        // limited to.
        return "ModelDataFlowCounts{" +
                "timeInterval=" + timeInterval +
                ", flowCount=" + flowCount +
                '}';
    }
}
