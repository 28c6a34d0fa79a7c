package com.belnorio.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.adapter.BasePagerAdapter;
import com.belnorio.base.BaseFragment;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;

    @Override
    public void initData() {
        titleBarTitle.setText("资讯");
        titleBarTitle.setTextSize(24);
        titleBarLeftIv.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().replace(R.id.content,new NewsSuperFragment()).commit();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news1, null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setupAdapter(BasePagerAdapter adapter) {
        adapter.addTab("达人故事", NewsSuperFragment.class);
        adapter.addTab("组织", NewsOrganizedFragment.class);
        adapter.addTab("快报", NewsBulletinFragment.class);
        adapter.addTab("技能get", NewsSkillFragment.class);
    }
}
