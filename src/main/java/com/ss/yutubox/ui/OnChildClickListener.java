package com.ss.yutubox.ui;

public interface OnChildClickListener {
    void onSelect(int type, String url);
}
