/*
 * Shows a list of contacts, each row with name, phone number and ID card number, and, when type is
 * 1, a checkbox per row for picking several. mData holds the rows and cbMap holds the checked
 * ones, keyed by row index. The checkbox listener in getView fills cbMap, getCBcheckData turns it
 * into a list, and deleteItem removes a row and shifts the keys below it. Each row's edit icon
 * starts AddContactActivity from the hosting CommonContactActivity, with the row's fields and
 * index as extras and request code 100, so the result comes back to that activity's
 * onActivityResult.
 */
package com.belnorio.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorio.AddContactActivity;
import com.belnorio.CommonContactActivity;
import com.belnorio.R;
import com.belnorio.bean.ContactInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonAcontactAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own rows: the constructor and setData copy the given list's entries in,
     * so later changes to the caller's list show only after setData.
     */
    List<ContactInfoBean.DataBean.AddressListBean> mData=new ArrayList<>();
    /**
     * Keys are the checked rows' positions, kept in step by deleteItem; values are the row beans
     * from mData.
     */
    private Map<Integer,ContactInfoBean.DataBean.AddressListBean> cbMap=new HashMap<>();
    /**
     * Reused by getCBcheckData, which clears and refills it, so every call hands back this same
     * list object and a list kept from an earlier call changes too.
     */
    private List cbData=new ArrayList();
    private static final int EDIT_BTN_CLICK_REQUEST_CODE=100;
    /**
     * 0 hides each row's checkbox; 1 shows it and records checks in cbMap; any other value leaves
     * the checkbox as the layout or the recycled row had it.
     */
    private final int type;
    private final CommonContactActivity commonContactActivity;

    public CommonAcontactAdapter(CommonContactActivity commonContactActivity,List<ContactInfoBean.DataBean.AddressListBean> address_list, int type) {
        this.commonContactActivity = commonContactActivity;
        mData.addAll(address_list);
        this.type=type;
        notifyDataSetChanged();
    }
    /**
     * Replaces the rows and redraws; cbMap is not touched, so a check stays on whatever row now
     * sits at that position.
     */
    public void setData(List<ContactInfoBean.DataBean.AddressListBean> address_list){
        mData.clear();
        mData.addAll(address_list);
        notifyDataSetChanged();
    }

    /**
     * Empties mData without calling notifyDataSetChanged and without touching cbMap; the list
     * keeps showing the old rows until the next redraw.
     */
    public void clearData(){
        mData.clear();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Inflates only when no recycled row is given; otherwise the recycled view is refilled
        // below.
        if(convertView==null){
            convertView=View.inflate(parent.getContext(), R.layout.item_add_con,null);
        }
        ViewHolder holder=ViewHolder.getHolder(convertView);
        final ContactInfoBean.DataBean.AddressListBean addressListBean = mData.get(position);
        holder.name.setText(addressListBean.getTruename());
        holder.phone.setText("手机号："+addressListBean.getTel()+"");
        holder.idcard.setText("身份证："+addressListBean.getIdcard());
        if(type==0){
            holder.checkBox.setVisibility(View.INVISIBLE);
        }else if(type==1){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // position is the value captured at this bind, and cbMap keys are row
                        // indexes, which is why deleteItem has to renumber them.
                        cbMap.put(position,mData.get(position));
                    }else{
                        if(cbMap.get(position)!=null){
                            cbMap.remove(position);
                        }
                    }
                }
            });
            // Set after the new listener, so a recycled row shows this row's own choice.
            holder.checkBox.setChecked(cbMap.containsKey(position));
        }
        // A new listener is set on every bind, so a recycled row's edit icon acts on the bean
        // bound now, not the one it showed before.
        holder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(parent.getContext(),AddContactActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("name",addressListBean.getTruename());
                intent.putExtra("id",addressListBean.getId());
                intent.putExtra("sex",addressListBean.getSex());
                intent.putExtra("phone",addressListBean.getTel());
                intent.putExtra("idtype",addressListBean.getSelect());
                intent.putExtra("idcard",addressListBean.getIdcard());
                // The row's index into mData at bind time.
                intent.putExtra("position", position);
                commonContactActivity.startActivityForResult(intent,EDIT_BTN_CLICK_REQUEST_CODE);
            }
        });
        return convertView;
    }

    /**
     * Entries are added in HashMap iteration order of the Integer keys, not in the order the boxes
     * were checked. Each call returns the current choice alone.
     */
    public List getCBcheckData() {
        cbData.clear();
        for (int i : cbMap.keySet()) {
            cbData.add(cbMap.get(i));
        }

        return cbData;
    }

    /**
     * Removes by index; a position outside 0..size-1 throws IndexOutOfBoundsException. A check
     * on the removed row goes with it, and the checks below it move up one position.
     */
    public void deleteItem(int position) {
        mData.remove(position);
        // Builds a new key map: with checks at 1, 3 and 5, deleteItem(3) drops key 3, keeps 1 and
        // turns 5 into 4, giving {1, 4}.
        Map<Integer,ContactInfoBean.DataBean.AddressListBean> kept=new HashMap<>();
        for (int i : cbMap.keySet()) {
            if (i != position) {
                kept.put(i > position ? i - 1 : i, cbMap.get(i));
            }
        }
        cbMap=kept;
        notifyDataSetChanged();
    }

    static class ViewHolder{
        TextView name;
        TextView phone;
        ImageView change;
        TextView idcard;
        CheckBox checkBox;

        public static ViewHolder getHolder(View convertView) {
            // The holder lives in the row's tag, so findViewById runs only once per inflated row
            // and recycled rows reuse those lookups.
            ViewHolder holder=(ViewHolder)convertView.getTag();
            if(holder==null){
                holder=new ViewHolder();
                holder.name= (TextView) convertView.findViewById(R.id.item_add_con_name);
                holder.phone= (TextView) convertView.findViewById(R.id.item_add_con_phone);
                holder.change= (ImageView) convertView.findViewById(R.id.item_add_con_change);
                holder.idcard= (TextView) convertView.findViewById(R.id.item_add_con_idcard);
                holder.checkBox= (CheckBox) convertView.findViewById(R.id.item_add_con_checkbox);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
