/*
 * Hosts the personal "mine" screen by putting one fragment into the container once the views are
 * ready. createFragment chooses the template-based fragment or the default fragment from
 * TemplateManager's value. initData sets the status bar before that.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.fragments.MineTemplateFragment;
import com.drabetro.cloud.fragments.MineDefaultFragment;
import com.drabetro.cloud.helper.StatusBarHelper;
import com.xjmty.wlmqrmt.R;

public class MineActivity extends BaseActivity {
    /**
     * Picks the fragment by the template value. For example, a value of 5 or more gives
     * MineTemplateFragment and 4 gives MineDefaultFragment.
     */
    private BaseFragment createFragment() {
        if (TemplateManager.getTemplates(this) >= 5) {
            return new MineTemplateFragment();
        } else {
            return new MineDefaultFragment();
        }
    }

    @Override
    protected void afterViewInit() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, createFragment());
        transaction.commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBar(this, 0, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void onClick(View v) {

    }
}
