// Stand-in for BGAQRCode's QRCodeView: camera preview frames (android.hardware.Camera) decoded while spotting, results to the Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    protected Camera camera;
    protected Delegate delegate;
    protected boolean spotting, showRect, dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            android.view.Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        spotting = false;
        showRect = false;
        if (camera == null) return;
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void startSpot() {
        spotting = true;
        if (camera != null) camera.setOneShotPreviewCallback(this);
    }

    /**
     * In this stub the flag is only stored and no scan box is drawn; BGAQRCode's version also
     * shows its scan box view over the preview.
     */
    public void startSpotAndShowRect() {
        showRect = true;
        startSpot();
    }

    public void openFlashlight() {
        flashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        flashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void flashMode(String mode) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(mode);
            camera.setParameters(p);
        } catch (RuntimeException ignored) {
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || data == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        long sum = 0;
        int pixels = Math.min(size.width * size.height, data.length), step = Math.max(1, pixels / 1000), n = 0;
        for (int i = 0; i < pixels; i += step, n++) sum += data[i] & 0xff;
        boolean isDark = n > 0 && sum / n < 60;
        if (isDark != dark && delegate != null) delegate.onCameraAmbientBrightnessChanged(isDark);
        dark = isDark;
        String result = null;
        try {
            result = processData(data, size.width, size.height);
        } catch (RuntimeException ignored) {
        }
        if (result != null) {
            spotting = false;
            if (delegate != null) delegate.onScanQRCodeSuccess(result);
        } else if (spotting) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes one NV21 preview frame; null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (spotting) camera.setOneShotPreviewCallback(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
