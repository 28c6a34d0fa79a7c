/*
 * Shows the same order list as its parent but always requests type 3.
 */
package com.belnorio.fragment;

public class PayBackFragment extends OrderAllFragment {
    @Override
    protected  int type( int type){return 3;
    }
}
