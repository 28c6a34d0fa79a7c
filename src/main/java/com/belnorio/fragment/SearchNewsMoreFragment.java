/*
 * Shows the news results of a full search. It asks the base class for type 2, parses each page
 * into a SearchNewsMoreBean and appends the rows to mData, which the adapter reads. A refresh
 * replaces the rows and a load-more extends them. Tapping a row opens a web view screen with that
 * row's link, title and image.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.WebViewShowActivity;
import com.belnorio.bean.SearchNewsMoreBean;
import com.belnorio.bean.SearchResultBean;
import com.belnorio.utils.GsonTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的全部资讯
 */
@SuppressLint("ValidFragment")
public class SearchNewsMoreFragment extends SearchMoreFragment {
    /**
     * The one backing list for both the adapter and the click lookups, so a list position is also
     * an index into it.
     */
    private List<SearchResultBean.DataBean.NewsListBean> mData = new ArrayList<>();

    public SearchNewsMoreFragment(String kw) {
        super(kw);
    }

    @Override
    protected int type() {
        // Type 2 selects news in the search_all request.
        return 2;
    }

    @Override
    protected int totalPage(Object obj) {
        // Casts obj to a SearchNewsMoreBean and reads total_page from its data; any other type
        // fails the cast.
        return ((SearchNewsMoreBean) obj).getData().getTotal_page();
    }

    @Override
    public BaseAdapter getListAdapter() {
        return new NewsAdapter();
    }

    @Override
    public Object parseData(String result) {
        return GsonTools.changeGsonToBean(result, SearchNewsMoreBean.class);
    }

    @Override
    public void updateAdapter(Object obj) {
        // The base onRefresh sets isRefreshData, so a refresh clears the old rows before the new
        // first page is added; after a load-more it is false and pages accumulate.
        if (isRefreshData) {
            mData.clear();
        }
        // An empty page adds nothing but still notifies the adapter.
        mData.addAll(((SearchNewsMoreBean) obj).getData().getData_list());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mData directly, matching the adapter's getItem.
        SearchResultBean.DataBean.NewsListBean news = mData.get(position);
        Intent intent = new Intent(getActivity(), WebViewShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("link", news.getLink());
        bundle.putString("title", news.getTitle());
        bundle.putString("image", news.getImage());
        // The link, title and image are nested in a Bundle under the key bundle, not passed as
        // top-level extras.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private class NewsAdapter extends BaseAdapter {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.search_result_lv_item_activi, null);
                // News rows reuse the activity row layout, so its price view is hidden. INVISIBLE
                // keeps the view's space so rows line up, and this runs only on inflate because
                // recycled views were already hidden.
                convertView.findViewById(R.id.tv_price).setVisibility(View.INVISIBLE);
            }
            SearchResultBean.DataBean.NewsListBean news = mData.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(news.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(news.getSubtitle());
            // The thumbnail uses head_image, while a click passes image, so the two can differ.
            Glide.with(parent.getContext()).load(news.getHead_image()).asBitmap().fitCenter()
                    .into((ImageView) convertView.findViewById(R.id.head_image));
            return convertView;
        }
    }
}
