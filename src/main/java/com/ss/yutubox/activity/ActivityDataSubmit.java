/*
 * Screen for submitting one day's figures for the current shop: a person count and a gold amount,
 * tied to a date that starts as today and can be replaced through a date picker. init wires both
 * buttons to onClick, initData sets the title and today's date, and onCommonResult receives a
 * picked date. On submit the two numbers go to ShopService with the shop id and date. On success
 * the activity closes, and a locally stored history row for that date and shop, if one exists, is
 * updated to the same numbers.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataShopHistoryDao;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;

import java.util.List;

import retrofit2.Call;

import unnamed.DateUtil;
import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class ActivityDataSubmit extends ActivityBase {

    @Bind(R.id.btn_sales_date)
    View btnDate;
    @Bind(R.id.btn_sales_submit)
    View btnSubmit;

    @Bind(R.id.tv_sales_date)
    TextView tvDate;
    @Bind(R.id.et_sales_person)
    EditText etPerson;
    @Bind(R.id.et_sales_gold)
    EditText etGold;

    /**
     * Date string sent with the submission and used to find the local history row; set in initData
     * and overwritten by onCommonResult.
     */
    String date;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_data_submit;
    }

    @Override
    protected void init() {
        btnDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        showBackLayout();
    }

    @Override
    protected void initData() {
        setAppTitle("日营业数据提交");
        date = DateUtil.getToday();
        tvDate.setText(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sales_date:
                Navigator.openDatePicker(this);
                break;
            case R.id.btn_sales_submit:
                String person = etPerson.getText().toString().trim();
                String gold = etGold.getText().toString().trim();
                // Both inputs are trimmed first, so whitespace-only text counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(person) || TextUtils.isEmpty(gold)) {
                    ToastUtil.show("数据不能为空");
                } else {
                    final int personInt = Integer.parseInt(person);
                    final int goldInt = Integer.parseInt(gold);
                    // The date field is read when submit is pressed; personInt and goldInt are
                    // final so the callback can reuse them for the local update.
                    ShopService.putGold(UserPrefs.getShopId(), personInt, goldInt, date, new RetrofitCallbackGehuo(this) {
                        public void handleSuccess(ResponseBase data) {
                            ToastUtil.show("提交成功");
                            // finish does not stop this method, so the local history update below
                            // still runs after the screen is asked to close.
                            ActivityDataSubmit.this.finish();

                            DataShopHistoryDao historyDao = DBHelperGehuo.getDataShopHistoryDao();
                            // Without a DAO only the local update is skipped; the submission
                            // itself has already succeeded.
                            if (historyDao == null) {
                                return;
                            }
                            List<DataShopHistory> list = historyDao.queryBuilder()
                                    .where(DataShopHistoryDao.Properties.DateStr.eq(ActivityDataSubmit.this.date), DataShopHistoryDao.Properties.Shopid.eq(UserPrefs.getShopId()))
                                    .list();
                            // Only the first row matching both date and shop id is changed; when
                            // none matches, no row is created.
                            if (!list.isEmpty()) {
                                DataShopHistory history = list.get(0);
                                history.setGold(goldInt);
                                history.setPerson(personInt);
                                historyDao.update(history);
                            }
                        }

                        @Override
                        public void onFail(int code, String message, Call call) {
                        }

                        @Override
                        public void onSuccess(ResponseInterface response) {
                            // Passes the generic response on to handleSuccess as a ResponseBase.
                            handleSuccess((ResponseBase) response);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCommonResult(Intent data) {
        // Expects the picker's result to carry the chosen date in the "date" extra; it replaces
        // the date used by later submissions.
        date = data.getStringExtra("date");
        tvDate.setText(date);
    }

    @Override
    protected void onHandlerCommonDelay() {

    }
}
