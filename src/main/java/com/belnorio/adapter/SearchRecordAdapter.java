/*
 * Shows saved search terms for a SeacherActivity, one per row with a delete icon. addData replaces
 * the rows with the given array. Tapping a row's delete icon removes that term and writes the
 * remaining terms back through SharedPreferencesUtils as one comma-joined string. When no terms
 * remain, it instead writes null for that key and asks the activity to hide its record section.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.SeacherActivity;
import com.belnorio.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordAdapter extends BaseAdapter {
    public List<String> mData = new ArrayList<>();
    /**
     * Used only to call hideLLRecord once the last term is deleted.
     */
    private final SeacherActivity seacherActivity;


    public SearchRecordAdapter(SeacherActivity seacherActivity) {
        this.seacherActivity = seacherActivity;
    }

    public void addData(String[] stringDatas) {
        //先清空再添加，避免重复
        mData.clear();
        for (String stringData : stringDatas) {
            mData.add(stringData);
        }
        notifyDataSetChanged();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.search_record_lv_item, null);
        }

        TextView tv_record_value = (TextView) convertView.findViewById(R.id.tv_record_value);
        ImageView iv_delete_record = (ImageView) convertView.findViewById(R.id.iv_delete_record);
        tv_record_value.setText(mData.get(position));
        // A new listener is set on every bind and captures that bind's position. The
        // notifyDataSetChanged after each removal rebinds the rows, so the positions stay current.
        iv_delete_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(position);
                //进行缓存操作 用逗号分割
                if (mData.size() == 0){
                    seacherActivity.hideLLRecord();
                    //清空搜索记录缓存
                    SharedPreferencesUtils.savaStringData("http://api.app-search.example/v1/search_word",null);
                    notifyDataSetChanged();
                }else {

                    // Joins the terms with commas and no trailing comma; for example, deleting b
                    // from a, b, c stores a,c.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < mData.size() - 1; i++ ){
                        sb.append(mData.get(i)).append(",");
                    }
                    sb.append(mData.get(mData.size() - 1));
                    SharedPreferencesUtils.savaStringData("http://api.app-search.example/v1/search_word", sb.toString());

                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Only the in-memory rows are emptied; the stored terms are not touched here.
        mData.clear();
        notifyDataSetChanged();
    }

}
