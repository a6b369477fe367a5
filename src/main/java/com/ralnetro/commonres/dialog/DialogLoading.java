/*
 * Non-cancelable loading dialog whose image spins through a rotate animation with a linear
 * interpolator. What a back press does depends on how the dialog was shown. With a callback set,
 * back calls onSuccess("") and leaves the dialog open. With show(true), back dismisses it.
 * Otherwise back falls through to Dialog's default, which does nothing while the dialog is not
 * cancelable.
 */
package com.ralnetro.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import unnamed.R;
import unnamed.DownloadCallback;

public class DialogLoading extends Dialog {
    ImageView dialogView;
    Animation operatingAnim;
    DownloadCallback callbackCommon;
    private Context context;
    private boolean cancelable;

    public DialogLoading(int imgResId, Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        init(imgResId);
    }

    public DialogLoading(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        init(0);
    }

    protected DialogLoading(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init(0);
    }

    private void init(int imgResId) {
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_img);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        setContentView(R.layout.dialog_loading);
        dialogView = (ImageView) findViewById(R.id.loading_iv);
        // Zero means the image defined in the layout is kept.
        if (imgResId != 0) {
            dialogView.setImageResource(imgResId);
        }
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        if (dialogView != null) {
            // Stops the rotation before the dialog closes.
            dialogView.clearAnimation();
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        if (callbackCommon != null) {
            callbackCommon.onSuccess("");
        } else {
            if (cancelable) {
                dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void show() {
        // Every show resets this to false, which is why the overloads below set their state only
        // after calling show().
        cancelable = false;
        if (dialogView != null && operatingAnim != null) {
            this.setCancelable(false);
            dialogView.startAnimation(operatingAnim);
        }
        super.show();
    }

    public void show(boolean cancelable) {
        show();
        // This must come after show(), because show() resets the flag to false.
        this.cancelable = cancelable;
    }

    public void show(DownloadCallback callbackCommon) {
        show();
        // show() never clears this callback, so it stays active for every later show of the same
        // instance.
        this.callbackCommon = callbackCommon;
    }
}
