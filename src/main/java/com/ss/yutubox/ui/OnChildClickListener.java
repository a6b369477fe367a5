/*
 * Callback that reports a selected child by its position and text.
 */
package com.ss.yutubox.ui;

public interface OnChildClickListener {
    void onSelect(int position, String item);
}
