/*
 * Two-option choice dialog. Tapping either option row checks its box, unchecks the other one and
 * records 1 or 2 in result. Confirm reports the choice to the listener as the string "1" or "2",
 * or shows a toast if no option was picked yet. Cancel resets the choice and cancels the dialog,
 * and each show() clears the previous selection.
 */
package com.ralnetro.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import unnamed.R;
import unnamed.ToastUtil;
import unnamed.DownloadCallback;

public class DialogBaseChoice extends Dialog {
    protected DownloadCallback listener;
    protected TextView tvTitle, tv1, tv2, tvCancel, tvConfirm;
    protected CheckBox cb1, cb2;
    protected View viewMain;
    int result;//0是未做出选择,1选择了第一个选项,2选择了第二个选项

    public DialogBaseChoice(Context context, DownloadCallback listener) {
        super(context, R.style.loading_dialog);
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        getWindow();
        // Window features must be requested before setContentView, which is called just below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewMain = View.inflate(context, R.layout.dialog_basic_list_choice, null);
        setContentView(viewMain);

        tvTitle = (TextView) viewMain.findViewById(R.id.tv_dialog_title);
        tv1 = (TextView) viewMain.findViewById(R.id.tv_dialog_1);
        tv2 = (TextView) viewMain.findViewById(R.id.tv_dialog_2);
        tvCancel = (TextView) viewMain.findViewById(R.id.btn_dialog_cancel);
        tvConfirm = (TextView) viewMain.findViewById(R.id.btn_dialog_confirm);
        cb1 = (CheckBox) viewMain.findViewById(R.id.cb_dialog_1);
        cb2 = (CheckBox) viewMain.findViewById(R.id.cb_dialog_2);
        //设置监听
        viewMain.findViewById(R.id.btn_dialog_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb1.setChecked(true);
                cb2.setChecked(false);
                result = 1;
            }
        });
        viewMain.findViewById(R.id.btn_dialog_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb1.setChecked(false);
                cb2.setChecked(true);
                result = 2;
            }
        });
        viewMain.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = 0;
                cancel();
            }
        });
        viewMain.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, confirm does nothing at all, not even the toast. Confirm
                // never dismisses the dialog itself.
                if (listener != null) {
                    // Any result outside 1..2, including the 0 set by show() or cancel, means
                    // nothing was chosen.
                    if (result > 0 && result <= 2) {
                        listener.onSuccess(String.valueOf(result));
                    } else {
                        ToastUtil.show("请先选择要进行的操作!");
                    }
                }
            }
        });
        setCancelable(true);
    }

    @Override
    public void show() {
        // The choice is reset here so that reopening the dialog never reports a selection from an
        // earlier showing.
        result = 0;
        cb1.setChecked(false);
        cb2.setChecked(false);
        super.show();
    }


}
