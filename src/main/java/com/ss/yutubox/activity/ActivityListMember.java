/*
 * Shows the members of the current shop. init configures the RecyclerView, and initData attaches
 * an adapter over the still empty members list before calling ShopService.listUser with the stored
 * shop id. When the response succeeds, the list is rebuilt in place from the returned users.
 * Members without a phone number are left out, and the adapter is then told that its data changed.
 * The screen stays empty until that response arrives.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.adapter.AdapterListMember;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.model.ModelShopMember;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseListUser;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.UserPrefs;
import unnamed.ShopService;

public class ActivityListMember extends ActivityBase {

    private AdapterListMember adapter;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * Owned by this activity and handed to the adapter; it is changed in place only when the user
     * list response is handled.
     */
    ArrayList<ModelShopMember> members = new ArrayList<>();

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
        setAppTitle(R.string.title_member_manager);
        adapter = new AdapterListMember(this, members);
        recyclerView.setAdapter(adapter);
        //获取成员的列表
        ShopService.listUser(UserPrefs.getShopId(), new RetrofitCallbackGehuo(this) {
            @Override
            public void onSuccess(ResponseInterface responseInterface) {
                handleMemberList((ResponseListUser)responseInterface);
            }

            @Override
            public void onFail(int code, String message, Call call) {

            }

            public void handleMemberList(ResponseListUser responseListUser) {
                // Clearing first means a repeated response replaces the list instead of adding to
                // it.
                members.clear();
                ArrayList<ModelShopMember> list = responseListUser.getUsers();
                // A response with no users leaves the list empty, and the adapter is still
                // notified.
                if (list != null) {
                    for (ModelShopMember member : list) {
                        // Entries with an empty or null phone are skipped.
                        if (!TextUtils.isEmpty(member.getPhone())) {
                            members.add(member);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


}
