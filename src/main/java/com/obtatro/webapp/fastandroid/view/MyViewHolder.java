/*
 * Wraps a RecyclerView item view together with a data binding, which is either set through the
 * setter or looked up from the item view's tag under a key the caller gives.
 */
package com.obtatro.webapp.fastandroid.view;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.recycleview.abslistview.BaseViewHolder;

/**
 * 普通recyclerView 的ViewHolder
 */
public class MyViewHolder extends BaseViewHolder {


    private ViewDataBinding mBinding;

    public ViewDataBinding getBinding() {
        return mBinding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.mBinding = binding;
    }

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null when nothing is tagged under typeid, and the cast throws if the tag holds
     * another type.
     */
    public ViewDataBinding getBinding(int typeid) {
        return (ViewDataBinding) itemView.getTag(typeid);
    }
}
