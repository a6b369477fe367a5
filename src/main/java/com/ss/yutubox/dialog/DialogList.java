/*
 * A two-option dialog. Tapping the tran or delete row checks its box, unchecks the other and
 * records the choice in result. Confirm passes that choice to the listener. Each show clears the
 * choice first, so a reopened dialog starts with nothing selected.
 */
package com.ss.yutubox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.yutubox.R;

import unnamed.ToastUtil;
import unnamed.UnbindListener;

public class DialogList extends Dialog {
    UnbindListener listener;

    /**
     * 1: 数据投屏 2 数据删除
     */
    int result;

    @Bind(R.id.cb_dialog_item_tran)
    CheckBox checkBoxTran;
    @Bind(R.id.cb_dialog_item_delete)
    CheckBox checkBoxDelete;

    public DialogList(Context context, UnbindListener listener) {
        super(context);
        this.listener = listener;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_basic_list1);

        ButterKnife.bind(this);
        setCancelable(true);
    }

    @OnClick(R.id.btn_dialog_cancel)
    void onClickCancel(View view) {
        cancel();
    }

    @OnClick(R.id.btn_dialog_confirm)
    void onClickConfirm(View view) {
        if(listener != null){
            // Only 1 or 2 is passed on. While result is still 0 the user gets a toast and the
            // dialog stays open. With no listener, nothing happens at all, not even the toast.
            if(result > 0 && result <= 2){
                listener.onSelect(result);
            } else {
                ToastUtil.show("请先选择要进行的操作!");
            }
        }
    }

    @OnClick(R.id.btn_dialog_item_delete)
    void onClickDelete(View view) {
        checkBoxDelete.setChecked(true);
        checkBoxTran.setChecked(false);
        result = 2;
    }

    @OnClick(R.id.btn_dialog_item_tran)
    void onClickTran(View view) {
        checkBoxDelete.setChecked(false);
        checkBoxTran.setChecked(true);
        result = 1;
    }

    @Override
    public void show() {
        // Reset before super.show, so an earlier choice such as result 2 with delete checked
        // cannot be confirmed again without a new tap.
        result = 0;
        checkBoxTran.setChecked(false);
        checkBoxDelete.setChecked(false);

        super.show();
    }
}
