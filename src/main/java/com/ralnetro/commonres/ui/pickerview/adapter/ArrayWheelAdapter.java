package com.ralnetro.commonres.ui.pickerview.adapter;

import java.util.List;

/**
 * 滚轮数据
 */
public class ArrayWheelAdapter<T> {

    /**
     * May be null; the count then reads as zero.
     */
    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * No bounds or null check here; index must be within 0..getItemsCount()-1.
     */
    public T getItem(int index) {
        return items.get(index);
    }
}
