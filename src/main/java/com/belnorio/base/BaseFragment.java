/*
 * Base fragment that builds its view through the subclass's initView, keeps that view for
 * getRootView, and calls initData only from onViewCreated, once the view exists. It also stores
 * the context from BaseApplication for subclasses.
 */
package com.belnorio.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：所有的fragment都继承自这个类
 * 好处：统一管理fragment
 */
public abstract class BaseFragment extends Fragment{
	protected Context mContext;
	public boolean isFirstSelectFragment;    //判断这个frgment 是不是默认选中的

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext=BaseApplication.getContext();
		rootView = initView(inflater);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}


	/**
	 * 初始化特定的效果的View,由子类重写完成
	 */
	public abstract View initView(LayoutInflater inflater);

	/**
	 * 初始化数据,由子类重写完成
	 */
	public abstract void initData();

	/**
	 * Set in onCreateView and null until then, so getRootView before that returns null.
	 */
	private View rootView;

	/**
	 * 返回fragment的根View
	 */
	public View getRootView() {
		return rootView;
	}
}
