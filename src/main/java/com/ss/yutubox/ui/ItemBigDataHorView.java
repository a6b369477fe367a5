/*
 * Renders a titled block of horizontal bar rows from a JSON object, one HorViewBigdata row per
 * usable entry. setData first clears the old rows. It then reads the object in one of two formats:
 * nested, where each value is an object holding two numbers and a label, or flat, where each value
 * is a number keyed by its label. The entries become ModelJsonKeyHobby models, are sorted by their
 * natural ordering, and each gets its own row. The whole view hides itself when the input is null,
 * empty or yields no entries, and the title and icon come from custom XML attributes or the
 * setters.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelJsonKeyHobby;
import com.ss.yutubox.ui.item.HorViewBigdata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemBigDataHorView extends LinearLayout {

    Context context;
    LinearLayout container;
    View layoutTop;
    ImageView ivIcon;
    TextView tvTitle;

    /**
     * Namespace of the app's custom attributes, set_title and set_icon, which init reads.
     */
    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";
    public ItemBigDataHorView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemBigDataHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before the findViewById lookups, because those lookups search the
        // children it adds.
        inflate(getContext(), R.layout.item_big_data_hor_view, this);
        this.context = context;
        ivIcon = (ImageView) findViewById(R.id.iv_item_hor_icon);
        tvTitle = (TextView) findViewById(R.id.tv_item_hor_title);
        container = (LinearLayout) findViewById(R.id.container_item_list_hor);
        layoutTop = findViewById(R.id.layout_data_category_area_top);

        // attrs is null when the view is built from code, so attributes are read only on XML
        // inflation; a result of 0 means the attribute is absent.
        if(attrs != null) {
            int titleRes = attrs.getAttributeResourceValue(ATTRS, "set_title", 0);
            if(titleRes != 0)
                setTitle(titleRes);
            int iconRes = attrs.getAttributeResourceValue(ATTRS, "set_icon", 0);
            if(iconRes != 0)
                setIcon(iconRes);
        }
    }

    private JSONObject dataJson;
    /**
     * With flatData false the expected shape is {"any": {"0": total, "1": value, "2": label}};
     * with flatData true it is {"label": number}.
     */
    public void setData(JSONObject dataJson, boolean flatData) {
        this.dataJson = dataJson;
        // Old rows are removed first, so a repeated call replaces the rows instead of appending to
        // them.
        container.removeAllViews();
        // The flat branch leaves this at 0, so rows built from flat data receive 0 as their scale.
        int maxPercent = 0;
        if(dataJson == null || dataJson.length() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            double dataAll;
            double data;
            String key;
            ArrayList<ModelJsonKeyHobby> list = new ArrayList<>();
            Iterator<String> iterator = dataJson.keys();
            if(!flatData) {
                layoutTop.setVisibility(VISIBLE);
                while (iterator.hasNext()) {
                    try {
                        // A value that is not an object, or lacks "0", "1" or "2", throws and hits
                        // the break, so the remaining keys are skipped while entries already
                        // collected are still shown.
                        JSONObject object = dataJson.getJSONObject(iterator.next());
                        dataAll = object.getDouble("0");
                        data = object.getDouble("1");
                        key = object.getString("2");
                        // An entry with an empty label is dropped and does not count towards
                        // maxPercent.
                        if (!TextUtils.isEmpty(key)) {
                            ModelJsonKeyHobby modelJsonKeyHobby = new ModelJsonKeyHobby();
                            modelJsonKeyHobby.setData(data);
                            modelJsonKeyHobby.setDataAll(dataAll);
                            modelJsonKeyHobby.setKey(key);
                            list.add(modelJsonKeyHobby);
                            // The cast truncates, so 37.9 counts as 37.
                            maxPercent = Math.max(maxPercent, (int) data);
                            maxPercent = Math.max(maxPercent, (int) dataAll);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // Drops the units digit of the largest value, adds two steps of ten and caps the
                // result at 100: 37 gives (3+2)*10 = 50, 85 gives 100, and no usable entries give
                // 20.
                maxPercent = Math.min((maxPercent / 10 + 2) * 10, 100);
            } else {
                layoutTop.setVisibility(GONE);
                while (iterator.hasNext()) {
                    try {
                        key = iterator.next();
                        // A non-numeric value is skipped by continue and the loop goes on, whereas
                        // the nested branch stops at its first bad entry.
                        data = dataJson.getDouble(key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    ModelJsonKeyHobby modelJsonKeyHobby = new ModelJsonKeyHobby();
                    modelJsonKeyHobby.setData(data);
                    modelJsonKeyHobby.setKey(key);
                    list.add(modelJsonKeyHobby);
                }

            }

            // If every entry was skipped, the view hides even though the JSON was not empty.
            if(list.isEmpty()) {
                setVisibility(View.GONE);
            } else {
                // The row order comes from ModelJsonKeyHobby's compareTo.
                Collections.sort(list);
                for(ModelJsonKeyHobby item : list) {
                    HorViewBigdata listHor = new HorViewBigdata(context);
                    // Each row is attached to the container before its data is set.
                    container.addView(listHor);
                    // In flat mode setDataAll is not called, so getDataAll returns whatever the
                    // model holds without it.
                    listHor.setData(item.getKey(), item.getData(), item.getDataAll(), maxPercent);
                }
            }

        }
    }

    public void setIcon(int res) {
        ivIcon.setImageResource(res);
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public void setTitle(int res) {
        tvTitle.setText(res);
    }
}
