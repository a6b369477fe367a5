/*
 * Feedback screen where the user writes text, picks a feedback type in a dialog of radio buttons,
 * and submits both with device details. Type options come first from a local cache in initDialog
 * and then from FeedbackService in initData, and each fetched list is written back to the cache.
 * handleRequest rebuilds the radio buttons from the current list and depends on the radio group
 * that initDialog creates. Confirming the dialog stores the chosen type's id in choiceId, which
 * submitFeedback requires before posting.
 */
package com.ss.yutubox.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.RetrofitCallback;
import com.ralnetro.commonres.retrofit.model.RequestFeedback;
import com.ralnetro.commonres.retrofit.model.TypeDataModel;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.CacheUtil;
import unnamed.DeviceInfo;
import unnamed.FeedbackService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class ActivityFeedback extends ActivityBase {

    //Request data
    private List<Integer> listId = new ArrayList<>();
    /**
     * Feedback types in display order; loaded from the cache, then refilled by each successful
     * network response.
     */
    private ArrayList<TypeDataModel> typeStrList = new ArrayList<>();

    //Layout data
    private AlertDialog alertDialog;
    RadioGroup radioGroup;
    private RadioButton radioButton;

    //Cache
    private String KEY_TYPE_LIST;

    /**
     * Server id of the confirmed type; 0 means none has been confirmed yet, which submitFeedback
     * rejects.
     */
    private int choiceId;

    private void handleRequest() {
        radioGroup.removeAllViews();
        // At most six buttons are built because listId holds six ids; with nine types, for
        // example, only the first six appear.
        for (int i = 0; i < typeStrList.size() && i < 6; i++) {
            TypeDataModel dataModel = typeStrList.get(i);
            View.inflate(this, R.layout.radio_feedback, radioGroup);
            // inflate with a parent attaches the new button to the group and returns the group, so
            // the new button is fetched as its last child.
            radioButton = (RadioButton) radioGroup.getChildAt(radioGroup.getChildCount() - 1);
            radioButton.setText(dataModel.getTitle());
            // The tag carries the type's server id for confirmDialog, while the view id from
            // listId lets the group report which button is checked.
            radioButton.setTag(dataModel.getId());
            radioButton.setId(listId.get(i));
        }
    }

    private void initDialog() {
        View viewDialog = View.inflate(this, R.layout.dialog_feedback, null);
        alertDialog = new AlertDialog.Builder(this).setView(viewDialog).create();
        radioGroup = (RadioGroup) viewDialog.findViewById(R.id.radio_group_dialog);
        viewDialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog();
            }
        });

        //Initialize Cache
        KEY_TYPE_LIST = TypeDataModel.class.getSimpleName();
        // A missing cache entry gives an empty list, so the dialog has no options until the type
        // request succeeds.
        typeStrList = (ArrayList<TypeDataModel>) CacheUtil.getList(KEY_TYPE_LIST);
        if (typeStrList == null) {
            typeStrList = new ArrayList<>();
        }

        //Initialize layout
        if (!typeStrList.isEmpty()) {
            handleRequest();
        }
    }

    private void requestTypeStr() {
        FeedbackService.getInstance().getFeedbackTypes("YOUR_APP_ID", "YOUR_APP_SECRET",
                new RetrofitCallback() {
                    public void handleTypes(ArrayList<TypeDataModel> models, Call<ArrayList<TypeDataModel>> call) {
                        // Clears and refills the same list instance, then caches it and rebuilds
                        // the buttons from it.
                        typeStrList.clear();
                        typeStrList.addAll(models);
                        CacheUtil.putList(KEY_TYPE_LIST, typeStrList);
                        handleRequest();
                    }

                    @Override
                    public void onFail(Call call) {
                    }

                    @Override
                    public void onSuccess(Object o, Call call) {
                        handleTypes((ArrayList<TypeDataModel>) o, call);
                    }
                });
    }

    private void submitFeedback(String content) {
        if (choiceId == 0) {
            ToastUtil.show(R.string.toast_choice_type_feedback);
        } else {
            // The request combines the chosen type id, "Android" plus the system version, the app
            // version name, the feedback text and the current user id.
            RequestFeedback feedback = new RequestFeedback(choiceId, "Android " + DeviceInfo.getSystemVersion(), DeviceInfo.getVersionName(), content, UserPrefs.getUserId());
            FeedbackService.getInstance().postFeedback("YOUR_APP_ID", "YOUR_APP_SECRET", feedback);
            ToastUtil.show(R.string.toast_success_feedback);
            finish();
        }
    }

    //layout
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.tv_feedback_type)
    TextView tvType;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        showBackLayout();
        listId.add(R.id.id_feedback_1);
        listId.add(R.id.id_feedback_2);
        listId.add(R.id.id_feedback_3);
        listId.add(R.id.id_feedback_4);
        listId.add(R.id.id_feedback_5);
        listId.add(R.id.id_feedback_6);

        initDialog();
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_feedback);

        KEY_TYPE_LIST = TypeDataModel.class.getSimpleName();

        requestTypeStr();
    }

    @OnClick(R.id.btn_feedback_choice_type)
    void onClickChoiceType(View view) {
        alertDialog.show();
    }

    @OnClick(R.id.btn_feedback)
    void onClickFeedback(View view) {
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.toast_blank);
        } else {
            submitFeedback(content);
        }
    }

    void confirmDialog() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, so the lookup yields null
        // and the user is asked to choose a type.
        radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (radioButton == null) {
            ToastUtil.show(R.string.toast_choice_type_feedback);
        } else {
            // The tag set in handleRequest holds the type id as an Integer.
            choiceId = (Integer) radioButton.getTag();
            alertDialog.dismiss();
            tvType.setText(radioButton.getText().toString().trim());
        }
    }
}
