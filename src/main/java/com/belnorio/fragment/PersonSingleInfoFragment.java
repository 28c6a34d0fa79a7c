/*
 * Shows a user's profile details read from the host activity's intent extras: city, signature,
 * age, gender and tag labels. initView inflates the layout and binds the views, initData then
 * fills them, and onDestroyView unbinds them. Tag labels come from getUserTag, which matches the
 * user's comma-separated tag ids against a tag catalogue stored as JSON in shared preferences.
 */
package com.belnorio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseFragment;
import com.belnorio.bean.UserTagBean;
import com.belnorio.utils.DensityUtil;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonSingleInfoFragment extends BaseFragment {
    List<String> userTag = new ArrayList<>();
    private String tag;
    private String sign;
    private String city;
    private int gender;
    private String birthday;
    @Bind(R.id.ll_tags)
    LinearLayout llTags;
    @Bind(R.id.info_tv_sign)
    TextView infoTvSign;
    @Bind(R.id.info_tv_city)
    TextView infoTvCity;
    @Bind(R.id.info_tv_sex)
    TextView infoTvSex;
    @Bind(R.id.info_tv_age)
    TextView infoTvAge;

    @Override
    public void initData() {
        Bundle bundle = getActivity().getIntent().getExtras();
        tag = bundle.getString("tag");
        sign = bundle.getString("sign");
        city = bundle.getString("city");
        gender = bundle.getInt("gender");
        birthday = bundle.getString("birthday");
        infoTvCity.setText(city);
        infoTvSign.setText(sign);
        // A birthday of 0000-00-00 shows age 0. Otherwise the age is the current year minus the
        // first four characters, so a birth year ten years back shows 10 whatever the month.
        if ("0000-00-00".equals(birthday)){
            infoTvAge.setText("0");
        }else {
            String birthYear = birthday.substring(0, 4);
            Calendar cal=Calendar.getInstance();
            int year=cal.get(Calendar.YEAR);
            infoTvAge.setText("" + (year - Integer.parseInt(birthYear)));
        }
        // Gender 1 shows the male label and 2 the female label; any other value leaves the text as
        // it is.
        if (1 == gender) {
            infoTvSex.setText("男");
        } else if (2 == gender) {
            infoTvSex.setText("女");
        }
        getUserTag();
        List<View> mTagView = new ArrayList<>();
        // Builds one label per matched tag name, with 13 sp text and a 4 dp right margin on its
        // layout params.
        for (int i = 0; i < userTag.size(); i++) {
            View view = View.inflate(BaseApplication.getContext(), R.layout.item_find_tag, null);
            TextView textview = (TextView) view.findViewById(R.id.item_find_tag);
            textview.setTextSize(13);
            textview.setText(userTag.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtil.dip2px(getActivity(), 4);
            view.setLayoutParams(params);
            mTagView.add(textview);
        }
        // Old labels are removed first so calling initData again doesn't duplicate them.
        llTags.removeAllViews();
        for (View v : mTagView) {
            llTags.addView(v);
        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.person_single_info_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getUserTag() {
        userTag.clear();
        String stringData = SharedPreferencesUtils.getStringData("tag_key_value", null);
        // Does nothing unless both the cached catalogue and the user's tag string are non-empty,
        // which leaves userTag empty.
        if (!TextUtils.isEmpty(stringData) && !TextUtils.isEmpty(tag)) {
            String[] tagKey = new String(tag).split(",");
            UserTagBean userTagBean = GsonTools.changeGsonToBean(stringData, UserTagBean.class);
            if (userTagBean != null) {
                // Each id is checked against every item of every group, so names come out in the
                // order of the ids: tag 3,7 yields the name of 3 then of 7. An unknown id adds
                // nothing, and an id present in two groups adds two names.
                for (int i = 0; i < tagKey.length; i++) {
                    for (int j = 0; j < userTagBean.getData().getData_list().size(); j++) {
                        List<UserTagBean.DataBean.DataListBean.DataListItemBean> dataItem_list =  userTagBean.getData().getData_list().get(j).getData_list();
                        for (int k = 0; k < dataItem_list.size(); k++) {
                                if (tagKey[i].equals(dataItem_list.get(k).getTag_id())) {
                                    userTag.add(dataItem_list.get(k).getTag_name());
                                }
                            }
                    }
                }
            }
        }
    }
}
