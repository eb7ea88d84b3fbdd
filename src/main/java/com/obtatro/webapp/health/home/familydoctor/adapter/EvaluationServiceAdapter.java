package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationService;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

/**
 * 类描述：评价服务列表
 */
public class EvaluationServiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvaluationService> list;
    private MyFamilyMemberListener myFamilyMemberListener;
    /**
     * xjpj holds the rating of the row being submitted in String form, for example 3.5f becomes
     * "3.5". It is "0" when that row has no rating.
     */
    String xjpj="0";
    String pjnr="";

    public EvaluationServiceAdapter(Context mContext,List<EvaluationService> list){
        this.mContext=mContext;
        this.list=list;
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
     * position is final because the listeners created below capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.activity_evaluationservice_home,null);
            viewHolder.ystx_iv=(RoundImageView)convertView.findViewById(R.id.ystx_iv);
            viewHolder.ysxm_tv=(TextView)convertView.findViewById(R.id.ysxm_tv);
            viewHolder.fvmc_tv=(TextView)convertView.findViewById(R.id.fvmc_tv);
            viewHolder.fwfs_tv=(TextView)convertView.findViewById(R.id.fwfs_tv);
            viewHolder.fwrq_tv=(TextView)convertView.findViewById(R.id.fwrq_tv);
            viewHolder.xjpj_rb=(RatingBar)convertView.findViewById(R.id.xjpj_rb);
            viewHolder.tz_tv=(TextView)convertView.findViewById(R.id.tz_tv);
            viewHolder.pjnr_et=(EditText)convertView.findViewById(R.id.pjnr_et);
            viewHolder.qdpj_tv=(TextView)convertView.findViewById(R.id.qdpj_tv);

            viewHolder.xqpj_ll=(LinearLayout)convertView.findViewById(R.id.xqpj_ll);


            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // The user's photo path is appended to a fixed base address. Both the placeholder and the
        // load error show the default head image.
        Glide.with(mContext).load(UriHelper.imgUrl+ list.get(position).getUser().getPhoto()).placeholder(R.mipmap.bg_doctor_head_default).error(R.mipmap.bg_doctor_head_default).into(viewHolder.ystx_iv);

        viewHolder.ysxm_tv.setText(list.get(position).getUser().getName());
        viewHolder.fvmc_tv.setText("服务内容："+list.get(position).getPgeId());
        viewHolder.fwfs_tv.setText("服务方式："+list.get(position).getServiceResult());

        // The date line is set only when getService is not "", and cleared otherwise.
        if(!"".equals(list.get(position).getService())){
            viewHolder.fwrq_tv.setText("服务日期："+list.get(position).getService());
        }else{
            viewHolder.fwrq_tv.setText("");
        }

        // Listeners are replaced on every bind because a recycled view may now show a different
        // item. The rating given on a row is kept in its item's evaluationGrade, so the bar shows
        // the rating of the item bound now; the old listener is taken off before the bar is set.
        viewHolder.xjpj_rb.setOnRatingBarChangeListener(null);
        viewHolder.xjpj_rb.setRating(TextUtils.isEmpty(list.get(position).getEvaluationGrade()) ? 0 : Float.parseFloat(list.get(position).getEvaluationGrade()));
        viewHolder.xjpj_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                list.get(position).setEvaluationGrade(String.valueOf(rating));
            }
        });

        // The open or closed state of the panel lives in the item's showflg, not in the view, so
        // it survives recycling. An open panel moves focus to pjnr_et.
        if(list.get(position).getShowflg()){
            viewHolder.xqpj_ll.setVisibility(View.VISIBLE);
            viewHolder.pjnr_et.setFocusable(true);
            viewHolder.pjnr_et.setFocusableInTouchMode(true);
            viewHolder.pjnr_et.requestFocus();
        }else{
            viewHolder.xqpj_ll.setVisibility(View.GONE);
        }

        // Toggles the item's flag and redraws all rows, and the redraw applies the new visibility.
        viewHolder.tz_tv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                list.get(position).setShowflg(!(list.get(position).getShowflg()));
                EvaluationServiceAdapter.this.notifyDataSetChanged();
            }

        });

        viewHolder.qdpj_tv.setOnClickListener(new View.OnClickListener() {//确定评价
            @Override
            public void onClick(View v) {

                // The trimmed text is read at tap time from the row's own EditText, and the score
                // from the row's own item.
                pjnr=viewHolder.pjnr_et.getText().toString().trim();
                xjpj=TextUtils.isEmpty(list.get(position).getEvaluationGrade()) ? "0" : list.get(position).getEvaluationGrade();

                // setMyFamilyMemberListener must have been called before a tap.
                myFamilyMemberListener.submit(list.get(position).getId(),xjpj,pjnr);
            }
        });



        return convertView;
    }

    static class ViewHolder{
        RoundImageView ystx_iv;
        TextView ysxm_tv;
        TextView fvmc_tv;
        TextView fwfs_tv;
        TextView fwrq_tv;
        RatingBar xjpj_rb;

        TextView tz_tv;
        EditText pjnr_et;
        TextView qdpj_tv;
        LinearLayout xqpj_ll;
    }

    public void setMyFamilyMemberListener(MyFamilyMemberListener myFamilyMemberListener) {
        this.myFamilyMemberListener = myFamilyMemberListener;
    }

    /**
     * score is the String form of a float rating and remark is the trimmed input text.
     */
    public interface MyFamilyMemberListener {
        void submit(String id, String score, String remark);
    }

}
