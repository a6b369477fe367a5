package com.ss.yutubox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.yutubox.R;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.db.model.AccountInfo;

import java.util.ArrayList;

/**
 * 记住密码的其他账号，最后一行为“添加账号”；点击进入登录页
 */
public class AdapterListAccount extends RecyclerView.Adapter<AdapterListAccount.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference; changes to the list need a notify call to show.
     */
    private ArrayList<AccountInfo> list;

    public AdapterListAccount(Activity activity, ArrayList<AccountInfo> list) {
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
        // Read at bind time and captured by the click listener for this row.
        final String account = list.get(position).getAccount();
        holder.tvAccount.setText(account);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 账号：用保存的密码登录；“添加账号”：空白登录页
                Intent intent = new Intent(activity, ActivityLogin.class);
                // The login page receives the account text under the "phone" key.
                intent.putExtra("phone", account);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_list_account, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAccount;
        View line;
        public ViewHolder(View itemView) {
            super(itemView);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_item_account);
            line = itemView.findViewById(R.id.line_item);
        }
    }
}
