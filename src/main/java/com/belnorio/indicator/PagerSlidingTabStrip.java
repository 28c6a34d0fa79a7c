/*
 * Draws a row of tab titles for a ViewPager, with an underline that follows the swipe.
 * setViewPager must run before notifyDataSetChanged, because the latter reads the pager's adapter.
 * It registers a page listener and builds one equal-width TextView per page. onPageScrolled stores
 * the position and fraction that onDraw uses to slide the underline between two tabs.
 * onPageSelected recolours the titles and scrolls the chosen tab toward the middle.
 */
package com.belnorio.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorio.R;

/**
 * ViewPager的页签：每页一个标题，选中页下方画指示线，点击切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds one TextView per adapter page, in page order, so a child's index equals its page
     * index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint();
    private final float mDensity;
    private ViewPager mPager;
    /**
     * The left page of the current swipe, and how far (0 to 1) it has moved toward the next page;
     * onDraw reads both.
     */
    private int mCurrentPosition;
    private float mOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least the strip's width, so the weighted tabs share the
        // full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this line the underline is never drawn.
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按adapter的页面标题重建页签
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // 10 dp on every side, for example 20 px at density 2.
        int padding = (int) (10 * mDensity);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the container's width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts the underline under the pager's current page, with no partial offset.
        mCurrentPosition = mPager.getCurrentItem();
        mOffset = 0;
        selectTab(mCurrentPosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorPrimary : R.color.c_146_146_146));
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip. For example, a tab spanning 300 to 500 in a strip 400
            // wide gives a scroll target of 400 - 200 = 200.
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Moves both edges toward the next tab. At offset 0.25, going from a tab spanning 0..100
        // to one spanning 100..200, the bar spans 25..125.
        if (next != null && mOffset > 0) {
            left += mOffset * (next.getLeft() - left);
            right += mOffset * (next.getRight() - right);
        }
        // The bar is 2 dp tall and sits along the bottom edge.
        canvas.drawRect(left, getHeight() - 2 * mDensity, right, getHeight(), mPaint);
    }
}
