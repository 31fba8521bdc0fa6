/*
 * Shows the fragment_mine_default layout with no data, views or clicks of its own; every
 * BaseFragment hook is empty.
 */
package com.drabetro.cloud.fragments

import android.os.Bundle
import android.view.View
import com.drabetro.cloud.base.BaseFragment
import com.xjmty.wlmqrmt.R

class MineDefaultFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_mine_default

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(view: View) {}

    override fun afterViewInit() {}

    override fun onClick(v: View) {}
}
