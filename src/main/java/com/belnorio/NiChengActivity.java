/*
 * Edits a nickname: the current name arrives in the "name" extra and fills the input with the
 * caret at its end. Confirming a non-blank trimmed name returns it to the caller under "backName"
 * with result code 0, then finishes. A blank name shows the dialog_nicheng dialog instead and
 * keeps the screen open. Back finishes without setting a result.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.base.BaseActivity;

public class NiChengActivity extends BaseActivity {

    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.nicheng_et)
    EditText nichengEt;
    private String outName;
    /**
     * Kept in a field so the dismiss listener can reach the dialog it belongs to.
     */
    AlertDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nicheng);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("更改昵称");
        titleBarRightTv.setText("确定");
        outName = getIntent().getStringExtra("name");
        nichengEt.setText(outName);
        // The "name" extra must be present, since its length sets the caret position; a
        // 4-character name puts the caret at index 4.
        nichengEt.setSelection(outName.length());
    }

    @OnClick({R.id.title_bar_left_iv, R.id.title_bar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                NiChengActivity.this.finish();
                break;
            case R.id.title_bar_right_tv:
                String name = nichengEt.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty.
                if (TextUtils.isEmpty(name)) {
                    myDialog = new AlertDialog.Builder(this).create();
                    myDialog.setCancelable(false);
                    myDialog.show();
                    myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
                    myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("backName", name);
                    // Result code 0 equals RESULT_CANCELED, so the caller must read the "backName"
                    // extra rather than test for RESULT_OK.
                    setResult(0, intent);
                    NiChengActivity.this.finish();
                }

        }
    }
}
