/*
 * Order list fragment whose type override always returns 1, whatever its argument.
 */
package com.belnorio.fragment;

public class AlreadyPayFragment extends OrderAllFragment {

    @Override
    protected int type(int type) {
        return 1;
    }
}
