/*
 * Lists team doctors in a ListView and starts chats with them. getView binds each TeamModel row
 * through a cached ViewHolder, building the photo URL, the title line and the speciality line. Its
 * chat icon opens CustomChatActivity directly with the doctor's login name and display name. ysgn
 * instead asks the server for the user's status first and opens a chat only when that status is
 * neither busy nor offline; the last row then goes to a fixed group chat with chatType 2. The list
 * passed in is held by reference, so the caller's later edits show on the next refresh.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.health.home.familydoctor.module.TeamModel;
import com.obtatro.webapp.health.home.familydoctor.module.XianMangShengZhiModel;
import com.obtatro.webapp.health.home.familydoctor.tool.JsonCallback;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class HealthConsultationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows come straight from this list; getCount, getItem and getView all index it by position,
     * so it must stay in step with what the ListView was last told.
     */
    private List<TeamModel> list;
    public HealthConsultationAdapter(Context mContext,List<TeamModel> list){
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
        // The row id is just the position, so ids shift when the list is reordered.
        return position;
    }
    /**
     * Holds a row's child views; it is stored as the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    static class ViewHolder{
        RoundImageView ystx_iv;
        TextView item_doctor_name;
        TextView item_doctor_level;
        TextView yssc_tv;
        ImageView jkzx_iv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the ListView does not supply the root's layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_healthconsultation_adapter,null);

            viewHolder.ystx_iv = (RoundImageView) convertView.findViewById(R.id.ystx_iv);
            viewHolder.item_doctor_name = (TextView) convertView.findViewById(R.id.item_doctor_name);
            viewHolder.item_doctor_level = (TextView) convertView.findViewById(R.id.item_doctor_level);
            viewHolder.yssc_tv = (TextView) convertView.findViewById(R.id.yssc_tv);
            viewHolder.jkzx_iv = (ImageView) convertView.findViewById(R.id.jkzx_iv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The URL is the imgUrl prefix joined with the photo path; the default head image shows
        // while loading and when the load fails.
        Glide.with(mContext).load(UriHelper.imgUrl+list.get(position).getDocPhoto()).placeholder(R.mipmap.bg_doctor_head_default).error(R.mipmap.bg_doctor_head_default).into(viewHolder.ystx_iv);
        viewHolder.item_doctor_name.setText(list.get(position).getUserName());
        // An empty role shows only the power text; otherwise the two are joined with a slash, e.g.
        // power "A" and role "B" show "A/B". A null role is not equal to "" and so takes the
        // joined form.
        if("".equals(list.get(position).getRole())){
            viewHolder.item_doctor_level.setText(list.get(position).getRolePower());
        }else{
            viewHolder.item_doctor_level.setText(list.get(position).getRolePower()+"/"+list.get(position).getRole());
        }
        // An empty speciality shows the label followed by the "none yet" text.
        if("".equals(list.get(position).getShanchang())){
            viewHolder.yssc_tv.setText("擅长:暂无");
        }else{
            viewHolder.yssc_tv.setText("擅长:"+list.get(position).getShanchang());
        }
        // The listener is set again on each bind and replaces the one left on a recycled row;
        // position is final so the click reads the row it was bound for.
        viewHolder.jkzx_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path sends no chatType extra and makes no status check.
                Intent intent = new Intent(mContext, CustomChatActivity.class);
                intent.putExtra("userId",list.get(position).getLoginName());
                intent.putExtra("realname",list.get(position).getUserName());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    // Checks the doctor's status before opening a chat with them
    public void ysgn(String id, final int position) {
        // Tagged with this adapter so OkGo can cancel the request by that tag; the id goes out as
        // a query parameter.
        OkGo.get(UriHelper.userStatusUrl)
                .tag(this)
                .headers("Accept", "application/json")
                .params("id",id)
                .execute(new JsonCallback<XianMangShengZhiModel>() {
                    @Override
                    public void onSuccess(XianMangShengZhiModel model, Call call, Response response) {
                        // Result "0" means the call succeeded, and any other result shows the
                        // server's msg. Only the first data entry's status is read: "1" shows the
                        // busy toast and "2" the offline toast.
                        if("0".equals(model.getResult())){
                            if("1".equals(model.getData().get(0).getUserStatus())){
                                DialogUIUtils.showToast("对方正忙！请稍后再试");
                            }else if("2".equals(model.getData().get(0).getUserStatus())) {
                                DialogUIUtils.showToast("对方不在线！请稍后再试");
                            }else{
                                // The last row of the list opens a fixed group chat instead of the
                                // doctor's own chat.
                                if(position == list.size()-1){
                                    Intent intent = new Intent(mContext, CustomChatActivity.class);
                                    intent.putExtra("userId","80794224754689");
                                    intent.putExtra("realname","群聊");
                                    intent.putExtra("chatType", 2);
                                    mContext.startActivity(intent);
                                    return;
                                }
                                // A one-to-one chat passes chatType 1; the chat screen reads the
                                // name under "realname", as in getView.
                                Intent intent = new Intent(mContext, CustomChatActivity.class);
                                intent.putExtra("userId",list.get(position).getLoginName());
                                intent.putExtra("realname",list.get(position).getUserName());
                                intent.putExtra("chatType", 1);
                                mContext.startActivity(intent);
                            }
                        }else{
                            DialogUIUtils.showToast(model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The failure toast asks the user to try again; nothing is retried here.
                        super.onError(call, response, e);
                        DialogUIUtils.showToast("请求失败,请重试!！");
                    }
                });
    }
}
