package com.ralnetro.commonres.ui.pickerview.listener;

/**
 * 滚轮停止后选中的位置
 */
public interface OnItemSelectedListener {

    /**
     * Index is within 0..count-1 and is reported only when the wheel settles on a row other than
     * the current one.
     */
    public void onItemSelected(int index);
}
