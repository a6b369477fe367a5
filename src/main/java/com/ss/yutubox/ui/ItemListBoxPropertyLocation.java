/*
 * A selectable location entry that pairs a CheckBox with a label whose background and text colour
 * follow the checked state. The label text comes from the set_tips attribute or from the
 * setLocation overloads, and setCheck keeps the box and the label's styling in step.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;

public class ItemListBoxPropertyLocation extends LinearLayout {
    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";
    private CheckBox checkBox;
    private TextView tvLocation;
    private Context context;

    public ItemListBoxPropertyLocation(Context context) {
        super(context);
        init(context, null);
    }

    public ItemListBoxPropertyLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(getContext(), R.layout.item_list_box_property_location, this);
        checkBox = findViewById(R.id.cb_item_location);
        tvLocation = findViewById(R.id.tv_item_location);

        if (attrs != null) {
            // set_tips is read twice, first as a resource reference and then as raw text. The raw
            // text is applied second, so when it is non-empty it replaces whatever the resource
            // lookup set.
            int locationId = attrs.getAttributeResourceValue(ATTRS, "set_tips", 0);
            if (locationId != 0)
                setLocation(locationId);
            String location = attrs.getAttributeValue(ATTRS, "set_tips");
            if (!TextUtils.isEmpty(location))
                setLocation(location);
        }
    }


    /**
     * Sets the box and swaps the label between the reversed and the normal selector background,
     * with matching selector colours, so a checked item's label looks highlighted.
     */
    public void setCheck(boolean check) {
        checkBox.setChecked(check);
        if (check) {
            tvLocation.setBackgroundResource(R.drawable.selector_btn_8_revers);
            tvLocation.setTextColor(context.getResources().getColor(R.color.selector_btn_white_grey));
        } else {
            tvLocation.setTextColor(context.getResources().getColor(R.color.selector_btn_grey_white));
            tvLocation.setBackgroundResource(R.drawable.selector_btn_8);
        }
    }

    public void setLocation(String location) {
        tvLocation.setText(location);
    }

    public void setLocation(int res) {
        tvLocation.setText(res);
    }

}
