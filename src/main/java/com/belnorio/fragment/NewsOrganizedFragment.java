/*
 * Organisation news list that reuses NewsSuperFragment's behaviour but always requests category 2,
 * with no page parameter.
 */
package com.belnorio.fragment;

import com.belnorio.utils.NetWorkUtils;

public class NewsOrganizedFragment extends NewsSuperFragment {

    @Override
    public void sendDataRequest() {
        NetWorkUtils.sendNetRequest("http://api.sample-host.example/v1/information?type="+type(2),mListener);
    }
    @Override
    protected int type(int type) {
        return 2;
    }
}
