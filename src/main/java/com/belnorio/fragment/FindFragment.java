/*
 * Hosts the Find feed in a FindCContentFragment placed in R.id.find_framelayout, under a title bar
 * whose right icon is hidden. It is registered on the default EventBus while its view exists and
 * relays events to the child. Item attention and like changes go to the FindAdapter by position,
 * and a LogRefreshDataEvent triggers the child's onRefresh.
 */
package com.belnorio.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.R;
import com.belnorio.adapter.FindAdapter;
import com.belnorio.base.BaseFragment;
import com.belnorio.eventClass.FindItemAttentionEvent;
import com.belnorio.eventClass.FindItemZanEvent;
import com.belnorio.eventClass.LogRefreshDataEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 描述：find
 */

public class FindFragment extends BaseFragment {


    @Bind(R.id.title_bar_right_iv)
    ImageView title_bar_right_iv;
    @Bind(R.id.rel_title_bar)
    RelativeLayout rel_title_bar;

    private FindCContentFragment findCContentFragment;

    @Override
    public void initData() {
        title_bar_right_iv.setVisibility(View.INVISIBLE);

        // The child is created once and reused, so recreating the view puts the same instance back
        // in the container.
        if (findCContentFragment == null) {
            findCContentFragment = new FindCContentFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.find_framelayout, findCContentFragment).commit();


        if (findCContentFragment != null) {
            rel_title_bar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // a second tap on the title bar within one second scrolls the list to the top
                    if (System.currentTimeMillis() - lastTitleTapTime > 1000) {
                        lastTitleTapTime = System.currentTimeMillis();
                    } else {
                        // The scrolling tap does not update lastTitleTapTime. Taps at 0, 0.5 s and
                        // 0.9 s record, scroll and scroll, and a tap at 1.2 s records again.
                        findCContentFragment.getListView().setSelection(0);
                    }
                }
            });
        }

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this, rootView);

        // Registration here pairs with unregistering in onDestroyView, so events are delivered
        // only while the view and its bound fields exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private long lastTitleTapTime = 0;

    @OnClick(R.id.title_bar_right_iv)
    public void onClick() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void findItemAttentionChanged(FindItemAttentionEvent event) {
        // The adapter is taken from the child's list view, and the event's position picks the row
        // to update.
        FindAdapter adapter = (FindAdapter) findCContentFragment.getListView().getAdapter();
        adapter.itemDataChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void logRefreshData(LogRefreshDataEvent event) {
        findCContentFragment.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void findItemAttentionZanChanged(FindItemZanEvent event) {
        FindAdapter adapter = (FindAdapter) findCContentFragment.getListView().getAdapter();
        adapter.itemDataChanged(event.isISLike(), event.getPosition());
    }
}
