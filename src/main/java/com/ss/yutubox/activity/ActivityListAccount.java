/*
 * Lists the saved accounts the user can switch to. init sets up a vertical RecyclerView with fixed
 * size and a default animator, and initData fills the list once from the account table and
 * attaches the adapter. Only accounts that have a non-empty name, differ from the signed-in
 * account and have a remembered password are kept. A final synthetic entry whose account text is
 * the "add account" label is always appended, so the list is never empty.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.ss.yutubox.R;
import com.ss.yutubox.adapter.AdapterListAccount;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserPrefs;

public class ActivityListAccount extends ActivityBase {

    private AdapterListAccount adapter;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * Filled only in initData; the adapter is built over this list.
     */
    ArrayList<AccountInfo> list = new ArrayList<>();

    @Override
    public void onCommonResult(Intent data) {

    }

    @Override
    protected int getResourcesId() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        showBackLayout();
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_account_manager);
        List<AccountInfo> accounts = DBHelperGehuo.getAccountInfoDao().loadAll();
        for (AccountInfo accountInfo : accounts) {
            String acc = accountInfo.getAccount();
            // The current account and accounts without a remembered password are left out.
            if (!TextUtils.isEmpty(acc) && !acc.equals(UserPrefs.getAccount()) && accountInfo.getIsRememberPwd()) {
                list.add(accountInfo);
            }
        }
        // The placeholder has only its account text set, and it is always the last item.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAccount(getString(R.string.text_add_account));
        list.add(accountInfo);
        adapter = new AdapterListAccount(this, list);
        recyclerView.setAdapter(adapter);
    }


}
