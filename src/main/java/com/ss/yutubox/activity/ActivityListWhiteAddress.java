/*
 * Shows and edits the MAC whitelist of one device, whose hwid comes from the launching intent.
 * initData fetches the current list and only then enables the input. Entries come from typed text
 * confirmed through goNext, or from the camera scanner, whose result returns through
 * onCommonResult. Both paths meet in addMac, and delMac removes by index in the same way. Each
 * change goes into the shared list first and is then uploaded as a whole list; onFail rolls it
 * back, so the list and the adapter, which holds the same list object, stay in step.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.GlSubscriber;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.adapter.AdapterWhite;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.retrofit.model.ResponseBox;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.DateUtil;
import unnamed.DownloadCallback;
import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;

/**
 * TextWatcher is implemented so that the confirm button appears only while the input holds text.
 */
public class ActivityListWhiteAddress extends ActivityBase implements TextWatcher {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_white_mac)
    EditText editText;
    @Bind(R.id.line_list_white)
    View line;

    private AdapterWhite adapter;
    /**
     * The same list object is handed to the adapter, so any change made here shows only after
     * notifyDataSetChanged. Entries added on this screen take the form MAC plus "|0".
     */
    private ArrayList<String> list;

    /**
     * Device id read from the "hwid" intent extra, or null if that extra is absent. Every fetch
     * and update call uses it.
     */
    private String hwid;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_list_white;
    }

    @Override
    protected void init() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        showBackLayout();
        editText.addTextChangedListener(this);
        // The input stays disabled and the divider stays hidden until the fetch succeeds. Each
        // update sends the whole list, so an entry added before loading would upload a list
        // holding only that entry.
        editText.setEnabled(false);
        line.setVisibility(View.GONE);

        list = new ArrayList<>();
        adapter = new AdapterWhite(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void goNext(View v) {
        // The typed text is trimmed before validation. Invalid text shows toast_input_mac.
        addMac(editText.getText().toString().trim(), R.string.toast_input_mac);
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_add_white);
        hwid = getIntent().getStringExtra("hwid");
        ShopService.getMacWhitelist3g(hwid).subscribe(new GlSubscriber() {
            @Override
            protected void onFail(Throwable e) {
            }

            public void handleResult(ResponseBox responseBox) {
                // The input is enabled only here, so if the fetch fails (onFail is empty) the
                // input stays disabled.
                editText.setEnabled(true);
                list.addAll(responseBox.getListWhite());
                adapter.notifyDataSetChanged();
                // The divider is shown only when at least one entry was loaded.
                if (list.size() > 0) {
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseBox) o);
            }
        });
    }

    @OnClick(R.id.btn_white_scan)
    void onScan() {
        // 打开照相机
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 4 links this request to the matching branch in
            // onRequestPermissionsResult. The scanner opens from there once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
            ToastUtil.showToast(R.string.toast_permission_camera);
        } else {
            Navigator.openScanner(this, GL_REQUEST_COMMON, getString(R.string.gehuo_tips_scan));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request from onScan is handled here; every other code goes to the base
        // class. An empty grantResults counts as a refusal.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Navigator.openScanner(this, GL_REQUEST_COMMON, getString(R.string.gehuo_tips_scan));
            } else {
                ToastUtil.showToast(R.string.toast_can_not_open_camera);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCommonResult(Intent data) {
        // A null intent is ignored and no toast is shown.
        if (data != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            Logger.d("scan_result = " + result);
            // An empty scan result and an unusable one both show toast_could_not_recognize_code,
            // since that id is also passed to addMac.
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showToast(R.string.toast_could_not_recognize_code);
            } else {
                addMac(result, R.string.toast_could_not_recognize_code);
            }
        }
    }

    /**
     * Appends the normalized MAC plus "|0" to the list before the request, so the upload carries
     * the new entry. onFail removes that same string again. Example: a list of 2 grows to 3 and is
     * uploaded; on failure it drops back to 2. resId is the toast shown for invalid input.
     */
    private void addMac(String text, int resId) {
        String mac = DateUtil.normalizeMac(text);
        if (!CommonUtils.isMacAddress(text)) {
            ToastUtil.showToast(resId);
        } else {
            final String entry = mac + "|0";
            list.add(entry);
            ShopService.updateMacWhitelist(hwid, list)
                    .subscribe(new GlSubscriber() {
                        @Override
                        protected void onFail(Throwable e) {
                            list.remove(entry);
                            adapter.notifyDataSetChanged();
                        }

                        public void handleResult(ResponseBox responseBox) {
                        }

                        // The adapter and divider are refreshed only in onCompleted, so a
                        // successful add appears once the request finishes.
                        @Override
                        public void onCompleted() {
                            if (list.isEmpty()) {
                                line.setVisibility(View.GONE);
                            } else {
                                line.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((ResponseBox) o);
                        }
                    });

        }
    }


    /**
     * Removes the entry at index before uploading, so the sent list no longer holds it. Example:
     * [a,b,c] with index 1 uploads [a,c]; on failure b is reinserted at index 1. index must be
     * within the list, otherwise remove throws before any request is made.
     */
    public void delMac(final int index, final DownloadCallback deleteCallback) {
        final String entry = list.remove(index);
        ShopService.updateMacWhitelist(hwid, list)
                .subscribe(new GlSubscriber() {
                    @Override
                    protected void onFail(Throwable e) {
                        // The adapter was never told about the removal, so restoring the list
                        // leaves the shown rows correct. The caller learns of the failure through
                        // deleteCallback.
                        list.add(index, entry);
                        deleteCallback.onFail("");
                    }

                    public void handleResult(ResponseBox responseBox) {
                    }

                    @Override
                    public void onCompleted() {
                        if (list.isEmpty()) {
                            line.setVisibility(View.GONE);
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // The caller's success callback runs only after the view has been
                        // refreshed.
                        deleteCallback.onSuccess("");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResponseBox) o);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, even spaces, shows the confirm button; goNext trims before it
        // validates.
        if (s.length() > 0) {
            showNextText(getString(R.string.btn_confirm));
        } else {
            hideNextLayout();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
