/*
 * Gives fragments a fixed creation order inside onCreateView. initData runs before the layout is
 * inflated, so it must not touch views; then initView gets the new view, and afterViewInit
 * follows. currentActivity is set first, so every hook can use it.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity currentActivity;
    /** Set by a host whose second navigation bar sits at the top. */
    protected boolean secondNavIsTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentActivity = getActivity();
        initData(savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        afterViewInit();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void afterViewInit();
}
