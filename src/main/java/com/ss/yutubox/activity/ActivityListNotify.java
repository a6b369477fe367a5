/*
 * Shows the current account's offline notices, newest first, in a vertical list. initData builds
 * one greenDAO query filtered by UserPrefs.getAccount() and ordered by Timestamp descending. It
 * fills list from that query and hands the same list instance to AdapterListNotify. Each
 * NOTIFY_BOX_OFFLINE event makes onBoxOffline rerun the stored query into that list and refresh
 * the adapter.
 */
package com.ss.yutubox.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ss.yutubox.R;
import com.ss.yutubox.adapter.AdapterListNotify;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.OfflineInfoDao;
import com.ss.yutubox.db.model.OfflineInfo;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

import unnamed.Navigator;
import unnamed.UserPrefs;

/**
 * 提醒列表
 */

public class ActivityListNotify extends ActivityBase {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same instance, so refreshes must clear and refill it rather than
     * assign a new list.
     */
    private ArrayList<OfflineInfo> list = new ArrayList<OfflineInfo>();
    private AdapterListNotify adapter;
    private Query<OfflineInfo> query;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_list;
    }

    @Override
    protected void goBack() {
        // When activityList holds a single entry, back goes through Navigator.finishToHome instead
        // of the base behaviour.
        if (activityList.size() == 1) {
            Navigator.finishToHome(this, false);
        } else {
            super.goBack();
        }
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
        setAppTitle(R.string.title_center_notify);

        // Kept in a field so onBoxOffline can rerun the same filter and order without building it
        // again.
        query = DBHelperGehuo.getOfflineInfoDao().queryBuilder()
                .where(OfflineInfoDao.Properties.Account.eq(UserPrefs.getAccount()))
                .orderDesc(OfflineInfoDao.Properties.Timestamp)
                .build();
        list.addAll(query.list());
        recyclerView.setAdapter(adapter = new AdapterListNotify(this, list));
    }

    @Subscriber(tag = "NOTIFY_BOX_OFFLINE")
    void onBoxOffline(OfflineInfo msg) {
        // The event payload is ignored; the whole list is rebuilt from the stored query, keeping
        // the account filter and newest-first order.
        list.clear();
        list.addAll(query.list());
        adapter.notifyDataSetChanged();
    }
}
