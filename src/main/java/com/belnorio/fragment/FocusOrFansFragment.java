/*
 * Reuses LikeUserFragment's parsing, paging, refresh and click handling for a follow or fan list
 * and replaces only the request. It queries user_followlist with user_id, type and the current
 * page, adding the token when present. The three-argument constructor also sets the inherited
 * isShowing flag that is passed to the adapter.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.belnorio.base.BaseApplication;
import com.belnorio.utils.NetWorkUtils;

/**
 * 好友大厅
 * 关注和粉丝的fragment
 */

@SuppressLint("ValidFragment")
public class FocusOrFansFragment extends LikeUserFragment {

    private int type;
    private String user_id;

    public FocusOrFansFragment() {

    }

    public FocusOrFansFragment(boolean isShowing, int type, String user_id) {
        this.isShowing = isShowing;
        this.type = type;
        this.user_id = user_id;

    }

    @Override
    public void sendDataRequest() {
        mListView.setDividerHeight(0);
        String query = "";
        if(TextUtils.isEmpty(BaseApplication.getToken())){
            query = "?user_id="+user_id+"&type="+type+"&page="+currentPage;
        }else {
            query = "?user_id="+user_id+"&type="+type+"&page="+currentPage+"&token="+BaseApplication.getToken();
        }

        String url = "https://api.example/v1/user_followlist"+query;
        NetWorkUtils.sendNetRequest(url,mListener);
    }
}
