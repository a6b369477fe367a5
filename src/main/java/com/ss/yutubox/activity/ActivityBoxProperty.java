/*
 * Shows one box's properties from a BoxInfo passed in the launching Intent and lets the user
 * change its placement or unbind it from the current shop. initData fills in the name, the version
 * and the checked location item. The three location handlers keep exactly one item checked and
 * send the new position through ShopService. On success, the local BoxInfo and its database row
 * are updated and a notifyDeviceUI event is posted. The unbind button is handled in onClick; it
 * clears position and shop id the same way and then closes. The change flag, set by a successful
 * update, decides whether Back reports RESULT_OK.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.BoxInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseBox;
import com.ss.yutubox.ui.ItemListBoxPropertyLocation;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

import unnamed.UserPrefs;
import unnamed.ToastUtil;
import unnamed.ShopService;
import unnamed.Navigator;

/**
 * 盒子属性
 */
public class ActivityBoxProperty extends ActivityBase {

    @Bind(R.id.tv_item_box_property_name)
    TextView tvName;
    @Bind(R.id.location_view_item_box_property_1)
    ItemListBoxPropertyLocation item1;
    @Bind(R.id.location_view_item_box_property_2)
    ItemListBoxPropertyLocation item2;
    @Bind(R.id.location_view_item_box_property_3)
    ItemListBoxPropertyLocation item3;
    @Bind(R.id.btn_box_property_unbind)
    View btnUnbind;
    @Bind(R.id.tv_item_box_version)
    TextView tvVersion;
    @Bind(R.id.layout_version)
    View layoutVersion;
    @Bind(R.id.line_version)
    View lineVersion;


    String hwid;
    String mac;
    String version;
    BoxInfo boxInfo;
    BoxInfoDao boxInfoDao;
    boolean change;//是否改变过摆放位置
    @Override
    protected int getResourcesId() {
        return R.layout.activity_box_property;
    }

    @Override
    protected void init() {
        showBackLayout();
    }

    @Override
    protected void initData() {
        setAppTitle("盒子属性");
        boxInfoDao = DBHelperGehuo.getBoxInfoDao();

        btnUnbind.setOnClickListener(this);

        // The BoxInfo extra is keyed by the class's simple name and must be present, since its
        // fields are read at once; mac must also be non-null because it is upper-cased for the
        // title.
        boxInfo = (BoxInfo) getIntent().getSerializableExtra(BoxInfo.class.getSimpleName());
        hwid = boxInfo.getHwid();
        mac = boxInfo.getMac();
        version = boxInfo.getVersion();
        tvName.setText(mac.toUpperCase());

        // A null or empty version hides both the version row and its divider line instead of
        // showing a blank value.
        if(TextUtils.isEmpty(version)){
            layoutVersion.setVisibility(View.GONE);
            lineVersion.setVisibility(View.GONE);
        }else {
            tvVersion.setText(getString(R.string.text_about_version, version));
        }

        //根据position值设置选中的位置item
        String position = boxInfo.getPosition();
        // A missing position is treated as the first slot.
        if(position == null) {
            position = "1";
        }
        switch (position){
            // default sits before case "1" and falls through, so any value other than "2" or "3"
            // checks item1; for example, the empty string stored after an unbind does.
            default:
            case "1":
                item1.setCheck(true);
                break;
            case "2":
                item2.setCheck(true);
                break;
            case "3":
                item3.setCheck(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is reported only if a position update succeeded during this visit; otherwise
        // no result is set here before finishing.
        if(change){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCommonResult(Intent data) {

    }

    /**
     * Each location handler checks its own item and unchecks the other two, so the three items
     * behave as one single-choice group; the check is shown before the request in onCheckChange
     * completes.
     */
    @OnClick(R.id.location_view_item_box_property_1)
    void onClickItem1(View view){
        item1.setCheck(true);
        item2.setCheck(false);
        item3.setCheck(false);
        onCheckChange("1");
    }

    @OnClick(R.id.location_view_item_box_property_2)
    void onClickItem2(View view){
        item1.setCheck(false);
        item2.setCheck(true);
        item3.setCheck(false);
        onCheckChange("2");
    }

    @OnClick(R.id.location_view_item_box_property_3)
    void onClickItem3(View view){
        item1.setCheck(false);
        item2.setCheck(false);
        item3.setCheck(true);
        onCheckChange("3");
    }

    @OnClick(R.id.btn_box_property_white)
    void addWhite(){
        Navigator.openWhitelist(this, hwid);
    }

    /**
     * 修改摆放位置
     * @param position 位置标识
     */
    void onCheckChange(final String position){
        // The request carries the shop id from UserPrefs, the box's mac and the chosen position
        // ("1" to "3"). Local state changes only through onSuccess; onFail does nothing.
        ShopService.updateBoxPosition(UserPrefs.getShopId(), mac, position, new RetrofitCallbackGehuo(this) {
            public void onBoxUpdated(ResponseBox base) {
                change = true;
                // The shop id is saved together with the position, so the stored BoxInfo matches
                // the shop the update was sent for.
                boxInfo.setPosition(position);
                boxInfo.setShopid(UserPrefs.getShopId());
                if(boxInfoDao != null){
                    boxInfoDao.update(boxInfo);
                }
                //更新盒子列表
                EventBus.getDefault().post(true, "notifyDeviceUI");
            }

            @Override
            public void onFail(int code, String message, Call call) {

            }

            @Override
            public void onSuccess(ResponseInterface response) {
                onBoxUpdated((ResponseBox) response);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the unbind button is routed here (registered in initData); other ids fall out of
        // the switch.
        switch (view.getId()){
            case R.id.btn_box_property_unbind:
                ShopService.unbindBox(UserPrefs.getShopId(), hwid, new RetrofitCallbackGehuo(this) {
                    public void onUnbound( ResponseBase base) {
                        // Unbinding stores empty strings, not null, for position and shop id; if
                        // this BoxInfo is shown again, initData checks item1 for that empty
                        // position.
                        boxInfo.setPosition("");
                        boxInfo.setShopid("");
                        if(boxInfoDao != null){
                            boxInfoDao.update(boxInfo);
                        }
                        ToastUtil.showToast("解绑成功!");
                        // finish() only schedules teardown, so the event post that follows still
                        // runs.
                        ActivityBoxProperty.this.finish();
                        //更新盒子列表
                        EventBus.getDefault().post(true, "notifyDeviceUI");
                    }

                    @Override
                    public void onFail(int code, String message, Call call) {

                    }

                    @Override
                    public void onSuccess(ResponseInterface response) {
                        onUnbound((ResponseBase) response);
                    }
                });
                break;
        }
    }
}
