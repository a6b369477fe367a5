package com.ralnetro.commonres.retrofit.model;

import java.io.Serializable;

/**
 * 反馈类型
 */
public class TypeDataModel implements Serializable {
    /**
     * Package-private fields; Serializable so an instance can travel in an Intent extra or a
     * Bundle.
     */
    int id;
    String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TypeDataModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}
