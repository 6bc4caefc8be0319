// Stand-in for shizhefei LazyFragment (not served): builds its view only once the page is visible to the user, and reports start/stop of visibility.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    private FrameLayout mRoot;
    private Bundle mSavedState;
    private boolean mInit, mStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSavedState = savedInstanceState;
        mRoot = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) init();
        return mRoot;
    }

    private void init() {
        mInit = true;
        onCreateViewLazy(mSavedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!mInit && mRoot != null) init();
            if (mInit && isResumed()) start();
        } else {
            stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInit && getUserVisibleHint()) start();
    }

    @Override
    public void onPause() {
        super.onPause();
        stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInit = false;
        mRoot = null;
    }

    private void start() {
        if (mStarted) return;
        mStarted = true;
        onFragmentStartLazy();
    }

    private void stop() {
        if (!mStarted) return;
        mStarted = false;
        onFragmentStopLazy();
    }

    /**
     * Subclasses get only these three hooks. The library also calls onResumeLazy, onPauseLazy and
     * onDestroyViewLazy, which are absent here.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    public void setContentView(View view) {
        mRoot.removeAllViews();
        mRoot.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
