/*
 * Shows a titleless dialog with a title, tip text, an image, and cancel and confirm buttons. The
 * constructor inflates the layout and binds the views, so the setters can be called right away.
 * Cancel closes the dialog. Confirm reports selection 0 to an optional listener, which can also be
 * supplied later through setListener.
 */
package com.ss.yutubox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.yutubox.R;

import unnamed.UnbindListener;

/**
 * 通用对话框
 */

public class DialogCommon extends Dialog {
    @Bind(R.id.tv_dialog_title)
    TextView tvTitle;
    @Bind(R.id.tv_dialog_tips)
    TextView tvTips;
    @Bind(R.id.iv_dialog_image)
    ImageView imageView;

    UnbindListener listener;

    public DialogCommon(Context context) {
        this(context, null);
    }

    public DialogCommon(Context context, UnbindListener listener) {
        super(context, R.style.loading_dialog);
        this.listener = listener;
        init();
    }

    /**
     * The no-title feature must be requested before setContentView. Binding must come after it so
     * the views exist.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);

        ButterKnife.bind(this);
        setCancelable(true);
    }

    @OnClick(R.id.btn_dialog_cancel)
    void onClickCancel(View view){
        cancel();
    }

    /**
     * Confirm does not close the dialog here; if no listener is set, the tap does nothing.
     */
    @OnClick(R.id.btn_dialog_confirm)
    void onClickConfirm(View view){
        if(listener != null){
            listener.onSelect(0);
        }
    }

    public void setImage(int res){
        imageView.setImageResource(res);
    }

    public void setListener(UnbindListener listener) {
        this.listener = listener;
    }

    public void setTips(int tips){
        tvTips.setText(tips);
    }

    public void setTips(String tips){
        tvTips.setText(tips);
    }

    /**
     * Writes into the layout's own title view, not the window title, which init removed.
     */
    @Override
    public void setTitle(int title){
        tvTitle.setText(title);
    }


}
