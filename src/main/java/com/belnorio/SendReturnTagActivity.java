/*
 * Lets the user pick up to three tags and returns them. initData parses the tag catalogue, stored
 * as JSON under "tag_key_value", into the list adapter. It then resolves the comma-separated ids
 * stored under "my_tag" into userTag and shows them in a grid. Grid taps toggle a tag in myMaps
 * and mirror the change into the list adapter, and the done button returns the adapter's map as
 * two parallel lists plus a "type" flag.
 */
package com.belnorio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.adapter.MySelectedAdapter1;
import com.belnorio.adapter.SendTagAllAdapter;
import com.belnorio.base.BaseActivity;
import com.belnorio.bean.UserTagBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.MyGridView;
import com.belnorio.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签选择
 */
public class SendReturnTagActivity extends BaseActivity {


    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.tag_gv_mytag)
    MyGridView tagGvMytag;
    @Bind(R.id.tag_lv_alltag)
    MyListView tagLvAlltag;
    private MySelectedAdapter1 mySelectedAdapter;
    private SendTagAllAdapter adapter;
    /**
     * Holds the ids currently picked, mapped to their names. The grid handler refuses a fourth
     * pick, and addSeletedTag can also fill this map.
     */
    private Map<String,String>myMaps=new HashMap<>();
    private ArrayList<String> mMyIdLists=new ArrayList<>();
    private ArrayList<String> mMyValueLists=new ArrayList<>();
    /**
     * Holds the stored tag ids resolved to names by setAlreadySelectedTag. It is the source of the
     * grid's items and of the position lookups in the grid's click handler.
     */
    Map<String,String>userTag=new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("添加标签");
        titleBarRightTv.setText("完成");
        myMaps.clear();
        String comeInTagValue = getIntent().getStringExtra("selectedtag");
        if(TextUtils.isEmpty(comeInTagValue)){
            //如果传过来的为空
        }

        String mTagKeyValueAllString = SharedPreferencesUtils.getStringData("tag_key_value",null);
        UserTagBean userTagBean = GsonTools.changeGsonToBean(mTagKeyValueAllString, UserTagBean.class);
        adapter=new SendTagAllAdapter();
        tagLvAlltag.setAdapter(adapter);
        adapter.addData(userTagBean.getData().getData_list(),this);
        String my_tags = SharedPreferencesUtils.getStringData("my_tag", null);
        // Fills userTag from the stored ids. With no stored ids, userTag stays empty and the grid
        // below is never set up.
        setAlreadySelectedTag(my_tags);//主要是就是筛选出id  和  value
        if (!TextUtils.isEmpty(my_tags)) {
            mySelectedAdapter = new MySelectedAdapter1();
            tagGvMytag.setAdapter(mySelectedAdapter);
            mySelectedAdapter.addData(userTag);
            tagGvMytag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 设置选中标签item状态
                    TextView textveiw = (TextView) view.findViewById(R.id.item_tv_gridview_tag);
                    // The id and name lists are rebuilt from userTag on every tap, in the map's
                    // iteration order. position picks from them, so it names the tapped tag only
                    // if the grid lists userTag in that same order.
                    mMyIdLists.clear();
                    mMyValueLists.clear();
                    for (Map.Entry<String, String> e : userTag.entrySet()) {
                        mMyIdLists.add(e.getKey());
                        mMyValueLists.add(e.getValue());
                    }
                    // The view's tag holds the toggle state: 0 or unset means not picked, and 1
                    // means picked.
                    if (textveiw.getTag() == null) {
                        textveiw.setTag(0);
                    }
                    int tag = (int) textveiw.getTag();
                    if (tag == 0) {
                        // Enforces the cap of three. With two picks, size is 2 and the tap is
                        // accepted; with three, size 3 fails the test and the limit toast shows.
                        if (myMaps.size() < 3) {
                            // Catches an id that reached myMaps another way, such as through
                            // addSeletedTag, while this view still shows it as not picked.
                            for (Map.Entry<String,String> entry : myMaps.entrySet()) {
                                if (entry.getKey().equals(mMyIdLists.get(position))) {
                                    ToastUtils.makeToast("您已经选择过该标签");
                                    return;
                                }
                            }
                            textveiw.setBackgroundResource(R.drawable.tag_my_bg_normal);
                            textveiw.setTag(1);
                            textveiw.setTextColor(Color.parseColor("#CF9701"));
                            myMaps.put(mMyIdLists.get(position), mMyValueLists.get(position));
                            // Keeps the list adapter in step, because the done button reads the
                            // adapter's map, not myMaps.
                            adapter.addSelectTag(mMyIdLists.get(position),mMyValueLists.get(position));
                        } else {
                            ToastUtils.makeToast("最多不超过三个");
                        }

                    } else {
                        textveiw.setBackgroundResource(R.drawable.tag_all_bg_normal);
                        textveiw.setTag(0);
                        textveiw.setTextColor(Color.parseColor("#999999"));
                        // Unpicking removes the id from both maps, mirroring the pick branch.
                        myMaps.remove(mMyIdLists.get(position));
                        adapter.removeSelectTag(mMyIdLists.get(position));
                    }

                }
            });
        }
    }

    @OnClick({R.id.title_bar_left_iv, R.id.title_bar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.title_bar_right_tv:
                Intent intent = new Intent();
                ArrayList<String> mValueList = new ArrayList<>();
                ArrayList<String> mKeyLists = new ArrayList<String>();
                // Both lists are filled in one pass, so index i of tagkey and of tagvalue belong
                // to the same tag.
                for (Map.Entry<String,String> e : adapter.map.entrySet()) {
                    mValueList.add(e.getValue());
                    mKeyLists.add(e.getKey());
                }
                intent.putStringArrayListExtra("tagkey", mKeyLists);
                intent.putStringArrayListExtra("tagvalue", mValueList);
                // type reflects myMaps, not the adapter's map that the lists come from, and is
                // true once any pick is held.
                if (myMaps.size() == 0) {
                    intent.putExtra("type", false);
                } else {
                    intent.putExtra("type", true);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
    /**
     * 取出已选过的标签的id和名称
     */
    private void setAlreadySelectedTag(String tags) {
        // Cleared first so that ids from an earlier call don't linger. If either stored string is
        // empty, or parsing yields null, userTag ends up empty.
        userTag.clear();
        String stringData = SharedPreferencesUtils.getStringData("tag_key_value", null);

        if (!TextUtils.isEmpty(stringData) && !TextUtils.isEmpty(tags)) {
            // For example, "3,7" gives ids 3 and 7, and each is searched in every group's items,
            // where a match stores tag_id to tag_name. Ids with no match are skipped, and repeated
            // ids collapse to one entry.
            String[] tagKey = new String(tags).split(",");
            UserTagBean userTagBean =GsonTools.changeGsonToBean(stringData, UserTagBean.class);
            if (userTagBean != null) {
                for (int i = 0; i < tagKey.length; i++) {
                    for (int j = 0; j < userTagBean.getData().getData_list().size(); j++) {
                        List<UserTagBean.DataBean.DataListBean.DataListItemBean> dataItem_list = userTagBean.getData().getData_list().get(j).getData_list();
                        for(int k=0;k<dataItem_list.size();k++){
                            if (tagKey[i].equals(dataItem_list.get(k).getTag_id())) {
                                userTag.put(dataItem_list.get(k).getTag_id(),dataItem_list.get(k).getTag_name());
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 添加选中的标签
     */
    public void addSeletedTag(String key,String value){
        // Puts only when the key is absent, so an existing name for the key is kept.
        if (!myMaps.containsKey(key)){
            myMaps.put(key,value);
        }
    }

    /**
     * 减少标签
     */
    public void removeSelectedTag(String tag_id){

        // Removing an absent id leaves the map unchanged.
        myMaps.remove(tag_id);
    }

}
