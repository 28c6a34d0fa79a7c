/*
 * Edits the personal signature. initData fills the input from the "content" extra and adds a
 * watcher that shows the dialog_nicheng dialog whenever the text exceeds 30 characters. That
 * dialog's dismiss button removes the character before the caret. Confirming returns the trimmed
 * text under "content" with result code 1 and finishes; back finishes with no result.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.base.BaseActivity;

/**
 * 个性签名
 */
public class PersonSignatureActivity extends BaseActivity {

    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.personsignatur_et)
    EditText personsignaturEt;
    private String outContent;
    /**
     * Holds the most recent over-limit dialog; each change past the limit replaces it with a new
     * one.
     */
    AlertDialog myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personsignature);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("个性签名");
        titleBarRightTv.setText("确定");
        // The "content" extra must be present, as its length places the caret at the end.
        outContent = getIntent().getStringExtra("content");
        personsignaturEt.setText(outContent);
        personsignaturEt.setSelection(outContent.length());
        //限制个性签名长度
        personsignaturEt.addTextChangedListener(new TextWatcher() {
            // Selection bounds captured at each change; a dismiss handler reads the values from
            // the latest change, not from when its own dialog opened.
            private int editStart;
            private int editEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                editStart = personsignaturEt.getSelectionStart();
                editEnd = personsignaturEt.getSelectionEnd();
                // The check uses the field's current length, so typing the 31st character opens a
                // dialog, and every further change while the length stays above 30 opens another.
                if (personsignaturEt.length() > 30) {
                    myDialog = new AlertDialog.Builder(PersonSignatureActivity.this).create();
                    myDialog.setCancelable(false);
                    // show comes before setContentView so the custom layout replaces the one
                    // AlertDialog installs when first shown.
                    myDialog.show();
                    myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
                    TextView tv= (TextView) myDialog.getWindow().findViewById(R.id.dialog_tv);
                    tv.setText("字数超过限制");
                    // Each button dismisses its own dialog, as a later change may have shown
                    // another.
                    final AlertDialog dialog = myDialog;
                    myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // With no selection, this deletes the one character before the caret.
                            // The delete runs this watcher again, so text of 32 characters takes two
                            // dismissals to get back to 30.
                            s.delete(editStart-1, editEnd);
                            personsignaturEt.setSelection(editStart);
                        }
                    });
                }
            }
        });

    }

    @OnClick({R.id.title_bar_left_iv, R.id.title_bar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                PersonSignatureActivity.this.finish();
                break;
            case R.id.title_bar_right_tv:
                String content = personsignaturEt.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("content", content);
                // The caller receives result code 1 with the trimmed text; unlike the nickname
                // screen, an empty value is accepted.
                setResult(1, intent);//结果码
                PersonSignatureActivity.this.finish();
                break;
        }
    }

}
