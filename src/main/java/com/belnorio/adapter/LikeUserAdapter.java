/*
 * Lists users with avatar, nickname, signature, a verification badge and a follow button whose
 * look follows each row's relation_status. A tap posts a follow or unfollow request through
 * NetWorkUtils. On success, the callback sends a Message holding the row position to handler,
 * which sets that row's relation_status, restyles the button held in tvHolder, stores null under
 * person_info_cash and redraws. tvHolder and map are shared by all rows. The row whose id equals
 * the stored my_user_id hides the button.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.LikeUserBean;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeUserAdapter extends BaseAdapter {
    public List<LikeUserBean.DataBean.DatalistBean> mData=new ArrayList<>();

    /**
     * Message what codes: 1 marks a successful follow, 2 a successful unfollow.
     */
    private static final int USER_FOLLOW=1;
    private static final int USER_UNFOLLOW=2;
    /**
     * Index of the own row found by pathMy; -1 means none, and addRefreshData resets it.
     */
    private int myPosition=-1;
    /**
     * Holder of the row whose button was tapped last, set in onClick and restyled by handler.
     */
    ViewHolder tvHolder;
    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that creates the adapter, whatever thread the network callback sends from.
     */
    Handler handler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            final int position = bundle.getInt("position");
            switch (msg.what){
                case USER_FOLLOW:
                    // Only a row at 0 changes; a row already at 1 or 2 keeps its status and gets
                    // no toast, though the cache entry is still cleared.
                    if(mData.get(position).getRelation_status()==0){  //非关注状态下变为已关注状态，
                        setTvAttention(tvHolder, 1);
                        mData.get(position).setRelation_status(1);
                        ToastUtils.makeToast("关注成功");
                    }
                    SharedPreferencesUtils.savaStringData("person_info_cash",null);
                    setSelfRefresh();

                    break;
                case USER_UNFOLLOW:
                    // Always goes to 0, so a row at 2 also becomes 0, not 1.
                    setTvAttention(tvHolder, 0);
                    mData.get(position).setRelation_status(0);
                    ToastUtils.makeToast("取消关注成功");
                    SharedPreferencesUtils.savaStringData("person_info_cash",null);
                    setSelfRefresh();
                    break;

            }
        }
    };
    /**
     * Read only by pathMy: false makes it drop the row matching my_user_id.
     */
    private boolean isShowing;

    public LikeUserAdapter(boolean isShowing) {
        this.isShowing =isShowing;
    }

    /**
     * Replaces all rows and forgets the old own-row index, since that index referred to the
     * previous list.
     */
    public void addRefreshData(List<LikeUserBean.DataBean.DatalistBean> datalist) {
        mData.clear();
        mData.addAll(datalist);
        myPosition=-1;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; a null list adds nothing but still triggers a redraw.
     */
    public void addData( List<LikeUserBean.DataBean.DatalistBean> likeuser) {
        if(likeuser!=null) {
            mData.addAll( likeuser);
        }
        notifyDataSetChanged();
    }

    /**
     * Runs only when isShowing is false; myPosition ends at the last row whose id equals the stored
     * my_user_id.
     */
    private void pathMy() {
        if(!isShowing){
            for ( int i=0;i<mData.size();i++) {
                if (mData.get(i).getId().equals(SharedPreferencesUtils.getStringData("my_user_id",null))) {
                    myPosition = i;
                }
            }
            if(-1!=myPosition){
                // remove(int) drops by index, so mData shrinks by one.
                mData.remove(myPosition);
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reused by getMap for every request, so its contents are always those of the latest request.
     */
    Map<String ,String> map=new HashMap<>();
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if(convertView==null){
            convertView=View.inflate(parent.getContext(), R.layout.like_user_item_listview,null);
        }
        final ViewHolder holder=ViewHolder.getHolder(convertView);
        // Loaded straight into the CircleImageView, cropped to fill it.
        Glide.with(parent.getContext()).load(mData.get(position).getAvatar()).asBitmap().centerCrop().into(holder.findAvtor);
        holder.tvNickname.setText(mData.get(position).getNickname());
        holder.tvSign.setText(mData.get(position).getSign());
        if(mData.get(position).getId().equals(SharedPreferencesUtils.getStringData("my_user_id",""))){
            holder.findTvAttention.setVisibility(View.GONE);
        }else {
            holder.findTvAttention.setVisibility(View.VISIBLE);
            // Captured at bind time; the click picks follow or unfollow from this value, and the
            // redraw after success binds the row again with the new status.
            final int relation_status = mData.get(position).getRelation_status();
            // Values other than 0, 1 and 2 leave the button as the recycled row last styled it.
            if(0==relation_status){   //关注状态 0：未关注1：已关注2：互相关注
                setTvAttention(holder,0);
            }else if(1==relation_status){
                setTvAttention(holder,1);
            }else if(2==relation_status){
                setTvAttention(holder,2);

            }
            holder.findTvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request so handler can restyle this row's button when the
                    // reply arrives.
                    tvHolder=holder;
                    if(relation_status==0){
                        postDataToNet("/v1/user_follow",position);
                    }else if(1==relation_status||2==relation_status){
                        postDataToNet("/v1/user_unfollow",position);
                    }
                }
            });
        }
        String is_pro = mData.get(position).getIs_pro();
        // "1" shows the yellow badge and "2" the green one; anything else hides it with INVISIBLE,
        // which keeps its space in the layout.
        switch (is_pro){
            case "1":
                holder.iv_v.setVisibility(View.VISIBLE);
                holder.iv_v.setImageResource(R.drawable.v_yellow_icon);
                break;
            case "2":
                holder.iv_v.setVisibility(View.VISIBLE);
                holder.iv_v.setImageResource(R.drawable.v_green_icon);
                break;
            default:
                holder.iv_v.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    private void setSelfRefresh() {
        notifyDataSetChanged();
    }

    /***
     * 加关注的ui显示
     * @param holder
     * @param type
     */
    private void setTvAttention(ViewHolder holder,int type) {
        Drawable drawable=null;
        if(type==0) {
            holder.findTvAttention.setText("关注");
            drawable= BaseApplication.getContext().getResources().getDrawable(R.drawable.find_put);
            holder.findTvAttention.setBackgroundResource(R.drawable.find_attention_bg);
            holder.findTvAttention.setTextColor(Color.parseColor("#FF9A14"));
        }else if(type==1){
            holder.findTvAttention.setText("已关注");
            drawable= BaseApplication.getContext().getResources().getDrawable(R.drawable.single_friend);
            holder.findTvAttention.setBackgroundResource(R.drawable.find_attenttion_bg);
            holder.findTvAttention.setTextColor(Color.parseColor("#999999"));
        }else if(type==2){
            holder.findTvAttention.setText("好友");
            drawable= BaseApplication.getContext().getResources().getDrawable(R.drawable.both_friend);
            holder.findTvAttention.setBackgroundResource(R.drawable.find_attenttion_bg);
            holder.findTvAttention.setTextColor(Color.parseColor("#999999"));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum width and height; the icon sits left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.findTvAttention.setCompoundDrawables(drawable,null,null,null);
    }

    /***
     *  加关注请求  取消关注请求
     * @param partURL
     * @param position
     */
    private void postDataToNet(final String partURL, final int  position) {
        // The row position travels in the message's Bundle so handler knows which bean to update.
        final Message obtain = Message.obtain();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        obtain.setData(bundle);
        // partURL is appended to the fixed API base; the request body is the shared map from
        // getMap.
        NetWorkUtils.sendNetPost("https://api.app.example" + partURL, getMap(position), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                if( partURL.equals("/v1/user_follow")){
                    obtain.what=USER_FOLLOW;
                    handler.sendMessage(obtain);
                }else if(partURL.equals("/v1/user_unfollow")){
                    obtain.what=USER_UNFOLLOW;
                    handler.sendMessage(obtain);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private Map<String ,String> getMap(int position) {
        // Cleared and refilled on each call with the token from BaseApplication and the target
        // row's user id.
        map.clear();
        map.put("token", BaseApplication.getToken());
        map.put("user_id", mData.get(position).getId());
        return map;
    }



    /**
     * 封装控件类
     */
    static class ViewHolder {
        @Bind(R.id.find_avtor)
        CircleImageView findAvtor;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.find_tv_attention)
        TextView findTvAttention;
        @Bind(R.id.tv_sign)
        TextView tvSign;
        @Bind(R.id.iv_v)
        ImageView iv_v;
        /**
         * Binding runs only for a newly inflated row; recycled rows reuse the holder in their tag.
         */
        private static ViewHolder getHolder(View convertView) {
            ViewHolder holder=(ViewHolder)convertView.getTag();
            if(holder==null){
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
