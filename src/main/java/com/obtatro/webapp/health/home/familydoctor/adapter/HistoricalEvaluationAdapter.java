/*
 * Shows a list of past service evaluations. Each row reads one EvaluationService through a
 * ViewHolder cached on the row's tag. The row shows the nested user's photo and name, the service
 * content, date and method behind fixed labels, a star rating mapped from the text grade, and the
 * comment. Every row is marked as already evaluated.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationService;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class HistoricalEvaluationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and indexed by position; getView reads photo and name through each entry's
     * getUser().
     */
    private List<EvaluationService> list;
    public HistoricalEvaluationAdapter(Context mContext,List<EvaluationService> list){
        this.mContext = mContext;
        this.list = list;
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
     * Cached on the row's tag so recycled rows reuse the looked-up views.
     */
    static class ViewHolder{
        RoundImageView ystx_iv;
        TextView ysxm_tv;
        TextView fvmc_tv;
        TextView fwrq_tv;
        TextView  fwfs_tv;
        RatingBar xjpj_rb;
        TextView tz_tv;
        TextView lspj_tv;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_historicalevaluation_adapter,null);
            viewHolder.ystx_iv = (RoundImageView) convertView.findViewById(R.id.ystx_iv);
            viewHolder.ysxm_tv = (TextView) convertView.findViewById(R.id.ysxm_tv);
            viewHolder.fvmc_tv = (TextView) convertView.findViewById(R.id.fvmc_tv);
            viewHolder.fwrq_tv = (TextView) convertView.findViewById(R.id.fwrq_tv);
            viewHolder.fwfs_tv = (TextView) convertView.findViewById(R.id.fwfs_tv);
            viewHolder.xjpj_rb = (RatingBar) convertView.findViewById(R.id.xjpj_rb);
            viewHolder.tz_tv = (TextView) convertView.findViewById(R.id.tz_tv);
            viewHolder.lspj_tv = (TextView) convertView.findViewById(R.id.lspj_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The head image is shown while loading and also when the photo fails to load.
        Glide.with(mContext).load(UriHelper.imgUrl+list.get(position).getUser().getPhoto()).placeholder(R.mipmap.head).error(R.mipmap.head).into(viewHolder.ystx_iv);
        viewHolder.ysxm_tv.setText(list.get(position).getUser().getName());
        // The content line shows the pgeId value after its label, as stored.
        viewHolder.fvmc_tv.setText("服务内容:"+list.get(position).getPgeId());
        // An empty service date clears the line rather than leaving a bare label; clearing also
        // wipes the text a recycled row carried.
        if(!"".equals(list.get(position).getService())){
            viewHolder.fwrq_tv.setText("服务日期:"+list.get(position).getService());
        }else{
            viewHolder.fwrq_tv.setText("");
        }

        viewHolder.fwfs_tv.setText("服务方式:"+list.get(position).getServiceResult());
        // Maps the text grade to stars: satisfied 3, average 2, dissatisfied 1. Any other value
        // shows no stars.
        viewHolder.xjpj_rb.setRating(0F);
        if(!"".equals(list.get(position).getEvaluationGrade())){
            if("满意".equals(list.get(position).getEvaluationGrade())){
                viewHolder.xjpj_rb.setRating(3.0F);
            }else if("一般".equals(list.get(position).getEvaluationGrade())){
                viewHolder.xjpj_rb.setRating(2.0F);
            }else if("不满意".equals(list.get(position).getEvaluationGrade())){
                viewHolder.xjpj_rb.setRating(1.0F);
            }
        }
        // Fixed text: every row in this list reads as evaluated.
        viewHolder.tz_tv.setText("已评价");
        viewHolder.lspj_tv.setText(list.get(position).getEvaluationComment());
        return convertView;
    }
}
