/*
 * Base page whose constructor calls initView and keeps the result, so initView runs before
 * subclass fields are initialized.
 */
package com.belnorio.base;

import android.view.View;

public abstract class BasePage {
	private View view;
	public BasePage(){
		view = initView();
	} 
	public View getRootView() {
		return view;
	}
   public abstract View initView();
   
   public abstract void initData();

}
