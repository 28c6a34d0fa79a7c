/*
 * Connects a FindItemAdapter.ViewHolder to the views of one list row. bind looks up each of twenty
 * ids inside the row source through the ButterKnife finder, casts the found view to the type of
 * the matching holder field and stores it there. unbind sets the same twenty fields back to null.
 * ButterKnife finds this class by the holder's class name with $$ViewBinder appended. The ids,
 * field names and field types here must therefore stay in step with the row layout and with the
 * ViewHolder declaration.
 */
package com.belnorio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belnorio.R;

/**
 * ButterKnife使用:    用于得到 注释  针对  ViewHolder  模式的
 */
public class FindItemAdapter$ViewHolder$$ViewBinder<T extends FindItemAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every field is required. findRequiredView fails with an error that quotes the field
     * description when an id is missing from source, so a layout lacking any one of these ids
     * cannot be bound. castView fails the same way when the found view is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup and only carries the found view from
        // findRequiredView to castView.
        View view;
        // source is the row view that the ViewHolder constructor passes to ButterKnife.bind, and
        // every id is searched inside it.
        view = finder.findRequiredView(source, R.id.find_avtor, "field 'findAvtor'");
        // castView takes its target type from the field being assigned. The view at find_avtor
        // must be a CircleImageView and the one at find_pic_gridview a MyGridView.
        target.findAvtor = finder.castView(view, R.id.find_avtor,
                "field 'findAvtor'");

        view = finder.findRequiredView(source, R.id.find_tv_nickname, "field 'findTvNickname'");
        target.findTvNickname = finder.castView(view, R.id.find_tv_nickname,
                "field 'findTvNickname'");

        view = finder.findRequiredView(source, R.id.find_iv_sex_sign, "field 'findIvSexSign'");
        target.findIvSexSign = finder.castView(view, R.id.find_iv_sex_sign,
                "field 'findIvSexSign'");

        view = finder.findRequiredView(source, R.id.find_ll_lable, "field 'findLlLable'");
        target.findLlLable = finder.castView(view, R.id.find_ll_lable,
                "field 'findLlLable'");

        view = finder.findRequiredView(source, R.id.find_tv_attention, "field 'findTvAttention'");
        target.findTvAttention = finder.castView(view, R.id.find_tv_attention,
                "field 'findTvAttention'");

        view = finder.findRequiredView(source, R.id.find_tv_title, "field 'findTvTitle'");
        target.findTvTitle = finder.castView(view, R.id.find_tv_title,
                "field 'findTvTitle'");

        view = finder.findRequiredView(source, R.id.find_pic_gridview, "field 'findPicGridview'");
        target.findPicGridview = finder.castView(view, R.id.find_pic_gridview,
                "field 'findPicGridview'");

        view = finder.findRequiredView(source, R.id.find_iv_single_photo, "field 'findIvSinglePhoto'");
        target.findIvSinglePhoto = finder.castView(view, R.id.find_iv_single_photo,
                "field 'findIvSinglePhoto'");

        // From here on the descriptions use the snake_case field names exactly as declared, so
        // each error text still names the holder field it reports.
        view = finder.findRequiredView(source, R.id.find_tv_time, "field 'find_tv_time'");
        target.find_tv_time = finder.castView(view, R.id.find_tv_time,
                "field 'find_tv_time'");

        view = finder.findRequiredView(source, R.id.find_tv_zan, "field 'find_tv_zan'");
        target.find_tv_zan = finder.castView(view, R.id.find_tv_zan,
                "field 'find_tv_zan'");

        view = finder.findRequiredView(source, R.id.ll_already_zan, "field 'll_already_zan'");
        target.ll_already_zan = finder.castView(view, R.id.ll_already_zan,
                "field 'll_already_zan'");

        view = finder.findRequiredView(source, R.id.ll_find_zan, "field 'll_find_zan'");
        target.ll_find_zan = finder.castView(view, R.id.ll_find_zan,
                "field 'll_find_zan'");

        view = finder.findRequiredView(source, R.id.find_rel_zan, "field 'find_rel_zan'");
        target.find_rel_zan = finder.castView(view, R.id.find_rel_zan,
                "field 'find_rel_zan'");

        view = finder.findRequiredView(source, R.id.find_iv_zan, "field 'find_iv_zan'");
        target.find_iv_zan = finder.castView(view, R.id.find_iv_zan,
                "field 'find_iv_zan'");

        view = finder.findRequiredView(source, R.id.find_rel_share, "field 'find_rel_share'");
        target.find_rel_share = finder.castView(view, R.id.find_rel_share,
                "field 'find_rel_share'");

        view = finder.findRequiredView(source, R.id.find_iv_share, "field 'find_iv_share'");
        target.find_iv_share = finder.castView(view, R.id.find_iv_share,
                "field 'find_iv_share'");

        view = finder.findRequiredView(source, R.id.find_tv_discuss, "field 'findTvDiscuss'");
        target.findTvDiscuss = finder.castView(view, R.id.find_tv_discuss,
                "field 'findTvDiscuss'");

        view = finder.findRequiredView(source, R.id.find_rel_discuss, "field 'findRelDiscuss'");
        target.findRelDiscuss = finder.castView(view, R.id.find_rel_discuss,
                "field 'findRelDiscuss'");

        view = finder.findRequiredView(source, R.id.find_iv_all_zan, "field 'findIvAllZan'");
        target.findIvAllZan = finder.castView(view, R.id.find_iv_all_zan,
                "field 'findIvAllZan'");

        view = finder.findRequiredView(source, R.id.find_iv_v, "field 'findIvV'");
        target.findIvV = finder.castView(view, R.id.find_iv_v,
                "field 'findIvV'");
    }

    /**
     * Clears every reference that bind set, in the same order, so the holder stops pointing at the
     * row views. The holder must be bound again before any of these fields is read.
     */
    @Override
    public void unbind(T target) {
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
