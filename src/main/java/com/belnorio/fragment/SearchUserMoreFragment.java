/*
 * Shows the users found for a search keyword, one page at a time, by filling in the hooks of
 * SearchMoreFragment. The keyword goes to the base constructor. parseData turns a response string
 * into a SearchOtherUsersMoreBean, and totalPage and updateAdapter both cast their argument back
 * to that type, so they expect the object parseData returns. updateAdapter pushes the page's users
 * into the SearchOtherUserMoreAdapter that getListAdapter creates, and a tap on a row opens
 * LikeUserInfoActivity with that user's profile.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.LikeUserInfoActivity;
import com.belnorio.adapter.SearchOtherUserMoreAdapter;
import com.belnorio.bean.SearchOtherUsersMoreBean;
import com.belnorio.utils.GsonTools;

import java.util.List;

/**
 * 搜索的全部用户
 */
@SuppressLint("ValidFragment")
public class SearchUserMoreFragment extends SearchMoreFragment {

    public SearchUserMoreFragment(String kw) {
        super(kw);
    }

    @Override
    protected int type() {
        return 3;
    }

    @Override
    protected int totalPage(Object obj) {
        return ((SearchOtherUsersMoreBean) obj).getData().getTotal_page();
    }

    @Override
    public BaseAdapter getListAdapter() {
        return new SearchOtherUserMoreAdapter();
    }

    @Override
    public Object parseData(String result) {
        return GsonTools.changeGsonToBean(result, SearchOtherUsersMoreBean.class);
    }

    @Override
    public void updateAdapter(Object obj) {
        // isRefreshData, from the base class, chooses between two adapter calls: addRefreshData
        // replaces the shown list, and addData appends a further page. Both go through the shared
        // adapter field, cast back to the type getListAdapter created.
        List<SearchOtherUsersMoreBean.DataBean.DataListBean> data_list = ((SearchOtherUsersMoreBean) obj).getData().getData_list();
        if (isRefreshData) {
            ((SearchOtherUserMoreAdapter) adapter).addRefreshData(data_list);
        } else {
            ((SearchOtherUserMoreAdapter) adapter).addData(data_list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the adapter's mData, so the list must have no
        // header rows in front of the users.
        SearchOtherUsersMoreBean.DataBean.DataListBean user = ((SearchOtherUserMoreAdapter) adapter).mData.get(position);
        Intent intent = new Intent(getActivity(), LikeUserInfoActivity.class);
        // Each profile field travels as its own extra. gender is the only int; the rest are
        // strings. The avatar goes under the key actor and the tags under tag.
        Bundle bundle = new Bundle();
        bundle.putString("actor", user.getAvatar());
        bundle.putString("nickname", user.getNickname());
        bundle.putString("user_id", user.getId());
        bundle.putString("sign", user.getSign());
        bundle.putString("tag", user.getTags());
        bundle.putString("city", user.getCity());
        bundle.putInt("gender", user.getGender());
        bundle.putString("birthday", user.getBirthday());
        bundle.putString("is_pro", user.getIs_pro());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
