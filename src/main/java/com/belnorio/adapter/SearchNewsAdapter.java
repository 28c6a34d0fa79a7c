/*
 * Backs the news section of search results with the same row scheme: a header reading 资讯, one row
 * per news item, and a footer reading 查看更多资讯 only when the hasMoreData flag is 1. Row counts and
 * view types come from mData's size and that flag. getView inflates the header and footer fresh
 * and reuses item rows through a ViewHolder in the view's tag.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.SearchResultBean;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends BaseAdapter {
    List<SearchResultBean.DataBean.NewsListBean> mData = new ArrayList<>();
    private final int news_hasMoreData;

    public SearchNewsAdapter(List<SearchResultBean.DataBean.NewsListBean> news_list, int news_hasMoreData) {
        mData.clear();
        mData.addAll(news_list);
        this.news_hasMoreData = news_hasMoreData;
    }

    @Override
    public int getCount() {
        // No news gives 0 rows and no header. For example, 2 items give 4 rows with the flag at 1
        // and 3 rows with any other value.
        if (mData.size() == 0){
            return 0;
        }else if (news_hasMoreData == 1){
            return mData.size() + 2;
        }else {
            return mData.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Item rows sit one below their index; the header and footer hold no news item.
        return getItemViewType(position) == 1 ? mData.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first. With a count of 4 and the flag at 1, position 3 is the
        // footer, 0 is the header, and 1 and 2 are items.
        if (this.getViewTypeCount() == 3) {
            if (position == this.getCount() - 1) {
                return 2;
            } else if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }else {
            if (position == 0) {
                return 0;
            }  else {
                return 1;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return news_hasMoreData == 1 ?3 :2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0){
            convertView = View.inflate(parent.getContext(), R.layout.search_result_listview_item_head, null);
            TextView head_content = (TextView) convertView.findViewById(R.id.head_content);
            head_content.setText("资讯");
        }else if (getItemViewType(position) == 1){
            if (convertView == null){
                // Item rows reuse the activity item layout, so the holder binds the same four ids.
                convertView = View.inflate(parent.getContext(), R.layout.search_result_lv_item_activi, null);
            }
            ViewHolder viewHolder = ViewHolder.getViewHolder(convertView);
            viewHolder.tvTitle.setText(mData.get(position - 1).getTitle());
            // The subtitle goes into the time field.
            viewHolder.tvTime.setText(mData.get(position - 1).getSubtitle());
            // INVISIBLE hides the price field but keeps its space in the row.
            viewHolder.tvPrice.setVisibility(View.INVISIBLE);
            Glide.with(parent.getContext())
                    .load(mData.get(position -1).getHead_image())
                    .asBitmap()
                    .fitCenter()
                    .into(new MyBitmapImageViewTarget(viewHolder.headImage));
        }else if (getItemViewType(position) == 2){
            convertView = View.inflate(parent.getContext(), R.layout.search_result_listview_item_foot, null);
            TextView foot_content = (TextView) convertView.findViewById(R.id.foot_content);
            foot_content.setText("查看更多资讯");
        }

        return convertView;
    }
    /**
     * 清空数据
     */
    public void clear() {
        // Emptying mData makes getCount return 0, which removes the header and footer too.
        this.mData.clear();
        notifyDataSetChanged();
    }



    static class ViewHolder {
        @Bind(R.id.head_image)
        RoundRectImageView headImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The holder is built and tagged on a row view only once; later binds of that view fetch
         * it from the tag.
         */
        public static ViewHolder getViewHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
