/*
 * Order list fragment whose type override always returns 4, whatever its argument.
 */
package com.belnorio.fragment;

public class AlreadyCancleFragment extends OrderAllFragment {

    @Override
    protected int type(int type) {
        return 4;
    }
}
