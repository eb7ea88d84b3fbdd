/*
 * Binds visiting doctors to a BaseQuickAdapter list through data binding. getItemView inflates
 * each row with DataBindingUtil and stores the binding in the view's tag. convert reads the
 * binding back under the same id, then sets the doctor's name and head image.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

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
import com.obtatro.webapp.databinding.ItemSittingdoctorBinding;
import com.obtatro.webapp.fastandroid.view.MyViewHolder;
import com.obtatro.webapp.health.home.familydoctor.module.VisitDoctorModel;

import java.util.List;

public class SittingDoctorAdapter extends BaseQuickAdapter<VisitDoctorModel, MyViewHolder> {
    public SittingDoctorAdapter(@Nullable List<VisitDoctorModel> data) {
        super(R.layout.item_sittingdoctor, data);
    }

    @Override
    protected void convert(MyViewHolder holder, VisitDoctorModel item) {
        ViewDataBinding binding = holder.getBinding(R.id.BaseQuickAdapter_databinding_support);
        // Flushes pending binding work before the fields are set directly on the generated views.
        binding.executePendingBindings();
        ItemSittingdoctorBinding mbinding = (ItemSittingdoctorBinding) binding;
        mbinding.patientName.setText(item.getDoctorName());
        // The photo value is loaded as given, with no base URL added. ic_no_head shows while
        // loading and on failure.
        Glide.with(mContext)
                .load(item.getDoctorPhoto())
                .placeholder(R.mipmap.ic_no_head)
                .error(R.mipmap.ic_no_head)
                .into(mbinding.itemDoctorHead);

    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view;
        // A null binding means the layout is not a data binding layout. The row then falls back to
        // the base inflation, and no binding is stored in the tag.
        if (binding == null) {
            view = super.getItemView(layoutResId, parent);
        } else {
            view = binding.getRoot();
            AutoUtils.auto(view);
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        }
        return view;
    }
}
