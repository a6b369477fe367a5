/*
 * Shows offline records, one row per OfflineInfo, with its content and its timestamp formatted as
 * year-month-day hour:minute. The adapter keeps the caller's list by reference and reads it on
 * each call. Every row's button opens the shop screen through Navigator with false, whatever
 * record the row holds.
 */
package com.ss.yutubox.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ss.yutubox.R;
import com.ss.yutubox.db.model.OfflineInfo;

import java.util.ArrayList;
import java.util.Date;

import unnamed.DateUtil;
import unnamed.Navigator;

public class AdapterListNotify extends RecyclerView.Adapter<AdapterListNotify.ViewHolder> {

    private Activity activity;
    private ArrayList<OfflineInfo> list;

    public AdapterListNotify(Activity activity,ArrayList<OfflineInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OfflineInfo offlineInfo = list.get(position);
        holder.tvDetail.setText(offlineInfo.getContent());
        // getTimestamp is taken as milliseconds since the epoch by the Date constructor.
        String time = DateUtil.format(new Date(offlineInfo.getTimestamp()), "yyyy-MM-dd HH:mm");
        holder.tvTime.setText(time);
        holder.btnInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener ignores the row's record, so all buttons lead to the same place.
                Navigator.openShop(activity, false);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View v = View.inflate(activity, R.layout.item_list_notify, null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_offline_time)
        TextView tvTime;
        @Bind(R.id.tv_item_offline_detail)
        TextView tvDetail;
        @Bind(R.id.btn_notify_into)
        View btnInto;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
