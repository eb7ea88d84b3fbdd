/*
 * Fills the rows of a popup list of family members using data binding. getItemView inflates each
 * row through DataBindingUtil and stores the binding in the row's tag under the
 * BaseQuickAdapter_databinding_support key. convert reads the binding back under the same key,
 * then sets the member's name and loads the head image. When the layout yields no binding,
 * getItemView falls back to the base class view and sets no tag.
 */
package com.obtatro.webapp.health.home.health_monitoring.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.recycleview.abslistview.BaseQuickAdapter;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ItemPopupwindowBinding;
import com.obtatro.webapp.fastandroid.view.MyViewHolder;
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnelModel;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class FamilyPersonnelPopupWindowAdapter extends BaseQuickAdapter<FamilyPersonnelModel, MyViewHolder> {

    private Context mContext;

    public FamilyPersonnelPopupWindowAdapter(@Nullable List<FamilyPersonnelModel> data, Context context) {
        super(R.layout.item_popupwindow, data);
        this.mContext = context;
    }

    @Override
    protected void convert(MyViewHolder holder, FamilyPersonnelModel item) {
        ViewDataBinding binding = holder.getBinding(R.id.BaseQuickAdapter_databinding_support);
        // Applies any queued binding updates immediately, before the views are set directly below.
        binding.executePendingBindings();

        ItemPopupwindowBinding mbinding = (ItemPopupwindowBinding) binding;
        mbinding.patientName.setText(item.getUser_name());

        // The image URL is the userImgUrl prefix joined to the item's image name; the head mipmap
        // shows while loading and also when loading fails.
        Glide.with(mContext).load(UriHelper.userImgUrl + item.getUser_img())
                .placeholder(R.mipmap.head).error(R.mipmap.head)
                .into(mbinding.patienthHead);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view;
        // DataBindingUtil.inflate returns null when the layout is not a data binding layout.
        if (binding == null) {
            view = super.getItemView(layoutResId, parent);
        } else {
            view = binding.getRoot();
            AutoUtils.auto(view);
            // This tag key must match the one convert uses in holder.getBinding.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        }
        return view;
    }
}
