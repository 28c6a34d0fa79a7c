/*
 * Shows the user's contacts, fetched from the address_list endpoint with the login token, in a
 * list with pull-to-refresh. A network callback parses the reply into contactInfoBean and sends
 * SEND_DATA to handler, which builds a new CommonAcontactAdapter on the activity's thread. Adding
 * a contact opens AddContactActivity, and its result, like each pull, runs getDataFromNet again.
 * In pick mode (type 1) the "完成" text returns the checked contacts to the caller.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.adapter.CommonAcontactAdapter;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.ContactInfoBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonContactActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	/*
	 * 回传值88或者101
	 */
	private static final int RESULT_INFO_DELETE = 101;
	/**
	 * Both values must match the result codes AddContactActivity sets.
	 */
	private static final int RESULT_INFO_EDIT_OR_ADD = 88;

	/**
	 * Any result under this code, even a back tap without saving, reloads the list.
	 */
	private static final int ADD_INFO_REQUEST_CODE = 1;
	/**
	 * Results under this code either remove one row (delete) or reload the list (edit).
	 */
	private static final int EDIT_BTN_CLICK_REQUEST_CODE = 100;

	private static final int SEND_DATA = 1;

	@Bind(R.id.title_bar_title)
	TextView titleBarTitle;

	@Bind(R.id.addcontact_listview)
	ListView listview;

	@Bind(R.id.title_bar_right_tv)
	TextView title_bar_right_tv;

	@Bind(R.id.refreshLayout)
	RefreshLayout refreshLayout;

	@Bind(R.id.title_bar_left_iv)
	ImageView titleBarLeftIv;

	@Bind(R.id.contact_tv_add)
	TextView contactTvAdd;

	/**
	 * Read from the launching intent and handed to each new adapter.
	 */
	protected int type;
	private ContactInfoBean contactInfoBean;
	private CommonAcontactAdapter adapter;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case SEND_DATA:
				// isNeedRefresh never goes back to false, so after the first pull every load
				// clears the old adapter before a new one replaces it.
				if (adapter != null && isNeedRefresh) {
					adapter.clearData();
				}
				adapter = new CommonAcontactAdapter(CommonContactActivity.this,
						contactInfoBean.getData().getAddress_list(), type);
				listview.setAdapter(adapter);

				// Stops the spinner only when a pull started it.
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_contact);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		// A missing extra gives -1: the title text is left unchanged and the right text keeps its
		// layout visibility.
		type = getIntent().getIntExtra("type", -1);
		/*
		 * type=0隐藏完成button type=1显示完成button
		 */
		if (type == 0) {
			titleBarTitle.setText("常用联系人");
			title_bar_right_tv.setVisibility(View.INVISIBLE);
		} else if (type == 1) {
			titleBarTitle.setText("选择联系人");
			title_bar_right_tv.setVisibility(View.VISIBLE);
			title_bar_right_tv.setText("完成");
		}
		// The first load starts before the refresh listener is set, so it does not depend on a
		// pull.
		getDataFromNet();
		refreshLayout.setOnRefreshListener(this);
	}

	private void getDataFromNet() {
		NetWorkUtils.sendNetRequest("https://api.signup.example/v1/address_list?token="+BaseApplication.getToken(), new NetWorkUtils.OnResultListener() {

			@Override
			public void onSuccess(String result) {
				if (contactInfoBean != null) {
					contactInfoBean = null;
				}
				try {
					JSONObject object = new JSONObject(result);
					JSONArray jsonArray = object.getJSONArray("data");
					// An empty data array keeps the list as it is and stops a running spinner
					// after 2000 ms. When data is an object rather than an array, getJSONArray
					// throws, the catch swallows it, and parsing goes on with Gson.
					if ("[]".equals(jsonArray.toString())) {
						if (refreshLayout.isRefreshing()) {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									refreshLayout.setRefreshing(false);
								}
							}, 2000);
						}
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				contactInfoBean = GsonTools.changeGsonToBean(result, ContactInfoBean.class);
				// A reply without a contact list (an error reply) keeps the current list, and only
				// stops a running spinner.
				if (contactInfoBean.getData() == null || contactInfoBean.getData().getAddress_list() == null) {
					// The Runnable is posted rather than run, so the view is touched on the
					// handler's thread.
					handler.post(stopRefreshing);
					return;
				}
				Message msg = Message.obtain();
				msg.what = SEND_DATA;
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure() {
				// A failed load keeps the current list, stops the spinner and shows a toast.
				handler.post(stopRefreshing);
				ToastUtils.makeToastOnMainThread("网络连接失败");
			}
		});
	}

	/**
	 * Stops the pull-down spinner when a load brings no list.
	 */
	private final Runnable stopRefreshing = new Runnable() {
		@Override
		public void run() {
			// Also posted from onFailure, so a failed pull does not leave the spinner running.
			refreshLayout.setRefreshing(false);
		}
	};

	@OnClick({ R.id.contact_tv_add, R.id.title_bar_right_tv,
			R.id.title_bar_left_iv })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.contact_tv_add:
			// Type 1 opens the form in add mode.
			Intent intent = new Intent(this, AddContactActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, ADD_INFO_REQUEST_CODE);
			break;
		case R.id.title_bar_right_tv:
			// Works only in pick mode, once a list has loaded and at least one contact is checked;
			// otherwise the tap does nothing.
			if (type == 1 && adapter != null) {
				List cBcheckData = adapter.getCBcheckData();
				if (cBcheckData != null && cBcheckData.size() != 0) {
					Intent cbIntent = new Intent();
					// The raw cast needs the list to be an ArrayList at runtime, and the extra
					// needs Parcelable elements.
					cbIntent.putParcelableArrayListExtra("cbdata",
							(ArrayList) cBcheckData);
					setResult(RESULT_OK, cbIntent);
					finish();
				}
			}
			break;
		case R.id.title_bar_left_iv:
			finish();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ADD_INFO_REQUEST_CODE:
			// The result code is not checked, so every return from the add screen reloads the
			// list.
			onRefresh();
			break;
		case EDIT_BTN_CLICK_REQUEST_CODE:
			if (resultCode == RESULT_INFO_DELETE && data != null) {
				// -1 means AddContactActivity had no position to pass back, and the row removal is
				// skipped.
				int position = data.getIntExtra("position", -1);
				if (position != -1)
					adapter.deleteItem(position);
			} else if (resultCode == RESULT_INFO_EDIT_OR_ADD) {
				onRefresh();
			}
			break;
		}
	}

	/**
	 * Set by onRefresh and read in handler to decide whether to clear the old adapter.
	 */
	private boolean isNeedRefresh;

	@Override
	public void onRefresh() {
		isNeedRefresh = true;
		getDataFromNet();
	}

}
