// Stand-in for SmartRefreshLayout 1.x (not served): the classic text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No last-update time line is shown. The library's ClassicsHeader shows one under the
        // title.
        show("下拉可以刷新", false);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: show("下拉可以刷新", false); break;
            case ReleaseToRefresh: show("释放立即刷新", false); break;
            case Refreshing: show("正在刷新...", true); break;
            case None: if (oldState == RefreshState.Refreshing) show("刷新完成", false); break;
            default: break;
        }
    }
}
