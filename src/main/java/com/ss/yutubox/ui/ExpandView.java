/*
 * Drop-down selector: a title row inflated from expand_view whose click toggles a ListView of
 * strings, with the drop icon swapped to match. setData fills the shared data list with STR_ALL
 * first, then the set's entries in iteration order, and toggles the list. Picking an entry toggles
 * it again and reports the entry's position and text to the listener, so after setData position 0
 * is STR_ALL.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.yutubox.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * 下拉框
 */
public class ExpandView extends LinearLayout {
    
    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";
    
    public static final String STR_ALL = "全部";

    /** 下拉图片 */
    ImageView ivDrop;
    
    /** 标题 */
    TextView tvTitle;
    
    /** 下拉列表选项卡 */
    ListView listView;

    /**适配器*/
    private Adapter adapter;
    
    private OnChildClickListener listener;
    
    private Context context;
    
    /**
     * Backs both the adapter and the item click callback, so its order decides which position maps
     * to which string.
     */
    private ArrayList<String> data = new ArrayList<>();
    
    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = View.inflate(context, R.layout.expand_view, null);
        addView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_expand_title);
        ivDrop = (ImageView) view.findViewById(R.id.iv_expand_drop);
        listView = (ListView) view.findViewById(R.id.lv_expand);
        View containerTitle = view.findViewById(R.id.container_expand_title);
        containerTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        
        adapter = new Adapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position,
                    long id) {
                toggle();
                if(listener != null){
                    // The position indexes data directly because the adapter's getItem returns
                    // null.
                    listener.onSelect(position, data.get(position));
                }
            }
        });
        
        // A missing or empty view_title attribute leaves the layout's own title text, since
        // setTitle ignores empty strings.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.View_App, 0, 0);
            // 标题属性
            final String title = ta.getString(R.styleable.View_App_view_title);
            ta.recycle();
            setTitle(title);
        }
    }
    
    public void setData(Set<String> dataSet) {
        if(adapter!=null){
            data.clear();
            // Earlier entries are dropped, and the set's elements are added to the list, so later
            // changes to the set are not seen.
            data.addAll(dataSet);
            //默认添加一个全部的选项
            data.add(0, STR_ALL);
            // Each call also flips the list's visibility, so calling setData while the list is
            // open closes it.
            adapter.notifyDataSetChanged();
            //展开或收起列表
            toggle();
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
    
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }
    
    public void toggle() {
        // With exactly one entry, which is STR_ALL alone after setData with an empty set, nothing
        // toggles; an empty list before any setData still toggles.
        if(data.size()==1){
            return;
        }
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            ivDrop.setImageResource(R.mipmap.ic_list_drop_down);
        } else {
            ivDrop.setImageResource(R.mipmap.ic_list_stop);
            listView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 列表适配器
     */
    class Adapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return data.size();
        }
        
        @Override
        public Object getItem(int pos) {
            return null;
        }
        
        @Override
        public long getItemId(int pos) {
            return 0;
        }
        
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Reuses convertView when the ListView supplies one and only rebinds the text.
            if(convertView==null){
                convertView = View.inflate(context, R.layout.expandablelistview_child, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.textChild);
            tvName.setText(data.get(pos));
            return convertView;
        }
    }
}
