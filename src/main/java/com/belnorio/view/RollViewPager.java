/*
 * A ViewPager banner that loads image URLs with Glide and moves on one page every 3000 ms,
 * wrapping from the last page to the first. start installs the adapter and page listener once and
 * then posts a Task. The Task advances mCurrentItem and messages the handler, which shows that
 * page and calls start again, which keeps the loop going. Touching the pager cancels the loop. A
 * release within 100 ms of the press counts as a click and is reported with the current page.
 * setImageRes must come before start, since the adapter and the Task read mImageLists.
 */
package com.belnorio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnorio.R;

import java.util.List;

/**
 * 自定义广告条
 *
 */
public class RollViewPager extends ViewPager {
	public Context mContext;
	private List<String> mImageLists;
	private List<View> mDotLists;
	private boolean hasAdapter = false;
	private int oldPosition = 0;// 上一个页面position
	/**
	 * Press coordinates saved by dispatchTouchEvent, used to judge the direction of later moves.
	 */
	private int downX;
	private int downY;
	/**
	 * Not reset on a press, so a new gesture starts with the previous gesture's value until its
	 * first move.
	 */
	private boolean isMove = false;
	private long downTimeMillis;

	/**
	 * Leaves the task, dots and listener unset; only the three-argument constructor sets up
	 * autoplay and click reporting.
	 */
	public RollViewPager(Context context) {
		super(context);
	}

	/**
	 * Page that the handler shows next; both the Task and page selection write it.
	 */
	private int mCurrentItem = 0;
	private ViewPageOnTouchListener mViewPageOnTouchListener;

	private Task mTask;

	/**
	 * mDotLists is indexed by page number, so it needs at least as many dots as there are images.
	 */
	public RollViewPager(Context context, List<View> mDotLists, ViewPageOnTouchListener mlistener) {
		super(context);
		mContext = context;
		this.mDotLists = mDotLists;
		this.mViewPageOnTouchListener = mlistener;
		mTask = new Task();
		// 按下的时候停止轮播
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downTimeMillis = System.currentTimeMillis();
					// 鼠标点击viewpage区域关闭自动轮播
					handler.removeCallbacksAndMessages(null);
					handler.removeCallbacks(mTask);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					long upTimeMillis = System.currentTimeMillis();
					// For example, a press and release 80 ms apart report a click, while 150 ms
					// apart report none; autoplay restarts in either case.
					if (upTimeMillis - downTimeMillis < 100) {
						mViewPageOnTouchListener.onViewPageClickListener(mCurrentItem);
					}
					// 重新开启自动轮播
					start();
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					start();
				}
				// Returning false lets the ViewPager handle the same events for swiping.
				return false;
			}
		});
	}

	public void start() {
		// The adapter and listener are installed on the first call only, but every call posts
		// another Task.
		if (!hasAdapter) {
			hasAdapter = true;
			this.setAdapter(new RollViewPagerAdapter());
			this.setOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageSelected(int page) {
					mCurrentItem = page;
					if (mDotLists != null && mDotLists.size() > 0) {
						// For example, going from page 1 to page 2 highlights dot 2 and resets dot
						// 1.
						mDotLists.get(page).setBackgroundResource(
								R.drawable.dot_focus);
						mDotLists.get(oldPosition).setBackgroundResource(
								R.drawable.dot_normal);
					}
					oldPosition = page;
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
		handler.postDelayed(mTask, 3000);
	}

	public interface ViewPageOnTouchListener {
		void onViewPageClickListener(int currentPosition);
	}

	/**
	 * The page jump is not animated (false), and calling start queues the next Task, which keeps
	 * the cycle running.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setCurrentItem(mCurrentItem, false);
			start();
		}
	};

	private class Task implements Runnable {
		public void run() {
			// For example, with 3 images, item 2 becomes (2+1)%3 = 0 and the banner goes back to
			// the first page; an empty list makes the modulo throw ArithmeticException.
			mCurrentItem = ((mCurrentItem + 1) % mImageLists.size());
			handler.obtainMessage().sendToTarget();// 通过Handler切换图片
		}
	}

	private class RollViewPagerAdapter extends PagerAdapter {

		/**
		 * viewpager中的组件数量
		 */
		@Override
		public int getCount() {
			// The count equals the list size, so position % size below always equals position.
			return mImageLists.size();
		}

		/**
		 * 滑动切换的时候销毁当前的组件
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * 每次滑动的时候生成的组件
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View item = View.inflate(mContext, R.layout.activi_viewpager_item, null);
			ImageView image = (ImageView) item.findViewById(R.id.image);
			Glide.with(mContext)
					.load(mImageLists.get(position % mImageLists.size()))
					.asBitmap().fitCenter()
					.into(new MyBitmapImageViewTarget(image));

			container.addView(item);
			return item;
		}

		/**
		 * 判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是原来那个关联的。
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * (non-Javadoc)
	 *
	 * @see android.support.v4.view.ViewPager#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int endX = (int) event.getX();
			int endY = (int) event.getY();
			// A move counts as horizontal when dx exceeds 0.3×dy: dx 10, dy 20 gives 10 > 6, so
			// isMove is false; dx 5, dy 20 gives true.
			if (Math.abs(endX - downX) > Math.abs(endY - downY) * 0.3) {
				isMove = false;
			} else {
				isMove = true;
			}
			break;
		default:
			break;
		}
		// During horizontal drags the parent is told not to intercept, so the banner keeps the
		// swipe; during vertical ones the parent may take over and scroll.
		getParent().requestDisallowInterceptTouchEvent(isMove ? false : true);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 描述：轮播内容数据
	 *
	 * @param mImageLists
	 *            轮播的内容数据
	 */
	public void setImageRes(List<String> mImageLists) {
		// Only the reference is stored, and the adapter is not notified, so a list set after start
		// shows only once pages are rebuilt.
		this.mImageLists = mImageLists;
	}

	/**
	 * Removes every pending Task and page message; calling start again resumes autoplay.
	 */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
