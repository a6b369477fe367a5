/*
 * Confirmation dialog with cancel and confirm buttons. Cancel closes it. Confirm calls the
 * listener with 0 but does not close the dialog itself, and does nothing if the listener is null.
 */
package com.ss.yutubox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.yutubox.R;

import unnamed.UnbindListener;

public class DialogUnbind extends Dialog {
    UnbindListener listener;

    /**
     * init runs here, so the view is inflated and bound as soon as the constructor returns.
     */
    public DialogUnbind(Context context, UnbindListener listener) {
        super(context);
        this.listener = listener;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_unbind);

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
            listener.onSelect(0);
        }
    }
}
