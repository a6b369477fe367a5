/*
 * A reset-form input row built like the login row but inflated from its own layout: an EditText
 * flanked by an optional left icon, a right image and a text button. Custom XML attributes pick
 * the icon, hint, right image, button text and keyboard type, and every part without its attribute
 * is hidden. Setters, getters and a click hook on the button let the caller drive the row and read
 * what was typed.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;

public class ViewEditReset extends LinearLayout {

    /**
     * These map the set_type attribute to a keyboard type; any other value, 0 included, leaves the
     * type from the layout in place.
     */
    public static final int INPUT_TYPE_PHONE = 1;
    public static final int INPUT_TYPE_PASS = 2;
    public static final int INPUT_TYPE_CODE = 3;

    private ImageView ivIcon;
    private EditText tvContent;
    private ImageView ivArrow;
    private TextView btn;

    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";

    public ViewEditReset(Context context) {
        super(context);
        init();
    }

    public ViewEditReset(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lookups must finish before the attributes are applied, and a resource id of 0 stands for
        // a missing attribute.
        init();
        int iconRes = attrs.getAttributeResourceValue(ATTRS, "set_icon", 0);
        int hintRes = attrs.getAttributeResourceValue(ATTRS, "set_hint", 0);
        // The set_arrow attribute supplies the right image's drawable here, not a show or hide
        // flag.
        int btnRes = attrs.getAttributeResourceValue(ATTRS, "set_arrow", 0);
        int tipRes = attrs.getAttributeResourceValue(ATTRS, "set_tips", 0);
        int typeParam = attrs.getAttributeIntValue(ATTRS, "set_type", 0);
        if (iconRes != 0) {
            ivIcon.setVisibility(VISIBLE);
            setIcon(iconRes);
        } else {
            ivIcon.setVisibility(GONE);
        }
        if (btnRes != 0) {
            ivArrow.setVisibility(VISIBLE);
            setArrow(btnRes);
        } else {
            ivArrow.setVisibility(GONE);
        }

        if (hintRes != 0)
            setContentHint(hintRes);

        // The button is shown with its text only if set_tips exists; otherwise it takes no space.
        if (tipRes != 0)
            setBtnText(tipRes);
        else {
            setBtnGone();
        }

        switch (typeParam) {
            case INPUT_TYPE_PHONE:
                setInputTypePhone();
                break;
            case INPUT_TYPE_PASS:
                setInputTypePass();
                break;
            case INPUT_TYPE_CODE:
                setInputTypeCode();
                break;
        }
    }

    private void init() {
        inflate(getContext(), R.layout.view_edit_reset, this);
        ivIcon = (ImageView) findViewById(R.id.iv_edit_icon_left);
        tvContent = (EditText) findViewById(R.id.et_edit_content);
        ivArrow = (ImageView) findViewById(R.id.iv_edit_icon_right);
        btn = (TextView) findViewById(R.id.btn_edit_right);
    }

    public void setIcon(int res) {
        ivIcon.setImageResource(res);
    }

    public void setContentHint(int res) {
        tvContent.setHint(res);
    }

    public void setArrow(int res) {
        ivArrow.setImageResource(res);
    }

    /**
     * This overload does not touch visibility, so it cannot reveal a button the constructor
     * removed; the int overload does.
     */
    public void setBtnText(String text) {
        btn.setText(text);
    }

    public void setBtnText(int res) {
        btn.setVisibility(VISIBLE);
        btn.setText(res);
    }

    public void setBtnGone() {
        btn.setVisibility(GONE);
    }

    public ImageView getArrow() {
        return ivArrow;
    }

    public void setBtnClickable(boolean cli) {
        btn.setClickable(cli);
    }

    public TextView getBtn() {
        return btn;
    }

    public void setOnclickBtn(OnClickListener onclick) {
        btn.setOnClickListener(onclick);
    }

    public void setContentText(String text) {
        // A null argument clears the field, so getContentText then yields an empty string.
        if(text == null)
            text = "";
        tvContent.setText(text);
    }

    public void setContentText(int res) {
        tvContent.setText(res);
    }

    public String getContentText() {
        return tvContent.getText().toString();
    }


    public void setInputTypePhone() {
        tvContent.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void setInputTypePass() {
        // The text class combined with the password variation hides the characters as they are
        // typed.
        tvContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setInputTypeText() {
        tvContent.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    // code input, digits only on a single line
    public void setInputTypeCode() {
        tvContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvContent.setMaxLines(1);
    }
}
