/*
 * An OrderAllFragment whose type(int) hook always returns 0, whatever argument it is given.
 */
package com.belnorio.fragment;

public class WaitForPayFragment extends OrderAllFragment {

    @Override
    protected int type(int type) {
        return 0;
    }
}
