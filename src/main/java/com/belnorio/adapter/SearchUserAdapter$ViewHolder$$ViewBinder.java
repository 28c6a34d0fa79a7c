/*
 * Looks up the four views of a search-user row by id in the source and assigns them, each cast to
 * its field's type, to the holder's fields; unbind sets those same fields back to null.
 */
package com.belnorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorio.R;
import com.belnorio.view.CircleImageView;

public class SearchUserAdapter$ViewHolder$$ViewBinder<T extends SearchUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * ButterKnife's findRequiredView throws if the id is not found, and the quoted field name goes
     * into the message. A layout missing any of the four views therefore fails while binding, not
     * later when the holder is used.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_avtor, "field 'findAvtor'");
        target.findAvtor = finder.castView(view, R.id.find_avtor, "field 'findAvtor'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.find_tv_attention, "field 'findTvAttention'");
        target.findTvAttention = finder.castView(view, R.id.find_tv_attention, "field 'findTvAttention'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views, so it must cover every
     * field that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.findAvtor = null;
        target.tvNickname = null;
        target.tvSign = null;
        target.findTvAttention = null;
    }
}
