/*
 * One image entry for the zoom preview library: its url, the on-screen bounds of its thumbnail and
 * a video url that the public constructor leaves null. It is Parcelable, so entries can be passed
 * in intents and bundles, and it writes and reads the three fields in the same order.
 */
package com.zenlabex.mall.zoom_preview_image;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 大图预览的一张图片：地址与缩略图在屏幕上的位置
 */
public class PreviewImage implements IThumbViewInfo {

    private String url;
    private Rect mBounds;
    private String videoUrl;

    public PreviewImage(String url, Rect bounds) {
        this.url = url;
        this.mBounds = bounds;
    }

    /**
     * Must read url, bounds and videoUrl in exactly the order writeToParcel writes them; any
     * mismatch misreads every later field.
     */
    protected PreviewImage(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
    }

    public static final Parcelable.Creator<PreviewImage> CREATOR = new Parcelable.Creator<PreviewImage>() {
        @Override
        public PreviewImage createFromParcel(Parcel source) {
            return new PreviewImage(source);
        }

        @Override
        public PreviewImage[] newArray(int size) {
            return new PreviewImage[size];
        }
    };
}
