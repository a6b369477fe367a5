/*
 * Lists a shop's members, each with a phone number and a role icon chosen by its admin value, and
 * lets the current user act on rows by long press. A long press on the user's own owner row offers
 * to unbind the user from the shop. A long press on any other row, except another user's owner
 * row, stores its position in targetPosition and opens an operate dialog whose two buttons call
 * back into onClick. From there tranAdmin or delMember read targetPosition, confirm through the
 * shared DialogCommon, call ShopService, and on success finish the activity.
 */
package com.ss.yutubox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.dialog.DialogCommon;
import com.ss.yutubox.model.ModelShopMember;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UnbindListener;
import unnamed.UserPrefs;

public class AdapterListMember extends RecyclerView.Adapter<AdapterListMember.ViewHolder>
        implements View.OnClickListener {

    private Activity activity;
    private ArrayList<ModelShopMember> members;
    /**
     * One confirmation dialog shared by every action; each action resets its title, tips, image
     * and listener before showing it, so nothing from the previous action carries over.
     */
    private DialogCommon dialogCommon;
    /**
     * Operate dialog built once in initPop, holding the transfer and delete buttons.
     */
    private AlertDialog alertDialog;

    /**
     * Row picked by the last long press; it starts at 0, is written by the long-press listener in
     * onBindViewHolder and is read later by tranAdmin and delMember.
     */
    private int targetPosition;

    public AdapterListMember(Activity activity,ArrayList<ModelShopMember> members) {
        this.activity = activity;
        this.members = members;
        // Both dialogs are made against the activity here, so the adapter needs a live activity
        // before any row is bound.
        dialogCommon = new DialogCommon(activity);
        initPop();
    }

    /**
     * Confirms removing the member at targetPosition, then unbinds that member's phone from the
     * shop; it stops early if the position is past the end, e.g. targetPosition 3 with 3 members,
     * or if the phone is empty, which shows an error toast instead.
     */
    private void delMember() {
        if (targetPosition >= members.size()) return;
        final String phone = members.get(targetPosition).getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.toast_unknown_error_text);
            return;
        }
        dialogCommon.setTitle(R.string.text_del_shop_member);
        dialogCommon.setTips(activity.getString(R.string.tips_del_shop_member,phone));
        dialogCommon.setImage(R.mipmap.image_member_management_pop_transfer_manager);
        dialogCommon.setListener(new UnbindListener() {
            @Override
            public void onUnbind(int which) {
                // Runs only once the user confirms; the request carries the stored token and the
                // phone read before the dialog opened.
                ShopService.unbindUser(UserPrefs.getToken(), phone, new RetrofitCallbackGehuo(activity) {
                    @Override
                    public void onSuccess(ResponseInterface result) {
                        handleResponse((ResponseBase) result);
                    }

                    @Override
                    public void onFail(int code, String msg, Call call) {
                    }

                    public void handleResponse(ResponseBase response) {
                        if (members != null) {
                            // notifyDataSetChanged rebinds every row, which refreshes the
                            // positions the long-press listeners captured now that later rows have
                            // shifted up.
                            members.remove(targetPosition);
                            notifyDataSetChanged();
                        }
                        dismissPop();
                        activity.finish();
                    }
                });
            }
        });
        dialogCommon.show();
    }

    private void dismissPop() {
        if (alertDialog != null) alertDialog.dismiss();
    }

    /**
     * Inflates the operate layout without a parent and wraps it in an AlertDialog with the
     * loading_dialog style; both buttons send clicks to this adapter's onClick, which tells them
     * apart by id.
     */
    private void initPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_member_operate, null);
        alertDialog = new AlertDialog.Builder(activity, R.style.loading_dialog)
                .setView(view)
                .create();
        view.findViewById(R.id.btn_pop_tran).setOnClickListener(this);
        view.findViewById(R.id.btn_pop_del).setOnClickListener(this);
    }


    private void showPopupWindow(View parent) {
        alertDialog.show();
    }

    /**
     * Same flow as delMember, but it hands the admin role to the member at targetPosition through
     * ShopService.adminTransfer.
     */
    private void tranAdmin() {
        if (targetPosition >= members.size()) return;
        final String phone = members.get(targetPosition).getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.toast_unknown_error_text);
            return;
        }
        dialogCommon.setTitle(R.string.text_transfer_owner);
        dialogCommon.setTips(activity.getString(R.string.tips_transfer_owner, phone));
        dialogCommon.setImage(R.mipmap.image_member_management_pop_transfer_manager);
        dialogCommon.setListener(new UnbindListener() {
            @Override
            public void onUnbind(int which) {
                ShopService.adminTransfer(UserPrefs.getToken(), phone, new RetrofitCallbackGehuo(activity) {
                    @Override
                    public void onSuccess(ResponseInterface result) {
                        handleResponse((ResponseBase) result);
                    }

                    @Override
                    public void onFail(int code, String msg, Call call) {
                    }

                    public void handleResponse(ResponseBase response) {
                        ToastUtil.showToast("转让成功!");
                        dismissPop();
                        // With fewer than two shops the stored shop info is cleared and true is
                        // posted under NOTIFY_GET_SHOPS on the default EventBus; with two or more
                        // only the activity is finished.
                        if (UserPrefs.getShopCount() < 2) {
                            UserPrefs.clearShopInfo();
                            EventBus.getDefault().post(true, "NOTIFY_GET_SHOPS");
                        }
                        activity.finish();
                    }
                });
            }
        });
        dialogCommon.show();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvName.setText(UserPrefs.getUserName());
        final String phone = members.get(position).getPhone();
        holder.tvPhone.setText(phone);
        int admin = members.get(position).getAdmin();
        // Admin 0, 1 and 2 pick the clerk, shop owner and administrator icons; any other value
        // sets no image, so a recycled holder keeps its earlier icon.
        switch(admin){
            case 0:
                holder.ivRole.setImageResource(R.mipmap.ic_member_management_clerk);
                break;
            case 1:
                holder.ivRole.setImageResource(R.mipmap.ic_member_management_shopowner);
                break;
            case 2:
                holder.ivRole.setImageResource(R.mipmap.ic_member_management_administrators);
                break;
        }

        // Another user's owner row (admin 1) gets no long press, the user's own owner row offers a
        // self-unbind, and every other row, including the user's own non-owner row, opens the
        // operate dialog; each branch sets the listener because holders are recycled.
        if (!UserPrefs.getPhone().equals(phone) && admin == 1) {
            holder.itemView.setOnLongClickListener(null);
        } else if (UserPrefs.getPhone().equals(phone) && admin == 1) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Skipped while the activity is finishing, so no dialog is shown over a
                    // closing screen; returning false leaves the long press unconsumed.
                    if (dialogCommon == null || activity.isFinishing()) return false;
                    dialogCommon.setTitle(R.string.title_shop_unbind);
                    dialogCommon.setTips(R.string.tips_shop_unbind);
                    dialogCommon.setImage(R.mipmap.image_member_management_pop_shop_tackle);
                    dialogCommon.setListener(new UnbindListener() {
                        @Override
                        public void onUnbind(int which) {
                            // Uses the phone stored in UserPrefs, which this branch's condition
                            // makes equal to the row's phone.
                            ShopService.unbindUser(UserPrefs.getToken(), UserPrefs.getPhone(), new RetrofitCallbackGehuo(activity) {
                                @Override
                                public void onSuccess(ResponseInterface result) {
                                    handleResponse((ResponseBase) result);
                                }

                                @Override
                                public void onFail(int code, String msg, Call call) {
                                }

                                public void handleResponse(ResponseBase response) {
                                    ToastUtil.showToast(R.string.toast_unbind_success);
                                    if (dialogCommon != null) dialogCommon.dismiss();
                                    // When this was the user's only shop (a count below two), the
                                    // stored shop id becomes empty and the admin value 0 before
                                    // NOTIFY_GET_SHOPS is posted.
                                    if (UserPrefs.getShopCount() < 2) {
                                        UserPrefs.setShopId("");
                                        UserPrefs.setAdmin(0);
                                        EventBus.getDefault().post(true, "NOTIFY_GET_SHOPS");
                                    }
                                    activity.finish();
                                }
                            });
                        }
                    });
                    dialogCommon.show();
                    return false;
                }
            });
        } else {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Saves the row for the operate dialog's buttons; position is the value from
                    // when the row was last bound.
                    targetPosition = position;
                    showPopupWindow(v);
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pop_tran:
                tranAdmin();
                break;
            case R.id.btn_pop_del:
                delMember();
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the item root's layout params are not resolved against
        // the RecyclerView.
        View v = View.inflate(activity, R.layout.item_list_member, null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_member_shop_name)
        TextView tvName;
        @Bind(R.id.tv_item_member_phone)
        TextView tvPhone;
        @Bind(R.id.iv_item_role)
        ImageView ivRole;
        /**
         * Shadows RecyclerView.ViewHolder's itemView field with the same row view.
         */
        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
