/*
 * Holds a key with a data value and a dataAll value, and orders instances by data alone, so
 * sorting puts the largest data first.
 */
package com.ss.yutubox.model;

import android.support.annotation.NonNull;

public class ModelJsonKeyHobby implements Comparable<ModelJsonKeyHobby> {
    private String key;
    private double data;
    private double dataAll;

    // Sorts in descending order of data
    @Override
    public int compareTo(@NonNull ModelJsonKeyHobby o) {
        // Example: this.data 0.2 and o.data 0.5 give 0.3, so 1 is returned and this sorts after o;
        // equal data, or a NaN difference that passes neither test, returns 0, and neither key nor
        // dataAll ever breaks a tie.
        double difference = o.getData() - this.data;
        if (difference > 0) {
            return 1;
        } else if (difference < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public double getData() {
        return data;
    }

    public double getDataAll() {
        return dataAll;
    }

    public String getKey() {
        return key;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setDataAll(double dataAll) {
        this.dataAll = dataAll;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "ModelJsonKeyHobby{" +
                "key='" + key + '\'' +
                ", data=" + data +
                ", dataAll=" + dataAll +
                '}';
    }
}
