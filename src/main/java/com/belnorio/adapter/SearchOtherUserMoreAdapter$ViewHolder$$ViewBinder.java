/*
 * Fills a SearchOtherUserMoreAdapter.ViewHolder's avatar, nickname, signature and follow-button
 * fields from a user row, and clears them again. bind finds each id under the source view through
 * ButterKnife's Finder and casts it to the field's type: a CircleImageView for the avatar and
 * TextViews for the rest. unbind nulls the four fields.
 */
package com.belnorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.CircleImageView;

public class SearchOtherUserMoreAdapter$ViewHolder$$ViewBinder<T extends SearchOtherUserMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id here is required, so the like_user_item_listview row that the adapter inflates
        // must contain all four.
        view = finder.findRequiredView(source, R.id.find_avtor, "field 'findAvtor'");
        target.findAvtor = finder.castView(view, R.id.find_avtor, "field 'findAvtor'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.find_tv_attention, "field 'findTvAttention'");
        target.findTvAttention = finder.castView(view, R.id.find_tv_attention, "field 'findTvAttention'");

    }

    @Override
    public void unbind(T target) {
        target.findAvtor = null;
        target.tvNickname = null;
        target.tvSign = null;
        target.findTvAttention = null;
    }
}
