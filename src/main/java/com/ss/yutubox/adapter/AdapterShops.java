/*
 * Lists the user's shops by name, and tapping a row makes that shop the current one. The click
 * stores the shop id and the row's admin value in UserPrefs, then posts the shop id under the tag
 * NOTIFY_CHANGE_SHOP on the default EventBus. Because the prefs are written before the post is
 * made, any subscriber reading UserPrefs sees the new shop.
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
import com.ss.yutubox.db.model.ShopInfo;

import java.util.List;

import org.simple.eventbus.EventBus;

import unnamed.UserPrefs;

public class AdapterShops extends RecyclerView.Adapter<AdapterShops.ViewHolder> {

    private Activity activity;
    private List<ShopInfo> shopInfos;

    public AdapterShops(Activity activity,List<ShopInfo> shopInfos) {
        this.activity = activity;
        this.shopInfos = shopInfos;
    }

    @Override
    public int getItemCount() {
        return shopInfos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopInfo shopInfo = shopInfos.get(position);
        String shopName = shopInfo.getShop();
        holder.tvName.setText(shopName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ShopInfo is captured at bind time, so the click uses the record shown when
                // the row was last bound.
                String shopid = shopInfo.getShopid();
                UserPrefs.setShopId(shopid);
                UserPrefs.setAdmin(shopInfo.getAdmin());
                EventBus.getDefault().post(shopid, "NOTIFY_CHANGE_SHOP");
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(activity, R.layout.item_shop, null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_shop_name)
        TextView tvName;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
