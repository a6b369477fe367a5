/*
 * Shows entries that each hold an address followed by '|' and more text, displaying only the
 * upper-cased address, with a divider under every row but the last. A long press opens a confirm
 * dialog naming the address. Confirming asks the hosting activity, which must be an
 * ActivityListWhiteAddress, to delete the row at its current layout position. The dialog closes
 * whether that succeeds or fails. One DialogCommon is shared by all rows and reset on every long
 * press.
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
import com.ss.yutubox.activity.ActivityListWhiteAddress;
import com.ss.yutubox.dialog.DialogCommon;

import java.util.ArrayList;

import unnamed.DownloadCallback;
import unnamed.UnbindListener;

public class AdapterWhite extends RecyclerView.Adapter<AdapterWhite.ViewHolder> {

    private Activity activity;
    private ArrayList<String> list;
    private DialogCommon dialogCommon;

    public AdapterWhite(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
        this.dialogCommon = new DialogCommon(activity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the last row hides its divider; for 3 entries only position 2 does. Both branches
        // set visibility because holders are recycled.
        if (position == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        String mac = list.get(position);
        // only the part before '|' is shown
        final String finalMac = mac.substring(0, mac.indexOf('|'));
        holder.tvMac.setText(finalMac.toUpperCase());
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns without a dialog while the activity is finishing; returning false leaves
                // the long press unconsumed.
                if (dialogCommon == null || activity.isFinishing()) return false;
                dialogCommon.setTitle(R.string.title_del_mac);
                // The tip uses the address as it is stored, before upper-casing.
                String tip = activity.getString(R.string.tips_del_mac, finalMac);
                dialogCommon.setTips(tip);
                dialogCommon.setListener(new UnbindListener() {
                    @Override
                    public void onUnbind(int which) {
                        ((ActivityListWhiteAddress) activity).delMac(holder.getLayoutPosition(), new DownloadCallback() {
                            @Override
                            public void onFail(String result) {
                                // The dialog is dismissed on failure as well as on success.
                                if (dialogCommon != null) dialogCommon.dismiss();
                            }

                            @Override
                            public void onSuccess(String result) {
                                if (dialogCommon != null) dialogCommon.dismiss();
                            }
                        });
                    }
                });
                dialogCommon.show();
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(activity, R.layout.item_list_white, null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_white_mac)
        TextView tvMac;
        @Bind(R.id.line_item)
        View line;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
