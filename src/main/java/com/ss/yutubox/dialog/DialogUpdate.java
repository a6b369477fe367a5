/*
 * Titleless dialog that displays whatever progress string the caller last passed to setTvProgress.
 */
package com.ss.yutubox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ss.yutubox.R;

/**
 * 更新对话框
 */

public class DialogUpdate extends Dialog {
    @Bind(R.id.tv_dialog_progress)
    TextView tvProgress;

    public DialogUpdate(Context context) {
        super(context);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);

        ButterKnife.bind(this);
        // Not cancelable, so the back key cannot close it; it stays up until code dismisses it.
        setCancelable(false);
    }

    public void setTvProgress(String progress) {
        tvProgress.setText(progress);
    }
}
