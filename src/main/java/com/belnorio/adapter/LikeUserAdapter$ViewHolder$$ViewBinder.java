/*
 * Binds the views of a LikeUserAdapter row to its ViewHolder fields in ButterKnife's binder form.
 * ButterKnife.bind, called in the ViewHolder constructor, finds this class by its name. bind then
 * looks up each id in the row and casts the view into its field, and unbind sets the same fields
 * back to null.
 */
package com.belnorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.CircleImageView;

public class LikeUserAdapter$ViewHolder$$ViewBinder<T extends LikeUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the row layout; the quoted field name
        // goes into that error message.
        view = finder.findRequiredView(source, R.id.find_avtor, "field 'findAvtor'");
        target.findAvtor = finder.castView(view, R.id.find_avtor, "field 'findAvtor'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.find_tv_attention, "field 'findTvAttention'");
        target.findTvAttention = finder.castView(view, R.id.find_tv_attention, "field 'findTvAttention'");
        view = finder.findRequiredView(source, R.id.iv_v, "field 'iv_v'");
        target.iv_v =  finder.castView(view, R.id.iv_v, "field 'iv_v'");
    }

    @Override
    public void unbind(T target) {
        target.findAvtor = null;
        target.tvNickname = null;
        target.tvSign = null;
        target.findTvAttention = null;
        target.iv_v=null;
    }
}
