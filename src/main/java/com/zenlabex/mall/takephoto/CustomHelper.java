/*
 * Launches a photo capture or album pick through a TakePhoto instance after configuring it. Each
 * public entry point passes its arguments to one of two getPhoto variants. Each variant creates a
 * timestamped JPEG target file, applies compression settings and resets the TakePhoto options. It
 * then chooses a camera capture, a single gallery pick or a multi-pick, with or without cropping.
 * Cropping uses either a fixed 800:800 ratio or the caller's aspect values, and the compress and
 * option calls always come before the pick call on the same TakePhoto.
 */
package com.zenlabex.mall.takephoto;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.zenlabex.mall.utils.Logger;

import java.io.File;

public class CustomHelper {
    /**
     * Each call returns a new helper, and no state is kept between calls.
     */
    public static CustomHelper of() {
        CustomHelper customHelper = new CustomHelper();
        return customHelper;
    }


    private CustomHelper(){}



    /**
     * 拍照
     * @param takePhoto  TakePhoto
     * @param compress  是否压缩
     * @param isCrop  是否裁剪
     */
    public void takePhoto(TakePhoto takePhoto, boolean compress, boolean isCrop) {
        // Func 1 selects the camera branch, and the maxNums value of 1 plays no part on that path.
        getPhoto(takePhoto,1,compress,isCrop,1);
    }

    /**
     * 拍照
     * @param takePhoto  TakePhoto
     * @param compress  是否压缩
     * @param isCrop  是否裁剪
     * @param aspectX 比例
     * @param aspectY 比例
     */
    public void takePhoto(TakePhoto takePhoto, boolean compress, boolean isCrop,int aspectX,int aspectY) {
        getPhoto(takePhoto,1,compress,isCrop,1,aspectX,aspectY);
    }

    /**
     * 从相册取
     * @param takePhoto  TakePhoto
     * @param compress  是否压缩
     * @param isCrop  是否裁剪
     * @param maxNums  数量
     */
    public void getAlbum(TakePhoto takePhoto, boolean compress, boolean isCrop,int maxNums) {
        getPhoto(takePhoto,2,compress,isCrop,maxNums);
    }

    /**
     * 从相册取
     * @param takePhoto  TakePhoto
     * @param compress  是否压缩
     * @param isCrop  是否裁剪
     * @param maxNums  数量
     * @param aspectX  比例
     * @param aspectY 比例
     */
    public void getAlbum(TakePhoto takePhoto, boolean compress, boolean isCrop,int maxNums,int aspectX,int aspectY) {
        getPhoto(takePhoto,2,compress,isCrop,maxNums,aspectX,aspectY);
    }


    /**
     * 拍照或取相册
     * @param takePhoto  TakePhoto
     * @param func  相册 or 拍照
     * @param compress  是否压缩
     * @param isCrop  是否裁剪
     * @param maxNums  数量
     */
    private  void getPhoto(TakePhoto takePhoto,int func,boolean compress,boolean isCrop ,int maxNums){
        // The target is <external storage>/images/<millis>.jpg, so each call gets its own file
        // name. The directory is created even on the paths that never use the Uri.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "/images/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        Logger.i("test==",file.getPath());

        // Compression and options are set on the TakePhoto before any pick call, because the pick
        // methods run with whatever settings it already holds. Passing false for showOwnAlbum
        // leaves the builder at its defaults.
        configCompress(takePhoto, compress);
        configTakePhotoOption(takePhoto, false);
        // Any func other than 1 is treated as an album pick.
        if(func == 1){//拍照
            if (isCrop){
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            }else {
                takePhoto.onPickFromCapture(imageUri);
            }
        }else {
            // A maxNums above 1 takes the multi-pick path, which ignores imageUri. A value of 1, 0
            // or a negative number falls through to a single gallery pick. Example: getAlbum(tp,
            // true, false, 9) ends in onPickMultiple(9).
            if (maxNums>1){
                if (isCrop){
                    takePhoto.onPickMultipleWithCrop(maxNums, getCropOptions());
                }else {
                    takePhoto.onPickMultiple(maxNums);
                }
                // Returning here keeps the single-pick branch below from also running.
                return;
            }
            if (isCrop){
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            }else {
                // The uncropped single gallery pick is given no Uri, so the file created above
                // goes unused here.
                takePhoto.onPickFromGallery();
            }
        }
    }

    /**
     * Same flow as the variant above, but every crop branch uses the caller's aspect values
     * instead of the fixed 800:800 ratio.
     */
    private  void getPhoto(TakePhoto takePhoto,int func,boolean compress,boolean isCrop ,int maxNums,int aspectX,int aspectY){
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "/images/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        Logger.i("test==",file.getPath());

        configCompress(takePhoto, compress);
        configTakePhotoOption(takePhoto, false);
        if(func == 1){
            if (isCrop){
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(aspectX,aspectY));
            }else {
                takePhoto.onPickFromCapture(imageUri);
            }
        }else {
            if (maxNums>1){
                if (isCrop){
                    takePhoto.onPickMultipleWithCrop(maxNums, getCropOptions(aspectX,aspectY));
                }else {
                    takePhoto.onPickMultiple(maxNums);
                }
                return;
            }
            if (isCrop){
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(aspectX,aspectY));
            }else {
                takePhoto.onPickFromGallery();
            }
        }
    }

    /*-----------------------------TakePhotoOption的自定义配置-------------------------*/
    /**
     * 自定义Option的配置
     */
    public void configTakePhotoOption(TakePhoto takePhoto, boolean showOwnAlbum) {
        // A new builder is made on each call, so an own-gallery setting from an earlier call is
        // replaced, not kept.
        TakePhotoOptions.Builder builder=new TakePhotoOptions.Builder();
        if(showOwnAlbum){
            builder.setWithOwnGallery(true);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /*-----------------------------压缩图片相关-------------------------*/
    /**
     * 压缩图片
     */
    public void configCompress(TakePhoto takePhoto, boolean compressOn) {
        // Turning compression off passes a null config and no progress bar.
        if (!compressOn) {
            takePhoto.onEnableCompress(null, false);
            return;
        }
        // Limits passed to the library are a max size of 100*1024 = 102400 and a max pixel of 800.
        // enableReserveRaw(true) asks the library to keep the uncompressed original.
        int maxSize = 100*1024;
        int width = 800;
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * 800 by 800 gives a 1:1 crop ratio.
     */
    public CropOptions getCropOptions() {
        int x = 800;
        int y = 800;
        return getCropOptions(x, y);
    }

    public CropOptions getCropOptions(int aspectX, int aspectY) {
        // Aspect X receives aspectX and aspect Y receives aspectY, whatever the local names say.
        // Example: (16, 9) yields AspectX 16 and AspectY 9.
        int height = aspectX;
        int width = aspectY;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(height).setAspectY(width);
        builder.setWithOwnCrop(false);// 是否使用自带的裁剪
        return builder.create();
    }

}
