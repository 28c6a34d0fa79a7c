/*
 * Lets the user edit their own tags against a tag catalogue cached in shared preferences under
 * "tag_key_value". On start, the ids passed in the "tag_select" extra are turned into names
 * (userTag). Those names fill the grid of chosen tags and are handed to the full list. Tapping a
 * grid item removes it, and a TagAddToMyTagEvent adds one. On "done", the chosen names are mapped
 * back to ids and posted with the token. On success, the new names and ids are broadcast as a
 * TagChangeEvent and cached, and then the screen closes.
 */
package com.belnorio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.adapter.MySelectedAdapter;
import com.belnorio.adapter.TagListViewAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.UserTagBean;
import com.belnorio.eventClass.TagAddToMyTagEvent;
import com.belnorio.eventClass.TagChangeEvent;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.MyGridView;
import com.belnorio.view.MyListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagActivity extends AppCompatActivity {


    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.tag_gv_mytag)
    MyGridView tagGvMytag;
    @Bind(R.id.tag_lv_alltag)
    MyListView tagLvAlltag;
    /**
     * Holds the chosen tag names. Its mData is read directly by the grid click, the save check and
     * the success handler.
     */
    private MySelectedAdapter mySelectedAdapter;

    private List<String> mReturnTagId = new ArrayList<>();//将要返回到服务器的taid
    /**
     * Comma-joined ids from the last getMap call, which the success handler posts and saves. It is
     * only assigned when at least one id was found.
     */
    private String returnTagId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        // Registration lets a TagAddToMyTagEvent reach tagAddToMyTag on the main thread; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // Type 0 sets the title. Any other value leaves the layout's title as it is.
        if (getIntent().getIntExtra("type", -1) == 0) {
            titleBarTitle.setText("标签管理");
        } else if (1 == getIntent().getIntExtra("type", -1)) {
        }

        titleBarRightTv.setText("完成");
        // Must run before either adapter is filled, since both read userTag.
        setAlreadySelectedTag();

        String tagKeyValueAllString = SharedPreferencesUtils.getStringData("tag_key_value", null);
        final UserTagBean userTagBean = GsonTools.changeGsonToBean(tagKeyValueAllString, UserTagBean.class);
        final TagListViewAdapter adapter = new TagListViewAdapter();
        tagLvAlltag.setAdapter(adapter);
        // Without a cached catalogue the full list stays empty.
        if (userTagBean != null) {
            adapter.addData(userTagBean.getData().getData_list(), userTag);
        }
        mySelectedAdapter = new MySelectedAdapter();

        tagGvMytag.setAdapter(mySelectedAdapter);
        mySelectedAdapter.addData(userTag);
        tagGvMytag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is handed to the full list before removeItem, because after removal the
                // same position refers to another tag or is out of range.
                adapter.reSetMyTagSelected(mySelectedAdapter.mData.get(position), position);
                mySelectedAdapter.removeItem(position);
            }
        });

    }

    public void savaDataToNet() {//将选中的标签返回到服务器进行储存
        // Finishes without a request when the adapter was never created, or when the chosen list
        // holds every original tag and has the same size. Here && binds tighter than ||. For
        // example, originals [A, B] and chosen [B, A] count as unchanged, while [A] or [A, B, C]
        // go on to the save.
        if (mySelectedAdapter == null || mySelectedAdapter.mData.containsAll(userTag) && mySelectedAdapter.mData.size() == userTag.size()) {
            finish();
        } else {
            // This is the adapter's own list, not a copy.
            List<String> mReturnTagValue = mySelectedAdapter.mData;


            String stringData = SharedPreferencesUtils.getStringData("tag_key_value", null);
            // Without a cached catalogue, names cannot be turned into ids and nothing is sent.
            if (!TextUtils.isEmpty(stringData)) {
                UserTagBean userTagBean = GsonTools.changeGsonToBean(stringData, UserTagBean.class);
                if (userTagBean != null) {

                    // Emptied first, so a save tried again after a failure sends each id once.
                    mReturnTagId.clear();
                    // Each chosen name is matched against every item of every catalogue group, and
                    // its tag_id is added in chosen order. A name found in two groups adds two
                    // ids, and a name found nowhere adds none.
                    for (int i = 0; i < mReturnTagValue.size(); i++) {
                        for (int j = 0; j < userTagBean.getData().getData_list().size(); j++) {
                            List<UserTagBean.DataBean.DataListBean.DataListItemBean> dataItem_list = userTagBean.getData().getData_list().get(j).getData_list();
                            for (int k = 0; k < dataItem_list.size(); k++) {
                                if (mReturnTagValue.get(i).equals(dataItem_list.get(k).getTag_name())) {
                                    mReturnTagId.add(dataItem_list.get(k).getTag_id());
                                }
                            }
                        }
                    }


                    //清空缓存
                    SharedPreferencesUtils.savaStringData("person_info_cash", null);

                    // getMap is built here, after mReturnTagId is filled, and it also sets
                    // returnTagId for the callbacks.
                    NetWorkUtils.sendNetPost("https://api.tagapp.example/v1/user_info", getMap(), new NetWorkUtils.OnResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            // Posted to the UI thread because views are touched and finish is
                            // called here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    titleBarRightTv.setClickable(true);
                                    StringBuffer sb = new StringBuffer();
                                    // Builds "names=ids". For example, chosen [Music, Travel] with
                                    // ids 3 and 7 gives "Music,Travel=3,7".
                                    sb.append(TextUtils.join(",", mySelectedAdapter.mData)).append("=").append(returnTagId);
                                    EventBus.getDefault().post(new TagChangeEvent(sb.toString()));
                                    // The ids, not the names, are stored under my_tag.
                                    SharedPreferencesUtils.savaStringData("my_tag", returnTagId);
                                    finish();
                                }
                            });


                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-enables the button, so the user can save again.
                                    titleBarRightTv.setClickable(true);
                                    ToastUtils.makeToast("网络连接失败");
                                }
                            });
                        }
                    });

                }
            }

        }
    }

    /**
     * Joins the ids with commas: every id except the last is appended with a trailing comma, then
     * the last is appended alone, so ["3", "7", "9"] gives "3,7,9".
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("token", BaseApplication.getToken());
        //没有标签
        if (mReturnTagId.size() == 0) {
            // An empty list still sends the tags key, as an empty string, and returnTagId keeps
            // its previous value.
            map.put("tags", "");
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mReturnTagId.size() - 1; i++) {
                sb.append(mReturnTagId.get(i)).append(",");
            }
            sb.append(mReturnTagId.get(mReturnTagId.size() - 1));
            returnTagId = sb.toString();
            map.put("tags", sb.toString());//方便快捷的标签值 分隔符','
        }
        return map;
    }


    /**
     * Names of the tags the screen opened with. savaDataToNet compares the grid against this list.
     */
    List<String> userTag = new ArrayList<>();

    /**
     * Turns the comma-separated ids in "tag_select" into names through the cached catalogue, so
     * "3,7" gives the names of items 3 and 7 in that order. Nothing is added when either the extra
     * or the cache is empty, and ids missing from the catalogue are skipped.
     */
    private void setAlreadySelectedTag() {
        userTag.clear();
        String tags = getIntent().getStringExtra("tag_select");//获取传递过来的标签值
        String stringData = SharedPreferencesUtils.getStringData("tag_key_value", null);


        if (!TextUtils.isEmpty(stringData) && !TextUtils.isEmpty(tags)) {
            String[] tagKey = new String(tags).split(",");

            UserTagBean userTagBean = GsonTools.changeGsonToBean(stringData, UserTagBean.class);
            if (userTagBean != null) {
                for (int i = 0; i < tagKey.length; i++) {
                    for (int j = 0; j < userTagBean.getData().getData_list().size(); j++) {
                        List<UserTagBean.DataBean.DataListBean.DataListItemBean> dataItem_list = userTagBean.getData().getData_list().get(j).getData_list();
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

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void tagAddToMyTag(TagAddToMyTagEvent event) {
        mySelectedAdapter.addNewAddTag(event.getMyAddTag());
    }


    @Override
    protected void onDestroy() {
        // Unregistered here so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.title_bar_left_iv, R.id.title_bar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_right_tv:
                // Disabled to stop repeat submissions. It is re-enabled in onSuccess and onFailure.
                titleBarRightTv.setClickable(false);
                savaDataToNet();
                break;
            // The back icon leaves without saving.
            case R.id.title_bar_left_iv:
                finish();
                break;
        }
    }


}
