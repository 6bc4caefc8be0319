// Stand-in for TakePhoto's TakePhotoImpl: platform capture/pick intents, center crop and JPEG compression.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    public static final int CAPTURE = 1001, PICK = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        limit = 1;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), PICK);
    }

    @Override
    public void onPickMultiple(int limit) {
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        outPutUri = null;
        cropOptions = options;
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // The real library picks several pictures in its own gallery, which enforces the limit;
        // here the system picker is used, and onActivityResult keeps only the first limit results.
        activity.startActivityForResult(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The options are stored but never read, so withOwnGallery has no effect here.
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
        // showCompressDialog is stored but never read, so no progress dialog is shown while
        // compressing, unlike the real library.
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == CAPTURE) {
            paths.add(outPutUri.getPath());
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < limit; i++) paths.add(path(clip.getItemAt(i).getUri()));
            } else if (data.getData() != null) {
                paths.add(path(data.getData()));
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (String p : paths) {
            if (p == null || !new File(p).exists()) {
                listener.takeFail(TResult.of(images), "picture not found");
                return;
            }
            // No crop screen is shown as in the real library: the picture is cut automatically to
            // the largest centred area with the requested aspect ratio.
            if (cropOptions != null) p = crop(p, outPutUri != null ? outPutUri.getPath() : cacheFile().getPath());
            images.add(new TImage(p, compressConfig == null ? null : compress(p)));
        }
        if (images.isEmpty()) listener.takeFail(TResult.of(images), "no picture");
        else listener.takeSuccess(TResult.of(images));
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (Exception ignored) {
        }
        File f = cacheFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            copy(in, f);
            return f.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private File cacheFile() {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + ".jpg");
    }

    private String crop(String src, String dst) {
        Bitmap bm = BitmapFactory.decodeFile(src);
        try {
            if (bm == null) {
                if (!src.equals(dst)) copy(new FileInputStream(src), new File(dst));
                return dst;
            }
            float ratio = (float) cropOptions.getAspectX() / cropOptions.getAspectY();
            int w = bm.getWidth(), h = bm.getHeight();
            int cw = (float) w / h > ratio ? Math.round(h * ratio) : w;
            int ch = (float) w / h > ratio ? h : Math.round(w / ratio);
            Bitmap out = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
            try (OutputStream os = new FileOutputStream(dst)) {
                out.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            return dst;
        } catch (IOException e) {
            return src;
        }
    }

    private String compress(String src) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, o);
        int max = Math.max(o.outWidth, o.outHeight), maxPixel = compressConfig.getMaxPixel();
        if (new File(src).length() <= compressConfig.getMaxSize() && max <= maxPixel) return src;
        int sample = 1;
        while (max / sample > maxPixel) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(src, o);
        if (bm == null) return src;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 10);
        File f = cacheFile();
        try (OutputStream os = new FileOutputStream(f)) {
            bytes.writeTo(os);
            return f.getPath();
        } catch (IOException e) {
            return src;
        }
    }

    private static void copy(InputStream in, File dst) throws IOException {
        try (InputStream i = in; OutputStream os = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) os.write(buf, 0, n);
        }
    }
}
