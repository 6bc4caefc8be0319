// Stand-in for previewlibrary's IThumbViewInfo: one picture to preview (url, thumbnail bounds).
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
