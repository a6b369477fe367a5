package com.ss.yutubox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ss.yutubox.R;
import com.ss.yutubox.activity.ActivityBoxProperty;
import com.ss.yutubox.db.model.BoxInfo;

import java.util.ArrayList;

/**
 * 本店主机：MAC、摆放位置、在线状态；点击进入主机属性
 */
public class AdapterListBox extends RecyclerView.Adapter<AdapterListBox.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference; changes to the list need a notify call to show.
     */
    private ArrayList<BoxInfo> list;

    public AdapterListBox(Activity activity, ArrayList<BoxInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The divider is hidden under the last row.
        holder.line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        final BoxInfo boxInfo = list.get(position);
        String mac = boxInfo.getMac();
        // A missing MAC shows as empty; otherwise it is shown in upper case.
        holder.tvMac.setText(mac == null ? "" : mac.toUpperCase());
        String location = boxInfo.getPosition();
        // A missing position is shown as position 1.
        holder.tvPosition.setText("位置" + (location == null ? "1" : location));
        if (boxInfo.getOnline()) {
            holder.tvStatus.setText("在线");
            // Online and offline differ in both text and color.
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.color_green_secondary));
        } else {
            holder.tvStatus.setText("离线");
            holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.text_color_black_light));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 改了位置时返回 RESULT_OK、无数据，列表刷新
                Intent intent = new Intent(activity, ActivityBoxProperty.class);
                // Keyed by the class's simple name; the receiving page must read the same key.
                intent.putExtra(BoxInfo.class.getSimpleName(), boxInfo);
                // The result reaches the hosting activity's onActivityResult with
                // GL_REQUEST_COMMON.
                activity.startActivityForResult(intent, ActivityCommonBase.GL_REQUEST_COMMON);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_list_box, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMac;
        TextView tvPosition;
        TextView tvStatus;
        View line;
        public ViewHolder(View itemView) {
            super(itemView);
            tvMac = (TextView) itemView.findViewById(R.id.tv_item_box_mac);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_item_box_position);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_item_box_status);
            line = itemView.findViewById(R.id.line_item);
        }
    }
}
