/*
 * Lets the user add a contact (intent extra type 1) or edit or delete an existing one (type 2),
 * with edit mode filling the form from intent extras. Taps reach onClick, which builds a request
 * map from the form and posts it with NetWorkUtils. A success callback sends a message to handler,
 * which sets the result for the caller (88 after add or edit, 101 plus the list position after
 * delete) and finishes. One shared map holds each request's parameters. With any other type the
 * form stays blank, and the submit, delete and back taps do nothing beyond the empty-name check.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddContactActivity extends BaseActivity {

	/**
	 * Result after a successful add or edit; CommonContactActivity reloads its list when it gets
	 * this code.
	 */
	private static final int RESULT_INFO_EDIT_OR_ADD = 88;

	/**
	 * Result after a delete; it comes with a "position" extra so the caller can drop that row.
	 */
	private static final int RESULT_INFO_DELETE = 101;

	/**
	 * Message code sent to handler once an add or edit post succeeds.
	 */
	private static final int POST_DATA_NET = 1;

	/**
	 * Message code sent to handler once a delete succeeds.
	 */
	private static final int DELETE_INFO = 0;

	@Bind(R.id.title_bar_title)
	TextView titleBarTitle;

	@Bind(R.id.title_bar_right_tv)
	TextView titleBarRightTv;

	@Bind(R.id.add_con_et_name)
	EditText addConEtName;

	@Bind(R.id.info_male_rb)
	RadioButton infoMaleRb;

	@Bind(R.id.info_female_rb)
	RadioButton infoFemaleRb;

	@Bind(R.id.add_con_et_phone)
	EditText addConEtPhone;

	@Bind(R.id.add_con_tv_cardtype)
	TextView addConTvCardtype;

	@Bind(R.id.add_con_et_cardcontent)
	EditText addConEtCardcontent;

	@Bind(R.id.add_con_btn)
	Button addConBtn;

	@Bind(R.id.info_radiogroup)
	RadioGroup radioGroup;

	/**
	 * type=1添加 type=2编辑
	 */
	private int type;

	/**
	 * Kept because delete, edit and isUnchanged read the id and original values from its extras
	 * long after onCreate.
	 */
	private Intent outIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contact);
		ButterKnife.bind(this);
		initData();
	}

	/**
	 * Shared by the three map builders, and each one clears it first, so keys from an earlier
	 * request (such as "truename[1]") are not sent with the next.
	 */
	Map<String, String> map = new HashMap<>();

	/**
	 * Network callbacks send their results here, so setResult and finish run on the thread that
	 * created the activity.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DELETE_INFO:
					Intent intent = new Intent();
					// The caller gets -1 when it passed no position, and CommonContactActivity
					// skips the delete in that case.
					intent.putExtra("position", outIntent.getIntExtra("position", -1));
					setResult(RESULT_INFO_DELETE, intent);
					finish();
					break;
				case POST_DATA_NET:
					// Only showDialogTwo assigns this field, so a dialog is dismissed here only
					// when the save was confirmed from it.
					if (myDialog != null && myDialog.isShowing()) {
						myDialog.dismiss();
					}
					// No data intent is attached; the caller only needs to know that it should
					// reload.
					setResult(RESULT_INFO_EDIT_OR_ADD);
					finish();
					break;
			}
		}
	};

	/**
	 * 初始化数据
	 */
	private void initData() {
		outIntent = getIntent();
		// A missing extra gives -1, which matches neither mode.
		type = outIntent.getIntExtra("type", -1);
		if (type == 1) {
			titleBarTitle.setText("添加报名者信息");
			titleBarRightTv.setVisibility(View.INVISIBLE);
		} else if (type == 2) {
			titleBarTitle.setText("编辑报名者信息");
			titleBarRightTv.setVisibility(View.VISIBLE);
			titleBarRightTv.setText("删除");
			addConEtName.setText(outIntent.getStringExtra("name"));
			// The sex extra is a numeric string: "1" selects male and "2" female. Any other number
			// leaves the group as the layout has it, and a missing or non-numeric value makes
			// parseInt throw.
			if (Integer.parseInt(outIntent.getStringExtra("sex")) == 1) {
				radioGroup.check(R.id.info_male_rb);
			} else if (Integer.parseInt(outIntent.getStringExtra("sex")) == 2) {
				radioGroup.check(R.id.info_female_rb);
			}
			addConEtPhone.setText(outIntent.getStringExtra("phone"));
			addConEtCardcontent.setText(outIntent.getStringExtra("idcard"));

			// Puts the cursor after the prefilled name; for "Li" the selection moves to 2.
			if (!TextUtils.isEmpty(addConEtName.getText().toString())) {
				addConEtName.setSelection(addConEtName.getText().toString().length());
			}

		}
	}

	@OnClick({R.id.add_con_btn, R.id.title_bar_right_tv, R.id.title_bar_left_iv, R.id.add_con_tv_cardtype })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_con_btn:
			// Only the name is required. The check is not trimmed, so a name of only spaces
			// passes, and phone and ID card may be empty.
			if (TextUtils.isEmpty(addConEtName.getText().toString())) {
				showDialog("请填写姓名");
			} else {
				if (type == 1) {
					// Add keys carry a "[1]" suffix and no id, while edit keys are plain and
					// include the contact id.
					postDataToNet("/v1/add_address", getAddInfoMap());
				} else if (type == 2) {
					// isUnchanged returns true when nothing differs. So the edit is posted
					// only after a change; otherwise the screen just closes.
					if (!isUnchanged()) {
						postDataToNet("/v1/address_edit", getEditInfoMap());
					} else {
						finish();
					}
				}
			}
			break;
		case R.id.title_bar_right_tv:
			if (type == 2) {
				deletePersonInfoItem();
			}
			break;
		case R.id.title_bar_left_iv:
			if (type == 1) {
				finish();
			} else if (type == 2) {
				// An unchanged back tap simply closes; a changed one asks whether to save, and
				// cancelling keeps the screen open.
				if (isUnchanged()) {
					finish();
				} else {
					showDialogTwo("是否保存修改");
				}
			}
			break;
		// The card-type text is wired up, but a tap on it does nothing.
		case R.id.add_con_tv_cardtype:

			break;
		}

	}

	/**
	 * 删除联系人信息
	 */
	private void deletePersonInfoItem() {

		// On success handler closes the screen with the delete result; on failure only a toast
		// appears and the screen stays.
		NetWorkUtils.sendNetPost("https://api.signup.example/v1/address_del", getDeleteInfoMap(), new NetWorkUtils.OnResultListener() {

			@Override
			public void onSuccess(String result) {
				Message obtain = Message.obtain();
				obtain.what = DELETE_INFO;
				handler.sendMessage(obtain);
			}

			@Override
			public void onFailure() {
				ToastUtils.makeToastOnMainThread("网络连接失败");
			}
		});
	}

	/**
	 * 删除时获取的参数
	 */
	private Map<String, String> getDeleteInfoMap() {
		// Drops any keys left from an earlier add or edit, leaving just token and id.
		map.clear();
		map.put("token", BaseApplication.getToken());
		map.put("id", outIntent.getStringExtra("id"));
		return map;
	}

	/**
	 * 添加时获取的参数
	 */
	private Map<String, String> getAddInfoMap() {
		map.clear();
		map.put("token", BaseApplication.getToken());
		map.put("truename[1]", addConEtName.getText().toString());
		// Anything other than male checked, including no choice at all, is sent as "2".
		map.put("sex[1]", infoMaleRb.isChecked() ? "1" : "2");
		map.put("tel[1]", addConEtPhone.getText().toString());
		// The select value is always sent as "1".
		map.put("select[1]", "1");
		map.put("idcard[1]", addConEtCardcontent.getText().toString());

		return map;
	}

	/**
	 * 编辑时获取的参数
	 */
	private Map<String, String> getEditInfoMap() {
		map.clear();
		map.put("token", BaseApplication.getToken());
		map.put("id", outIntent.getStringExtra("id"));
		map.put("truename", addConEtName.getText().toString());
		map.put("sex", infoMaleRb.isChecked() ? "1" : "2");
		map.put("tel", addConEtPhone.getText().toString());
		map.put("select", "1");
		map.put("idcard", addConEtCardcontent.getText().toString());

		return map;
	}

	/**
	 * 判断信息是否更改
	 *
	 * @return true没有更改 false已更改
	 */
	public boolean isUnchanged() {
		String select = infoMaleRb.isChecked() ? "1" : "2";
		// Trimmed form values are compared with the untrimmed extras: a name field of "Li "
		// matches an extra "Li", but an extra "Li " never matches. A missing extra makes equals
		// return false, so it counts as changed. Sex uses the same "1"/"2" mapping as the request
		// maps.
		boolean isEqualse = addConEtName.getText().toString().trim().equals(outIntent.getStringExtra("name")) && addConEtPhone.getText().toString().trim().equals(outIntent.getStringExtra("phone")) && addConEtCardcontent.getText().toString().trim().equals(outIntent.getStringExtra("idcard")) && select.equals(outIntent.getStringExtra("sex"));

		return isEqualse;
	}

	/**
	 * 添加联系人和编辑完联系人信息后，post到网络
	 */
	private void postDataToNet(String partURl, Map<String, String> map) {
		// The path is joined to the fixed base URL, so it must begin with "/".
		NetWorkUtils.sendNetPost("https://api.signup.example" + partURl, map, new NetWorkUtils.OnResultListener() {

			@Override
			public void onSuccess(String result) {
				Message obtain = Message.obtain();
				obtain.what = POST_DATA_NET;
				handler.sendMessage(obtain);
			}

			@Override
			public void onFailure() {
				// Failure only shows a toast; the screen and any confirm dialog stay open, so the
				// user can try again.
				ToastUtils.makeToastOnMainThread("网络连接失败");
			}
		});
	}

	/**
	 * Holds the save-confirm dialog so handler can dismiss it once the post succeeds.
	 */
	private AlertDialog myDialog;
	public void showDialog(String title) {
		// This local variable hides the field, so handler never dismisses this dialog; only its
		// cancel view closes it.
		final AlertDialog myDialog = new AlertDialog.Builder(this).create();
		myDialog.setCancelable(false);
		myDialog.show();
		// The custom layout is set after show(), since the dialog builds its own content when
		// first shown and would replace it.
		myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
		TextView tv = (TextView) myDialog.getWindow()
				.findViewById(R.id.dialog_tv);
		tv.setText(title);
		myDialog.setCancelable(true);
		myDialog.getWindow().findViewById(R.id.dia_cancle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
	}
	
	/**
	 * Confirm dialog for leaving an edited form: cancel only closes the dialog, and OK posts the
	 * edit.
	 */
	public void showDialogTwo(String title) {
		myDialog = new AlertDialog.Builder(this).create();
		myDialog.setCancelable(false);
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
		TextView tv = (TextView) myDialog.getWindow()
				.findViewById(R.id.dialog_tv);
		tv.setText(title);
		myDialog.setCancelable(true);
		TextView tvcancle = (TextView) myDialog.getWindow()
				.findViewById(R.id.dia_cancle);
		TextView tvok = (TextView) myDialog.getWindow()
				.findViewById(R.id.dia_ok);
		tvcancle.setText("取消");
		tvok.setText("确定");
		tvok.setVisibility(View.VISIBLE);
		myDialog.getWindow().findViewById(R.id.dia_cancle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
		myDialog.getWindow().findViewById(R.id.dia_ok)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog stays open while the post runs; handler dismisses it on
						// success before finishing.
						postDataToNet("/v1/address_edit", getEditInfoMap());
					}
				});
	}
}
