package com.belnorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.CircleImageView;
import com.belnorio.view.MyGridView;

/**
 * ButterKnife使用:    用于得到 注释  针对  ViewHolder  模式的
 */
public class FindItemAdapter$ViewHolder$$ViewBinder<T extends FindItemAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for every lookup; only the typed fields keep references.
        view = (View) finder.findRequiredView(source, R.id.find_avtor, "field 'findAvtor'");
        // Each id here must match the @Bind annotation on the ViewHolder field of the same name.
        // Adding a field there needs a matching lookup here and a matching line in unbind.
        target.findAvtor = (CircleImageView) finder.castView(view, R.id.find_avtor,
                "field 'findAvtor'");

        view = (View) finder.findRequiredView(source, R.id.find_tv_nickname, "field 'findTvNickname'");
        target.findTvNickname = (TextView) finder.castView(view, R.id.find_tv_nickname,
                "field 'findTvNickname'");

        view = (View) finder.findRequiredView(source, R.id.find_iv_sex_sign, "field 'findIvSexSign'");
        target.findIvSexSign = (ImageView) finder.castView(view, R.id.find_iv_sex_sign,
                "field 'findIvSexSign'");

        view = (View) finder.findRequiredView(source, R.id.find_ll_lable, "field 'findLlLable'");
        target.findLlLable = (LinearLayout) finder.castView(view, R.id.find_ll_lable,
                "field 'findLlLable'");

        view = (View) finder.findRequiredView(source, R.id.find_tv_attention, "field 'findTvAttention'");
        target.findTvAttention = (TextView) finder.castView(view, R.id.find_tv_attention,
                "field 'findTvAttention'");

        view = (View) finder.findRequiredView(source, R.id.find_tv_title, "field 'findTvTitle'");
        target.findTvTitle = (TextView) finder.castView(view, R.id.find_tv_title,
                "field 'findTvTitle'");

        view = (View) finder.findRequiredView(source, R.id.find_pic_gridview, "field 'findPicGridview'");
        target.findPicGridview = (MyGridView) finder.castView(view, R.id.find_pic_gridview,
                "field 'findPicGridview'");

        view = (View) finder.findRequiredView(source, R.id.find_iv_single_photo, "field 'findIvSinglePhoto'");
        target.findIvSinglePhoto = (ImageView) finder.castView(view, R.id.find_iv_single_photo,
                "field 'findIvSinglePhoto'");

        view = (View) finder.findRequiredView(source, R.id.find_tv_time, "field 'find_tv_time'");
        target.find_tv_time = (TextView) finder.castView(view, R.id.find_tv_time,
                "field 'find_tv_time'");

        view = (View) finder.findRequiredView(source, R.id.find_tv_zan, "field 'find_tv_zan'");
        target.find_tv_zan = (TextView) finder.castView(view, R.id.find_tv_zan,
                "field 'find_tv_zan'");

        view = (View) finder.findRequiredView(source, R.id.ll_already_zan, "field 'll_already_zan'");
        target.ll_already_zan = (LinearLayout) finder.castView(view, R.id.ll_already_zan,
                "field 'll_already_zan'");

        view = (View) finder.findRequiredView(source, R.id.ll_find_zan, "field 'll_find_zan'");
        target.ll_find_zan = (LinearLayout) finder.castView(view, R.id.ll_find_zan,
                "field 'll_find_zan'");

        view = (View) finder.findRequiredView(source, R.id.find_rel_zan, "field 'find_rel_zan'");
        target.find_rel_zan = (RelativeLayout) finder.castView(view, R.id.find_rel_zan,
                "field 'find_rel_zan'");

        view = (View) finder.findRequiredView(source, R.id.find_iv_zan, "field 'find_iv_zan'");
        target.find_iv_zan = (ImageView) finder.castView(view, R.id.find_iv_zan,
                "field 'find_iv_zan'");

        view = (View) finder.findRequiredView(source, R.id.find_rel_share, "field 'find_rel_share'");
        target.find_rel_share = (RelativeLayout) finder.castView(view, R.id.find_rel_share,
                "field 'find_rel_share'");

        view = (View) finder.findRequiredView(source, R.id.find_iv_share, "field 'find_iv_share'");
        target.find_iv_share = (ImageView) finder.castView(view, R.id.find_iv_share,
                "field 'find_iv_share'");

        view = (View) finder.findRequiredView(source, R.id.find_tv_discuss, "field 'findTvDiscuss'");
        target.findTvDiscuss = (TextView) finder.castView(view, R.id.find_tv_discuss,
                "field 'findTvDiscuss'");

        view = (View) finder.findRequiredView(source, R.id.find_rel_discuss, "field 'findRelDiscuss'");
        target.findRelDiscuss = (RelativeLayout) finder.castView(view, R.id.find_rel_discuss,
                "field 'findRelDiscuss'");

        view = (View) finder.findRequiredView(source, R.id.find_iv_all_zan, "field 'findIvAllZan'");
        target.findIvAllZan = (ImageView) finder.castView(view, R.id.find_iv_all_zan,
                "field 'findIvAllZan'");

        view = (View) finder.findRequiredView(source, R.id.find_iv_v, "field 'findIvV'");
        target.findIvV = (ImageView) finder.castView(view, R.id.find_iv_v,
                "field 'findIvV'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field set in bind, so the holder drops all of its view references.
        target.findAvtor = null;
        target.findTvNickname = null;
        target.findIvSexSign = null;
        target.findLlLable = null;
        target.findTvAttention = null;
        target.findTvTitle = null;
        target.findPicGridview = null;
        target.findIvSinglePhoto = null;
        target.find_tv_time = null;
        target.find_tv_zan = null;
        target.ll_already_zan = null;
        target.ll_find_zan = null;
        target.find_rel_zan = null;
        target.find_iv_zan = null;
        target.find_rel_share = null;
        target.find_iv_share = null;
        target.findTvDiscuss = null;
        target.findRelDiscuss = null;
        target.findIvAllZan = null;
        target.findIvV = null;
    }
}
