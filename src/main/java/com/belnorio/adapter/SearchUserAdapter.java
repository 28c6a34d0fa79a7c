/*
 * Feeds a ListView of user search results. It has a header row, one row per user and, when
 * user_hasMoreData is 1, a footer row. getCount, getItemViewType and getItem share one layout:
 * position 0 is the header, the following positions are users at index position-1, and the last
 * position is the footer only when three view types are declared. getView inflates the header and
 * footer fresh on every call and recycles user rows through a ViewHolder cached in the view's tag.
 * setTvAttention styles each user row's follow button from the user's relation_status.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.SearchResultBean;
import com.belnorio.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list do not show here.
     */
    List<SearchResultBean.DataBean.UserListBean> mData=new ArrayList<>();
    private final int user_hasMoreData;

    public SearchUserAdapter(List<SearchResultBean.DataBean.UserListBean> user_list, int user_hasMoreData) {
        mData.clear();
        mData.addAll(user_list);
        this.user_hasMoreData =  user_hasMoreData;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows, so the header is hidden as well. Otherwise 3 users give 4
        // rows (header plus users), or 5 rows when user_hasMoreData is 1, the fifth being the
        // footer.
        return mData.size()==0?0:user_hasMoreData==1?mData.size()+2:mData.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Item rows sit one below their index; the header and footer hold no user.
        return getItemViewType(position) == 1 ? mData.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0). With three types, the last position is the footer
        // (2); every other position is a user row (1). Example: 3 users with more data gives a
        // count of 5, so positions 1 to 3 are users and 4 is the footer.
        return position==0?0:getViewTypeCount()==3?position==getCount()-1?2:1:position==0?0:1;
    }

    @Override
    public int getViewTypeCount() {
        // ListView sizes its recycling by this count, so it must match the types getItemViewType
        // can return: a footer type exists only when there is more data.
        return user_hasMoreData==1?3:2;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The header and footer ignore convertView and are inflated anew each time they are shown.
        if(getItemViewType(position)==0){
            convertView = View.inflate(parent.getContext(), R.layout.search_result_listview_item_head,null);
            TextView head_content = (TextView) convertView.findViewById(R.id.head_content);
            head_content.setText("用户");
        }else if(getItemViewType(position)==1){
            // ListView hands back only a recycled view of the same type, so a non-null convertView
            // here is already a user row.
            if(convertView==null){
                convertView = View.inflate(parent.getContext(), R.layout.like_user_item_listview, null);
            }
            ViewHolder holder = ViewHolder.getViewHolder(convertView);
            // Shift past the header: position 1 maps to mData index 0.
            int pos=position-1;
            Glide.with(parent.getContext()).load(mData.get(pos).getAvatar()).asBitmap().centerCrop().into(holder.findAvtor);
            holder.tvNickname.setText(mData.get(pos).getNickname());
            holder.tvSign.setText(mData.get(pos).getSign());

            // A status other than 0, 1 or 2 leaves the button styled as it was when this recycled
            // row was last bound.
            int relation_status = mData.get(pos).getRelation_status();
            if (relation_status == 0) {
                setTvAttention(holder, 0);
            } else if (1 == relation_status) {
                setTvAttention(holder, 1);
            } else if (2 == relation_status) {
                setTvAttention(holder, 2);
            }

        }else if(getItemViewType(position)==2){
            convertView = View.inflate(parent.getContext(), R.layout.search_result_listview_item_foot,null);
            TextView foot_content = (TextView) convertView.findViewById(R.id.foot_content);
            foot_content.setText("查看更多用户");
        }
        return convertView;
    }

    /**
     * Holds a user row's four views, bound by ButterKnife. getViewHolder stores it in the view's
     * tag, so each inflated row is bound only once.
     */
    static class ViewHolder{

        @Bind(R.id.find_avtor)
        CircleImageView findAvtor;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_sign)
        TextView tvSign;
        @Bind(R.id.find_tv_attention)

        TextView findTvAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    public  static ViewHolder getViewHolder(View convertView) {
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }


    /**
     * Sets the follow button's text, left icon, background and text color. Type 0 gets the orange
     * style; types 1 and 2 share the grey background and color and differ only in text and icon.
     */
    private void setTvAttention(final ViewHolder holder, int type) {
        Drawable drawable = null;
        if (type == 0) {
            holder.findTvAttention.setText("关注");

            drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.find_put);
            holder.findTvAttention.setBackgroundResource(R.drawable.find_attention_bg);
            holder.findTvAttention.setTextColor(Color.parseColor("#FF9A14"));
        } else if (type == 1) {
            holder.findTvAttention.setText("已关注");
            drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.single_friend);
            holder.findTvAttention.setBackgroundResource(R.drawable.find_attenttion_bg);
            holder.findTvAttention.setTextColor(Color.parseColor("#999999"));
        } else if (type == 2) {
            holder.findTvAttention.setText("好友");
            drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.both_friend);
            holder.findTvAttention.setBackgroundResource(R.drawable.find_attenttion_bg);
            holder.findTvAttention.setTextColor(Color.parseColor("#999999"));
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
        // minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.findTvAttention.setCompoundDrawables(drawable, null, null, null);

    }
    /**
     * After clearing, getCount returns 0, so the header and footer disappear along with the users.
     */
    public void clear(){
        mData.clear();notifyDataSetChanged();
    }

}
