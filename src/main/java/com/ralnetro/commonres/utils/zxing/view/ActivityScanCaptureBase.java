package com.ralnetro.commonres.utils.zxing.view;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.orhanobut.logger.Logger;
import com.ralnetro.commonres.app.ActivityCommonBase;

import java.util.List;

import unnamed.R;
import unnamed.ToastUtil;

/**
 * 扫码：相机预览，逐帧用 zxing 解码，识别后以 "SCAN_RESULT" 返回 RESULT_OK 并关闭。
 * 子类布局里有 preview_view（SurfaceView）和 tv_scan_tips2 就用它们，没有则把 layout_scan_capture 加到布局里。
 */
public abstract class ActivityScanCaptureBase extends ActivityCommonBase implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private Camera camera;
    private TextView tvTips2;
    /**
     * Used only on the decode thread, one frame at a time, and reset after each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected void init() {
        if (findViewById(R.id.preview_view) == null) {
            // The first child of the content view must be a ViewGroup; the scan layout is added
            // into it.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View.inflate(this, R.layout.layout_scan_capture, (ViewGroup) content.getChildAt(0));
        }
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        // The camera is opened only once this surface exists.
        surfaceHolder.addCallback(this);
        tvTips2 = (TextView) findViewById(R.id.tv_scan_tips2);
    }

    @Override
    protected void initData() {
    }

    public void setTips2(String tips) {
        tvTips2.setText(tips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread on each resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // A surface that outlived the pause gets no new surfaceCreated call, so the camera is
        // opened here instead.
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera closes first so no new frames arrive; quit then drops any decode task still
        // queued.
        closeCamera();
        decodeThread.quit();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice when onResume has already done it.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is left open here; onPause closes it.
        hasSurface = false;
    }

    private void openCamera() {
        // Opening is idempotent while a camera is held.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the on-screen preview; frames still arrive in the sensor's orientation.
            camera.setDisplayOrientation(90); // 竖屏
            camera.setPreviewDisplay(surfaceHolder);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            // One frame at a time; the next is requested only after a decode fails.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            Logger.e(e, "open camera");
            // Releases a camera that opened but failed later in setup.
            closeCamera();
            ToastUtil.showToast(R.string.toast_can_not_open_camera);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // 一帧预览，交给解码线程；没识别出来再要下一帧
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The preview size is read per frame to give the frame's dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                // Back to the main thread before touching the activity or the camera.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            Intent intent = new Intent();
                            intent.putExtra("SCAN_RESULT", result.getText());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (ActivityScanCaptureBase.this.camera != null) {
                            ActivityScanCaptureBase.this.camera.setOneShotPreviewCallback(ActivityScanCaptureBase.this);
                        }
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        // The whole frame is read as luminance from its leading Y plane, with no crop.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame; null makes the caller request another frame.
            return null;
        } finally {
            // Clears reader state so one frame does not affect the next.
            reader.reset();
        }
    }
}
