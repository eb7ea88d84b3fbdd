/*
 * Shows family members in a popup list and lets the user pick which of them join one signing
 * service package. Selection lives in mSelectArr, keyed by row position, and the chosen models are
 * also kept in xzry. The constructor first restores earlier picks from detailsList. Each toggle
 * rewrites the package's entry in detailsList, then updates the selected count, total amount and
 * count text on pack and refreshes both the package adapter and this list. detailsList, pack and
 * both adapters belong to the caller and are changed in place.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnelModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningServicePack;

import java.util.ArrayList;
import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class PopupwindowAdapter extends BaseAdapter {

    private Context mContext;
    private List<FamilyPersonnelModel> list;
    /**
     * Maps row position to a selected flag; positions never stored read as false.
     */
    private SparseBooleanArray mSelectArr;
    /**
     * Selected members in the order they were picked; the details entry for this package is given
     * this list.
     */
    private ArrayList<FamilyPersonnelModel> xzry = new ArrayList<>();
    private List<SigningDetailsModel> detailsList;
    private SigningServicePack pack;
    private SigningAdapter adapter;
    /**
     * Multiplies the package price to give the total; each toggle moves it by one from its
     * starting value.
     */
    private int selectedCount = 0;
    private SigningDetailsAdapter details;
    public PopupwindowAdapter(Context mContext,List<FamilyPersonnelModel> list, SigningServicePack pack, SigningAdapter adapter,List<SigningDetailsModel> detailsList,SigningDetailsAdapter details){
        this.mContext = mContext;
        this.list = list;
        mSelectArr = new SparseBooleanArray();
        this.pack = pack;
        this.adapter = adapter;
        this.detailsList = detailsList;
        this.details = details;
        // Runs at once so members already stored for this package start out selected.
        personnelDisplay();
    }
    /**
     * Matches the package by name and members by user_name. Each match selects the row and adds it
     * to xzry. selectedCount is set to the size of the stored entry, e.g. 2 stored names gives
     * selectedCount 2.
     */
    public void personnelDisplay(){
        for (SigningDetailsModel model:detailsList) {
            // Entries are matched by package name; the package id is only written when setValue
            // creates a new entry.
            if(pack.getPgeName().equals(model.getPgename())){
                for(int i = 0;i<list.size();i++){
                    for (int j = 0;j<model.getData().size();j++){
                        if(model.getData().get(j).getUser_name().equals(list.get(i).getUser_name())){
                            mSelectArr.put(i,true);
                            xzry.add(list.get(i));
                            selectedCount = model.getData().size();
                        }
                    }
                }
            }
        }
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept on the row tag so recycled rows skip the view lookups.
     */
    static class ViewHolder{
        ImageView rytx_iv;
        TextView ryxm_tv;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jtqy_popupwindow,null);
            viewHolder.rytx_iv = (ImageView) convertView.findViewById(R.id.rytx_iv);
            viewHolder.ryxm_tv = (TextView) convertView.findViewById(R.id.ryxm_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A selected row shows a fixed selected icon. Other rows load the member photo from
        // lanImgUrl with memory and disk caching turned off, so the avatar is fetched afresh on
        // each bind.
        if (mSelectArr.get(position)) {
            Glide.with(mContext).load(R.mipmap.user_sel).into(viewHolder.rytx_iv);
        } else {
            Glide.with(mContext).load(UriHelper.lanImgUrl +list.get(position).getUser_img()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.user).error(R.mipmap.user).into(viewHolder.rytx_iv);
        }
        viewHolder.ryxm_tv.setText(list.get(position).getUser_name());

        // Only a tap on the avatar, not on the whole row, toggles the member.
        viewHolder.rytx_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMember(position);
            }
        });
        return convertView;
    }
    /**
     * Toggles one member. The selection and xzry change first, then setValue syncs the details
     * list. After that selectedCount and the package fields update and both adapters refresh. E.g.
     * price 120 with selectedCount going from 2 to 3 sets jsje "360" and xzry "3".
     */
    public void toggleMember(int position) {
        if (mSelectArr.get(position)) {
            mSelectArr.put(position,false);
            // remove(Object) drops the first element equal to this row's model.
            xzry.remove(list.get(position));
            setValue();
            selectedCount--;
            pack.setJsje(""+pack.getSumPrice()*selectedCount);
            pack.setXzry(""+selectedCount);
            adapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }else{
            mSelectArr.put(position,true);
            xzry.add(list.get(position));
            setValue();
            selectedCount++;
            pack.setJsje(""+pack.getSumPrice()*selectedCount);
            pack.setXzry(""+selectedCount);
            adapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }
    /**
     * Writes the current xzry into detailsList. It creates an entry for the package when none
     * exists. Otherwise it replaces the matching entry's members, or removes that entry when no
     * member is left. The details adapter is refreshed in both branches.
     */
    public void setValue(){
        if(noDetailsForPack() == true){
            // A new entry takes its name and id from pack; e.g. picking the first member of a
            // package that has no entry adds one entry holding that one member.
            SigningDetailsModel model = new SigningDetailsModel();
            model.setPgename(pack.getPgeName());
            model.setPgeId(pack.getId());
            model.setData(xzry);
            detailsList.add(model);
            details.notifyDataSetChanged();
        }else{
            for (int i = 0;i<detailsList.size();i++) {
                if(pack.getPgeName().equals(detailsList.get(i).getPgename())){
                    if(xzry.size() == 0){
                        detailsList.remove(detailsList.get(i));
                    }else{
                        detailsList.get(i).setData(xzry);
                    }
                }
            }
            details.notifyDataSetChanged();
        }
    }
    // True when no details entry exists yet for the current package
    public boolean noDetailsForPack(){
        // Starts true so an empty detailsList reports no entry; the loop stops at the first name
        // match.
        boolean judge = true ;
        for (SigningDetailsModel model:detailsList) {
            if(pack.getPgeName().equals(model.getPgename())){
                judge = false;
                break;
            }else{
                judge = true;
            }
        }
        return judge;
    }
}
