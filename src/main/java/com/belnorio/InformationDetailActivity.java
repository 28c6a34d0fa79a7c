/*
 * Shows the user's profile (nickname, gender, city, signature, avatar and tags) and lets the user
 * edit and save it. On create, the profile JSON is taken from the "person_info_cash" preference or
 * fetched from the server; either way a SETINFODATA message makes initInfoData parse it into
 * personInfoBean and fill the views on the main thread. Edits come back through onActivityResult
 * by request code, and tag edits come back through an EventBus TagChangeEvent. isUnchanged
 * compares the views with personInfoBean to decide whether the save and back buttons just close
 * the screen, post the form, or ask first. A picked or captured avatar is written to
 * files/myphoto/photo.png off the main thread and uploaded on its own.
 */
package com.belnorio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.PersonInfoBean;
import com.belnorio.bean.UserTagBean;
import com.belnorio.eventClass.ChangeNicknameEvent;
import com.belnorio.eventClass.ChangePhotoEvent;
import com.belnorio.eventClass.TagChangeEvent;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.view.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * InformationDetailActivity  修改个人资料
 */
public class InformationDetailActivity extends BaseActivity{
    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.detail_tv_nicheng)
    TextView detailTvNicheng;
    @Bind(R.id.detail_rel_nicheng)
    RelativeLayout detailRelNicheng;
    @Bind(R.id.info_male_rb)
    RadioButton infoMaleRb;
    @Bind(R.id.info_female_rb)
    RadioButton infoFemaleRb;
    @Bind(R.id.info_photo_iv)
    CircleImageView infoPhotoIv;
    @Bind(R.id.info_personsignature)
    TextView info_personsignature_tv;
    @Bind(R.id.info_tv_place)
    TextView infoTvPlace;
    @Bind(R.id.info_rel_place)
    RelativeLayout infoRelPlace;
    @Bind(R.id.info_info_personsign_tv)
    TextView infoInfoPersonsignTv;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.phone_tv)
    TextView phoneTv;

    /**
     * Display names of the user's tags, cleared and rebuilt by each getUserTag call.
     */
    List<String> userTag = new ArrayList<>();

    @Bind(R.id.ll_my_tag)
    LinearLayout ll_my_tag;

    /**
     * A new popup and new button references are created on every showPopwindow call.
     */
    private PopupWindow popupWindow;
    private Button pop_window_first;
    private Button pop_window_second;
    private Button pop_window_third;

    /**
     * Request codes for startActivityForResult; the gallery pick below uses 101.
     */
    private static final int DETAIL_NICHENG = 0;
    private static final int PERSONSIGNATURE = 1;
    private static final int INFO_REL_PLACE = 2;
    /**
     * SETINFODATA and FINISH are Handler message codes; they are never passed to
     * startActivityForResult.
     */
    private static final int SETINFODATA = 4;
    private static final int FINISH = 8;
    /**
     * Request code for the camera intent; its result carries a small bitmap in the "data" extra.
     */
    private static final int CAMERA = 100;

    /**
     * Raw profile JSON, from the cache or from the network, that initInfoData parses.
     */
    private String stringData;

    /**
     * Set only when the place picker returns data; it adds city_id to the saved form and makes
     * isUnchanged report a change.
     */
    private boolean isCityChanged;
    private int cityCode;

    /**
     * Used only by postPhotoToNet; the profile fetch and save go through NetWorkUtils.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Matches the JPEG compression in saveCroppedImage, even though the file is named photo.png.
     */
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    private PersonInfoBean personInfoBean;

    /**
     * The field is created with the activity on the main thread, so messages sent from network
     * callbacks run their cases on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SETINFODATA:{
                    initInfoData();
                }break;
                case FINISH:{
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        // Registration lets changeTagEventBus receive tag edits; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        // The title reads "personal profile management" and the right button reads "save".
        titleBarTitle.setText("个人资料管理");
        titleBarRightTv.setText("保存");
        initContent();
    }

    /**
     * 初始化网络数据
     */
    private void initContent() {
        // The thread only calls setAcvor, which posts straight back to the UI thread, so the Glide
        // load itself runs on the main thread.
        new Thread(){
            @Override
            public void run() {
                setAcvor();
            }
        }.start();
        // A successful save or avatar upload sets this cache to null, so the next visit fetches
        // fresh data from the server.
        stringData = SharedPreferencesUtils.getStringData("person_info_cash", null);
        if(!TextUtils.isEmpty(stringData)){
            Message message = Message.obtain();
            message.what = SETINFODATA;
            handler.sendMessage(message);
        }else {
            // If the request fails, nothing happens: personInfoBean stays null, isUnchanged
            // reports no change, and the tag screen will not open.
            NetWorkUtils.sendNetRequest("https://api.app-server.example/v1/user_info" + "?token=" + BaseApplication.getToken(),
                    new NetWorkUtils.OnResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            //缓存到SharedPreferences
                            SharedPreferencesUtils.savaStringData("person_info_cash",result);
                            // stringData must be set before the message is sent, because
                            // initInfoData reads it when the message is handled.
                            stringData = result;
                            Message message = Message.obtain();
                            message.what = SETINFODATA;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }
    }

    /**
     * 加载本地保存的头像
     */
    private void setAcvor() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same path that saveCroppedImage writes; if the file exists, the local photo
                // wins over the server avatar.
                File file1 = new File(getFilesDir() + "/myphoto/photo.png");
                if(file1.exists()){
                    Glide.with(InformationDetailActivity.this)
                            .load(file1.getAbsoluteFile())
                            .asBitmap()
                            .centerCrop()
                            .into(infoPhotoIv);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initInfoData() {
        // Gender 1 checks male and 2 checks female; any other value leaves both buttons as the
        // layout set them.
        personInfoBean = GsonTools.changeGsonToBean(stringData, PersonInfoBean.class);
        detailTvNicheng.setText(personInfoBean.getData().getNickname());
        if(personInfoBean.getData().getGender() == 1){
            infoMaleRb.setChecked(true);
            infoFemaleRb.setChecked(false);
        }else if(personInfoBean.getData().getGender() ==2){
            infoFemaleRb.setChecked(true);
            infoMaleRb.setChecked(false);
        }
        infoTvPlace.setText(personInfoBean.getData().getCity());
        info_personsignature_tv.setText(personInfoBean.getData().getSign());
        File file1 = new File(getFilesDir() + "/myphoto/photo.png");
        // The server avatar is loaded only when no local photo exists, so it does not overwrite
        // what setAcvor showed.
        if(!file1.exists()){
            Glide.with(InformationDetailActivity.this)
                    .load(personInfoBean.getData().getAvatar())
                    .into(infoPhotoIv);
        }
        infoTvPlace.setText(personInfoBean.getData().getCity());

        // Stores the raw comma-separated tag ids under "my_tag" before the chips are built.
        SharedPreferencesUtils.savaStringData("my_tag", personInfoBean.getData().getTags());
        setMyTag();
    }

    /**
     * 展示我的标签
     */
    private void setMyTag() {
        // Converts the ids to names first, then replaces every child of ll_my_tag with one
        // inflated tag view per name.
        getUserTag();
        List<View> mTagView = new ArrayList<>();
        for(int i = 0; i < userTag.size(); i++){
            View inflate = View.inflate(this, R.layout.item_find_tag, null);

            TextView textview = (TextView) inflate.findViewById(R.id.item_find_tag);
            textview.setText(userTag.get(i));

            mTagView.add(textview);
        }
        ll_my_tag.removeAllViews();
        for(View v : mTagView){
            ll_my_tag.addView(v);
        }
    }

    /**
     * Maps the profile's comma-separated tag ids to names through the two-level catalog cached as
     * "tag_key_value". For example, tags "3,7" scans every second-level item for id "3", then for
     * "7", so the names follow the order of the ids. An id found in two items adds two names, and
     * no catalog means no names.
     */
    private void getUserTag(){
        userTag.clear();
        String tagKeyValue = SharedPreferencesUtils.getStringData("tag_key_value", null);
        if(!TextUtils.isEmpty(tagKeyValue)){
            String tags = personInfoBean.getData().getTags();

            if(!TextUtils.isEmpty(tags)){
                String[] tagKey = new String(tags).split(",");
                UserTagBean userTagBean = GsonTools.changeGsonToBean(tagKeyValue, UserTagBean.class);

                if(userTagBean != null){
                    for(int i = 0; i < tagKey.length; i++){
                        //取得第一层tag
                        for(int j = 0; j < userTagBean.getData().getData_list().size(); j++){
                            //获取第二层tag
                            List<UserTagBean.DataBean.DataListBean.DataListItemBean> data_list1 = userTagBean.getData().getData_list().get(j).getData_list();
                            for(int k = 0; k < data_list1.size(); k++){
                                if(tagKey[i].equals(data_list1.get(k).getTag_id())){
                                    userTag.add(data_list1.get(k).getTag_name());
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 设置监听点击事件
     * @param view
     */
    @OnClick({R.id.title_bar_left_iv,R.id.title_bar_right_tv,R.id.detail_rel_nicheng,
            R.id.detail_rel_signature,R.id.info_rel_place,R.id.info_male_rb,R.id.info_female_rb,
            R.id.rel_signtitle, R.id.info_photo_iv})
    public void onClick(View view){
        switch (view.getId()){
            // Both buttons are set explicitly on each click, so the pair stays exclusive whatever
            // the RadioGroup does.
            case R.id.info_male_rb:{
                infoMaleRb.setChecked(true);
                infoFemaleRb.setChecked(false);
            }break;
            case R.id.info_female_rb:{
                infoMaleRb.setChecked(false);
                infoFemaleRb.setChecked(true);
            }break;
            case R.id.info_photo_iv:{
                showPopwindow();
            }break;
            case R.id.detail_rel_nicheng:{
                // The nickname screen gets the current text and sends the new one back as
                // "backName".
                Intent intent = new Intent(this, NiChengActivity.class);
                intent.putExtra("name",detailTvNicheng.getText().toString().trim());
                startActivityForResult(intent,DETAIL_NICHENG);
            }break;
            case R.id.info_rel_place:{
                Intent intentPlace = new Intent(this, SelectLivePlaceActivity.class);
                startActivityForResult(intentPlace,INFO_REL_PLACE);
            }break;
            case R.id.rel_signtitle:{
                // The tags are unknown until the profile has loaded.
                if(personInfoBean == null){
                    break;
                }
                Intent intent1 = new Intent(this, TagActivity.class);
                // Type 0 plus the current tag ids; the result returns as a TagChangeEvent, not
                // through onActivityResult.
                intent1.putExtra("type", 0);
                intent1.putExtra("tag_select", personInfoBean.getData().getTags());
                startActivity(intent1);
            }break;
            case R.id.detail_rel_signature:{
                Intent intent_sign = new Intent(this, PersonSignatureActivity.class);
                intent_sign.putExtra("content",info_personsignature_tv.getText().toString().trim());
                startActivityForResult(intent_sign,PERSONSIGNATURE);
            }break;
            case R.id.title_bar_right_tv:{
                // isUnchanged() is true when nothing was edited, so save with no edits just closes
                // without a request.
                if(isUnchanged()){
                    finish();
                }else {
                    postDataToNet();
                }
            }break;
            case R.id.title_bar_left_iv:{
                if(isUnchanged()){
                    finish();
                }else {
                    showDialogTwo("是否保存数据");
                }
            }break;
        }
    }

    /**
     * 数据是否未被修改，未修改时返回true
     */
    private boolean isUnchanged(){
        // A profile that never loaded shows nothing to save, so it counts as unchanged.
        if(personInfoBean == null){
            return true;
        }
        // Each field counts as unchanged only when its text equals the loaded value; for example,
        // a shown nickname "Ann" against a loaded "Ann" gives true.
        boolean isNiCheng = (detailTvNicheng.getText().toString()==null?false:(detailTvNicheng.getText().toString().equals(personInfoBean.getData().getNickname())));

        // An unchecked male button maps to 2; for example, a stored gender 0 with neither button
        // checked compares 0 with 2 and reads as changed.
        int sexCheck = infoMaleRb.isChecked() ? 1 : 2;
        boolean isSex = personInfoBean.getData().getGender() == sexCheck;

        boolean isPlace = (infoTvPlace.getText().toString() == null?false:(infoTvPlace.getText().toString().equals(personInfoBean.getData().getCity())));
        boolean isSign = (info_personsignature_tv.getText().toString() == null?false:(info_personsignature_tv.getText().toString().equals(personInfoBean.getData().getSign())));

        // Picking any city, even the same one, sets isCityChanged, so the profile then always
        // counts as edited.
        if(isNiCheng & isSex & !isCityChanged & isPlace & isSign){
            return true;
        }
        return false;
    }

    /**
     * 发送保存数据到服务器
     */
    private void postDataToNet() {
        // personInfoBean still holds the loaded values here, so the nickname comparison in
        // onSuccess detects a real rename. A failed post does nothing, and the screen stays open.
        NetWorkUtils.sendNetPost("https://api.app-server.example/v1/user_info", getDataMaps(), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                //如果有改变 确认有改变
                if(detailTvNicheng.getText().toString()!=null && !detailTvNicheng.getText().toString().equals(personInfoBean.getData().getNickname())){
                    EventBus.getDefault().post(new ChangeNicknameEvent(detailTvNicheng.getText().toString()));
                }
                Message message = Message.obtain();
                message.what = FINISH;
                // Clearing the cache makes the next visit fetch the saved profile instead of the
                // stale copy.
                SharedPreferencesUtils.savaStringData("person_info_cash",null);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取提交的map
     */
    private Map<String, String> getDataMaps() {
        // Nickname, sign and token are always sent; gender is left out if neither button is
        // checked, and city_id is sent only after a new place was picked.
        Map<String,String> map = new HashMap<>();
        map.put("nickname",detailTvNicheng.getText().toString());

        if(infoMaleRb.isChecked()){
            map.put("gender","1");
        }else if(infoFemaleRb.isChecked()){
            map.put("gender","2");
        }
        if(isCityChanged){
            map.put("city_id",""+cityCode);
        }

        map.put("sign",info_personsignature_tv.getText().toString());
        map.put("token", BaseApplication.getToken());
        return map;
    }

    /**
     * Maps four city names to fixed codes; any other name, including null, gives 1. For example,
     * "上海" returns 17.
     */
    private int cityCode(String city){
        int code = 1;
        if("北京".equals(city)){
            code = 15;
        }else if("广州".equals(city)){
            code = 27;
        }else if("上海".equals(city)){
            code = 17;
        }else if("深圳".equals(city)){
            code = 51;
        }
        return code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked name is shown, and its code is kept for getDataMaps.
        if(requestCode == INFO_REL_PLACE && data != null){
            String resultPlace = data.getStringExtra("resultPlace");
            cityCode = cityCode(resultPlace);

            infoTvPlace.setText(resultPlace);
            isCityChanged = true;
        }

        if(data != null){
            if(requestCode == DETAIL_NICHENG){
                detailTvNicheng.setText(data.getStringExtra("backName"));
            }
        }

        // The camera returns only a thumbnail; it is shown at once, while the file write and
        // upload run on a new thread.
        if(requestCode == CAMERA && resultCode == Activity.RESULT_OK && data != null){
            Bundle extras = data.getExtras();
            final Bitmap bitmap = (Bitmap)extras.get("data");

            new Thread(){
                @Override
                public void run() {
                    saveCroppedImage(bitmap);
                }
            }.start();
            infoPhotoIv.setImageBitmap(bitmap);
        }

        // The gallery result is decoded at full size for saving, while Glide loads the same path
        // separately for display.
        if(resultCode == Activity.RESULT_OK && requestCode == 101 ){
            final Bitmap bitmap;
            // The image path is read from the row's _data column, wherever the provider puts it.
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            cursor.moveToFirst();
            cursor.getString(0);
            String imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            cursor.getString(2);
            cursor.getString(3);
            cursor.close();
            bitmap = BitmapFactory.decodeFile(imgPath);
            Glide.with(this)
                    .load(imgPath)
                    .asBitmap()
                    .centerCrop()
                    .into(infoPhotoIv);
            new Thread(){
                @Override
                public void run() {
                    saveCroppedImage(bitmap);
                }
            }.start();
        }

        // The signature screen returns its text under "content", the same key it was given.
        if(requestCode == PERSONSIGNATURE && data != null){
            String content = data.getStringExtra("content");
            info_personsignature_tv.setText(content);
        }
        // super is called last, after every request code has been checked.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends photo.png as the multipart part "avatar" with the token. The call is asynchronous; a
     * successful upload clears the profile cache so the new avatar URL is fetched next time. A
     * failed upload is ignored.
     */
    public void postPhotoToNet() throws Exception{
        File file = new File(getFilesDir().getAbsolutePath()+ "/myphoto", "/photo.png");
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("token", BaseApplication.getToken())
                .addFormDataPart("avatar",file.getName(), RequestBody.create(MEDIA_TYPE_JPEG,file))
                .build();
        Request request = new Request.Builder().url("https://api.app-server.example/v1/user_avatar").post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if(response.isSuccessful()){
                    SharedPreferencesUtils.savaStringData("person_info_cash",null);
                }
            }
        });
    }

    /**
     * Recreates the file at quality 30, then posts ChangePhotoEvent before uploading, so other
     * screens can reload the local file at once. Any exception, including from the upload setup,
     * is only printed. This runs on a worker thread.
     */
    private void saveCroppedImage(Bitmap bmp) {
        File file = new File(getFilesDir().getAbsolutePath() + "/myphoto");
        if (!file.exists()) {
            file.mkdir();
        }
        File f = new File(file, "photo.png");
        if (f.exists()) {
            f.delete(); 
        }
        try {
            f.createNewFile();
            FileOutputStream fos = null;
            fos = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
            EventBus.getDefault().post(new ChangePhotoEvent());
            postPhotoToNet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择照片
     */
    private void showPopwindow() {
        // Each call inflates a fresh layout and replaces popupWindow; focusable plus a transparent
        // background lets a touch outside dismiss it.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_info_photo,
                null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The female button only supplies a window; Gravity.BOTTOM places the popup at the bottom
        // of that window.
        popupWindow.showAtLocation((View) findViewById(R.id.info_female_rb), Gravity.BOTTOM, 0, 0);
        pop_window_first = (Button) view.findViewById(R.id.first);
        pop_window_second = (Button) view.findViewById(R.id.second);
        pop_window_third = (Button) view.findViewById(R.id.third);

        doWithPopUpWindow();
    }

    private void doWithPopUpWindow() {
        // Each choice starts its intent before dismissing; the results arrive as request code
        // CAMERA or 101.
        pop_window_first.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA);
                dismissPopWindow();
            }
        });
        pop_window_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
                dismissPopWindow();
            }
        });
        pop_window_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                dismissPopWindow();
            }
        });

    }

    /**
     * Assumes showPopwindow has already created popupWindow.
     */
    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    /**
     * 点击返回按钮对已经修改过的数据进行提示
     */
    public void showDialogTwo(String title) {
        // show() comes before setContentView so that the custom layout replaces the content
        // AlertDialog installs when it is first shown.
        final AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.setCancelable(false);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_nicheng);

        TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.dialog_tv);
        tv.setText(title);

        // Cancelable again, so back dismisses the dialog and leaves the activity open with its
        // edits.
        myDialog.setCancelable(true);

        TextView tvcancle = (TextView) myDialog.getWindow().findViewById(R.id.dia_cancle);
        TextView tvok = (TextView) myDialog.getWindow().findViewById(R.id.dia_ok);

        tvcancle.setText("取消");
        tvok.setText("保存");
        tvok.setVisibility(View.VISIBLE);

        // Cancel discards the edits and closes the screen; save posts the form, and the activity
        // closes only when the FINISH message arrives.
        myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消
                myDialog.dismiss();
                finish();
            }
        });
        myDialog.getWindow().findViewById(R.id.dia_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDataToNet();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no tag event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event text holds names and ids split by "=": for example, "Run,Swim=3,7" stores ids
     * "3,7" in personInfoBean and shows the chips "Run" and "Swim" without a catalog lookup.
     * Delivery on the main thread allows direct view changes, and personInfoBean is non-null
     * because the tag screen opens only after loading.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeTagEventBus(TagChangeEvent event){
        String tagChange = event.getTag();
        String[] splits = tagChange.split("=");
        personInfoBean.getData().setTags(splits[1]);
        String[] tags = splits[0].split(",");
        List<View> mTagView = new ArrayList<>();
        mTagView.clear();
        for(int i = 0; i < tags.length; i++){
            View inflate = View.inflate(this, R.layout.item_find_tag, null);
            TextView textview = (TextView) inflate.findViewById(R.id.item_find_tag);
            textview.setText(tags[i]);
            mTagView.add(textview);
        }
        ll_my_tag.removeAllViews();
        for(View v : mTagView){
            ll_my_tag.addView(v);
        }
    }
}
