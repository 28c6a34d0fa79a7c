/*
 * Feeds a list whose rows are an optional grid of hot activities, then a title row, then one row
 * for each activity in mDatas. The constructor and addRefreshData take both lists from a DataBean,
 * and addData appends a page of list items. getCount, getItemViewType and getView use the same
 * offset rule: one leading row when the hot list is null or empty, and two otherwise. A grid tap
 * opens a detail activity with the hot item's fields in a Bundle. A favourite tap flips the icon
 * and the item's is_favor flag, then posts to the favour or unfavour endpoint through changeFavor.
 */
package com.belnorio.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.ActiviWebViewActivity;
import com.belnorio.HotAllDataActivity;
import com.belnorio.LogInActivity;
import com.belnorio.MainActivity;
import com.belnorio.R;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.ActiviAllBean;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.MyGridView;
import com.belnorio.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiviAdapter extends BaseAdapter {

    private final ActiviAllBean.DataBean actiData;
    /**
     * Activity rows in display order. List row p maps to index p-1 without hot items, or to p-2
     * with them.
     */
    public List<ActiviAllBean.DataBean.DataListBean> mDatas;
    /**
     * Hot items shown by the grid row. When this is null or empty there is no grid row, and every
     * position shifts down by one.
     */
    private List<ActiviAllBean.DataBean.HotListBean> hotListData;
    /**
     * Reassigned each time a grid row is inflated, so it holds only the most recently built grid.
     */
    private MyGridView gridview;
    /**
     * Used only to hop the favour request's success callback back onto the UI thread.
     */
    private final MainActivity mainActivity;


    /**
     * The data list must be non-null, because ArrayList.addAll throws NullPointerException on
     * null.
     */
    public ActiviAdapter(ActiviAllBean.DataBean actiData, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.actiData = actiData;
        mDatas = new ArrayList<>();
        // 热点活动的集合
        hotListData = actiData.getHot_list();
        List<ActiviAllBean.DataBean.DataListBean> data_listData = actiData.getData_list();
        mDatas.addAll(data_listData);
        notifyDataSetChanged();
    }

    /**
     * 支持上拉加载更多数据
     *
     * @param addDatas
     */
    public void addData(List<ActiviAllBean.DataBean.DataListBean> addDatas) {
        mDatas.addAll(addDatas);
        notifyDataSetChanged();
    }

    /**
     * 下啦加载刷新数据
     *
     * @param actiData
     */
    public void addRefreshData(ActiviAllBean.DataBean actiData) {
        mDatas.clear();
        hotListData.clear();

        // 热点活动的集合
        hotListData = actiData.getHot_list();
        List<ActiviAllBean.DataBean.DataListBean> data_listData = actiData.getData_list();
        mDatas.addAll(data_listData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Adds the leading rows to the item count. For example, 5 items with 3 hot items give 5 +
        // 2 = 7 rows, and 5 items with no hot items give 5 + 1 = 6.
        if (hotListData == null || hotListData.size() == 0) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size() + 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // The list reads this once, when the adapter is set, so it counts the grid's type even
        // while there are no hot items: a refresh may bring them.
        return 3;
    }

    //对应位置是什么类型
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the grid, 2 the title and 0 an activity. With hot items the order is grid,
        // title, then items; without them it is title, then items.
        if (hotListData == null || hotListData.size() == 0) {
            return position == 0 ? 2 : 0;//0代表的是不是title
        } else {
            return position == 0 ? 1 : (position == 1 ? 2 : 0);
        }
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // The grid row ignores convertView and is inflated again on each bind. A fresh GridAdapter
        // and fresh listeners are built every time it appears.
        if (getItemViewType(position) == 1) { //代表的是grid
            convertView = View.inflate(parent.getContext(), R.layout.activi_gridview, null);
            gridview = (MyGridView) convertView.findViewById(R.id.activi_mygridview);

            RelativeLayout rel_gridview_all = (RelativeLayout) convertView.findViewById(R.id.rel_gridview_all);
            rel_gridview_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), HotAllDataActivity.class);
                    parent.getContext().startActivity(intent);
                }
            });

            GridAdapter gridAdapter = new GridAdapter(hotListData);
            gridview.setAdapter(gridAdapter);

            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions index hotListData directly, because the grid holds only hot
                    // items.
                    jumpToWebview(parent, position);
                }

            });
        } else if (getItemViewType(position) == 2) {//代表title
            // The title row is a static layout with nothing to bind, so it is inflated without
            // reuse.
            convertView = View.inflate(parent.getContext(), R.layout.activi_item_listview_title, null);
        } else {  //item
            // Converts the list position to an mDatas index. With hot items, position 4 gives 4 -
            // 2 = 2.
            int pos = -1;

            if (hotListData == null || hotListData.size() == 0) {
                pos = position - 1;
            } else {
                pos = position - 2;
            }
            // Only item rows reuse convertView. The list recycles by view type, so a recycled view
            // here is always an item layout.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_listview_activi, null);
            }
            final ViewHolder holder = ViewHolder.getHolder(convertView);
            final ActiviAllBean.DataBean.DataListBean dataListBean = mDatas.get(pos);

            //加载数据进行绑定
            holder.tv_categort.setText(dataListBean.getCatalog());
            holder.tv_title.setText(dataListBean.getTitle());
            holder.tv_place.setText(dataListBean.getPlace());
            // Shows the start and end times joined by a hyphen, as returned by the bean.
            holder.tv_time.setText(dataListBean.getStart_time() + "-" + dataListBean.getEnd_time());
            // Fee must parse as a number, or NumberFormatException is thrown. Zero shows the
            // free label; any other value prints through Float, so "25" shows as ￥25.0.
            if (Float.parseFloat(dataListBean.getFee()) == 0) {
                holder.tv_price.setText("免费");
            } else {
                holder.tv_price.setText("￥" + Float.parseFloat(dataListBean.getFee()));
            }
            Glide.with(parent.getContext()).load(dataListBean.getHead_image()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.iv_bg));

            // The icon's state checks the token held by BaseApplication, while the click handler
            // below checks the token stored in SharedPreferences.
            if (TextUtils.isEmpty(BaseApplication.getToken())) {
                holder.iv_sava.setImageResource(R.drawable.sava_favor_normal);
            } else {
                // is_favor must be empty or numeric. Only 1 shows the filled icon, and a
                // non-numeric value throws NumberFormatException.
                if (!TextUtils.isEmpty(dataListBean.getIs_favor()) && Integer.parseInt(dataListBean.getIs_favor()) == 1) {
                    holder.iv_sava.setImageResource(R.drawable.sava_favor);
                } else {
                    holder.iv_sava.setImageResource(R.drawable.sava_favor_normal);
                }
            }
            // Without a token the tap opens the login screen. Otherwise it toggles the favourite,
            // changing the icon and the bean before the request returns.
            holder.iv_sava.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击和取消
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("token", null))) {
                        parent.getContext().startActivity(new Intent(parent.getContext(), LogInActivity.class));
                    } else {
                        // The value is trimmed before parsing, so " 1" also counts as favoured.
                        if (dataListBean.getIs_favor() != null && !TextUtils.isEmpty(dataListBean.getIs_favor().trim()) && Integer.parseInt(dataListBean.getIs_favor().trim()) == 1) {
                            holder.iv_sava.setImageResource(R.drawable.sava_favor_normal);
                            // 点击取消
                            changeFavor(dataListBean, "/v1/activity_unfavor");
                            // Storing the new flag on the bean keeps the icon correct when this
                            // row is rebound after scrolling.
                            dataListBean.setIs_favor("0");
                        } else {
                            holder.iv_sava.setImageResource(R.drawable.sava_favor);
                            changeFavor(dataListBean, "/v1/activity_favor");
                            dataListBean.setIs_favor("1");
                        }
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * POSTs the stored token and the activity id to the base URL plus pathURl. A success response
     * is only logged on the UI thread, and the local state set by the caller is not changed by the
     * reply.
     */
    private void changeFavor(final ActiviAllBean.DataBean.DataListBean dataListBean, String pathURl) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferencesUtils.getStringData("token", null));
        map.put("activity_id", dataListBean.getId());
        NetWorkUtils.sendNetPost("https://api.eventhub.example" + pathURl, map, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(final String result) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TAG", result);
                    }
                });
            }

            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * Copies the tapped hot item's fields into a Bundle, which is carried under the extra
     * "bundle". The phone is put under both "tel" and "tel1". getOrganizer() must return non-null,
     * or this throws before the activity starts.
     */
    private void jumpToWebview(AdapterView<?> parent, int position) {
        Intent listViewIntent = new Intent(parent.getContext(), ActiviWebViewActivity.class);
        Bundle bundle = new Bundle();
        String detail_page = hotListData.get(position).getDetail_page();
        String detail_page_share = hotListData.get(position).getDetail_page_share();//分享页面
        String title = hotListData.get(position).getTitle();
        String fee = hotListData.get(position).getFee();
        String tel = hotListData.get(position).getTel();
        String place = hotListData.get(position).getPlace();
        String start_time = hotListData.get(position).getStart_time();
        String head_image = hotListData.get(position).getHead_image();
        String desc = hotListData.get(position).getDesc();

        bundle.putString("desc", desc);
        bundle.putString("detail_page", detail_page);
        bundle.putString("detail_page_share", detail_page_share);
        bundle.putString("title", title);
        bundle.putString("fee", fee);
        bundle.putString("tel", tel);
        bundle.putString("place", place);
        bundle.putString("start_time", start_time);
        bundle.putString("head_image", head_image);
        bundle.putString("activi_id", hotListData.get(position).getId());

        bundle.putString("status", hotListData.get(position).getStatus());
        bundle.putString("pay_type", hotListData.get(position).getPay_type());//支付类型
        bundle.putString("remain", hotListData.get(position).getRemain_applynum() + "");
        String nickname = hotListData.get(position).getOrganizer().getNickname();
        String avatar = hotListData.get(position).getOrganizer().getAvatar();
        String tel1 = hotListData.get(position).getTel();
        String sign = hotListData.get(position).getOrganizer().getSign();
        bundle.putString("nickname", nickname);
        bundle.putString("avatar", avatar);
        bundle.putString("tel1", tel1);
        bundle.putString("sign", sign);

        listViewIntent.putExtra("bundle", bundle);
        parent.getContext().startActivity(listViewIntent);
    }

    /**
     * Caches the item row's child views in the row's tag, so findViewById runs only once for each
     * inflated row.
     */
    static class ViewHolder {
        RoundRectImageView iv_bg;
        ImageView iv_sava;
        TextView tv_place;
        TextView tv_title;
        TextView tv_time;
        TextView tv_price;
        TextView tv_categort;

        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.iv_bg = (RoundRectImageView) convertView.findViewById(R.id.item_listview_iv_bg);
                holder.iv_sava = (ImageView) convertView.findViewById(R.id.item_listview_iv_sava);
                holder.tv_place = (TextView) convertView.findViewById(R.id.item_listview_tv_place);
                holder.tv_title = (TextView) convertView.findViewById(R.id.item_listview_tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.item_listview_tv_time);
                holder.tv_price = (TextView) convertView.findViewById(R.id.item_listview_tv_price);
                holder.tv_categort = (TextView) convertView.findViewById(R.id.item_listview_tv_categort);

                convertView.setTag(holder);
            }
            return holder;
        }
    }

}
