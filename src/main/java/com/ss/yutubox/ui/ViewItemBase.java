/*
 * Contract for views showing a title, a colour and one dated value.
 */
package com.ss.yutubox.ui;

public interface ViewItemBase {

    public void setTitle(String title);
    public void setColor(int  color);
    public void setData(String date, double data);
}
