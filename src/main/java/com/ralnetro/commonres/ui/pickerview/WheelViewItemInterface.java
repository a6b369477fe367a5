package com.ralnetro.commonres.ui.pickerview;

/**
 * 滚轮显示的条目
 */
public interface WheelViewItemInterface {

    /**
     * WheelView draws this text for items that implement the interface; any other item is drawn
     * with String.valueOf.
     */
    public String getText();
}
