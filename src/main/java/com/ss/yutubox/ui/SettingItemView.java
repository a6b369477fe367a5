/*
 * A settings row made of an icon, a title, an optional tips text and a trailing arrow, set up from
 * custom XML attributes or from the setters. The XML constructor hides the icon when set_icon is
 * missing and keeps the arrow unless set_arrow is false. The tips view is made visible by either
 * setTv_setting_tips overload, which the constructor calls only when set_tips is present.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;

public class SettingItemView extends LinearLayout {

    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";
    private ImageView iv_setting_icon;
    private TextView tv_setting_title;
    private TextView tv_setting_tips;
    private ImageView iv_setting_arrow;

    public SettingItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Resource lookups return 0 for absent attributes, and the checks below treat 0 as unset.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because the setters below act on the views it looks up.
        init();
        int iconRes = attrs.getAttributeResourceValue(ATTRS, "set_icon", 0);
        int titleRes = attrs.getAttributeResourceValue(ATTRS, "set_title", 0);
        int tipsRes = attrs.getAttributeResourceValue(ATTRS, "set_tips", 0);
        boolean arrow = attrs.getAttributeBooleanValue(ATTRS, "set_arrow", true);
        if (iconRes != 0) {
            setIv_icon(iconRes);
        } else {
            // Only the XML constructor hides the icon; the code-only constructor keeps whatever
            // visibility the layout gives it.
            iv_setting_icon.setVisibility(GONE);
        }
        if (titleRes != 0)
            setTv_title(titleRes);
        if (tipsRes != 0)
            setTv_setting_tips(tipsRes);
        if (!arrow)
            setIv_arrowGone();
    }

    private void init() {
        inflate(getContext(), R.layout.item_setting, this);
        iv_setting_icon = (ImageView) findViewById(R.id.iv_item_setting_icon);
        tv_setting_title = (TextView) findViewById(R.id.tv_item_setting_title);
        tv_setting_tips = (TextView) findViewById(R.id.tv_item_setting_tips);
        iv_setting_arrow = (ImageView) findViewById(R.id.iv_item_setting_arrow);

    }

    public void setIv_icon(int res) {
        iv_setting_icon.setImageResource(res);
    }

    public void setTv_title(String text) {
        tv_setting_title.setText(text);
    }

    public void setTv_title(int res) {
        tv_setting_title.setText(res);
    }

    public void setIv_arrowGone() {
        iv_setting_arrow.setVisibility(GONE);
    }

    public void setIv_arrowVis() {
        iv_setting_arrow.setVisibility(VISIBLE);
    }

    public ImageView getIv_setting_arrow() {
        return iv_setting_arrow;
    }

    /**
     * Both overloads also make the tips view visible, whatever visibility the layout gave it.
     */
    public void setTv_setting_tips(String tips) {
        tv_setting_tips.setText(tips);
        tv_setting_tips.setVisibility(VISIBLE);
    }

    public void setTv_setting_tips(int tips) {
        tv_setting_tips.setText(tips);
        tv_setting_tips.setVisibility(VISIBLE);
    }
}
