package com.solrenor.fragment;

import android.support.v4.app.Fragment;

/**
 * 懒加载Fragment基类：ViewPager把它设为当前页时（setMenuVisibility(true)）isVisible为true并调用lazyLoad()，
 * 子类在lazyLoad里判断视图是否已创建、是否已加载过。
 */
public abstract class BaseFragment extends Fragment {

	protected boolean isVisible;

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		isVisible = menuVisible;
		if (menuVisible) {
			lazyLoad();
		}
	}

	protected abstract void lazyLoad();
}
