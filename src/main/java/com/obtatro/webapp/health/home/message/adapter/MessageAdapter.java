/*
 * Binds message models into data-bound chat rows through a quick-adapter base and handles taps on
 * their pictures and voice clips. getItemView inflates each row through data binding and parks the
 * binding under a view tag, which convert reads back to set visibility and content for sent or
 * received messages. One MediaPlayer, created in the constructor with this adapter as its prepared
 * and completion listener, plays a sent message's audio file; onPrepared starts playback and
 * onCompletion resets the speaker animation. Full-screen picture viewing goes through
 * onThumbnailClick, which reads the djtype and decodedByte fields that the click handlers set just
 * before calling it.
 */
package com.obtatro.webapp.health.home.message.adapter;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.recycleview.abslistview.BaseQuickAdapter;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ItemLeavingmessageBinding;
import com.obtatro.webapp.fastandroid.view.MyViewHolder;
import com.obtatro.webapp.health.home.message.custom.CustomMsgConstant;
import com.obtatro.webapp.health.home.message.model.LeavingMessageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<LeavingMessageModel,MyViewHolder> implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener{
    private Context mContext;
    /**
     * Shared by every row: each voice tap resets it and loads the tapped file, so one player
     * serves all clips.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set when playback first starts and never cleared here, so every later voice tap stops the
     * previous animation before starting the new one.
     */
    private boolean play = false;
    /**
     * The speaker animation of the last tapped voice row, which onCompletion rewinds to its first
     * frame and stops.
     */
    private AnimationDrawable animationDrawable;
    private String djtype;
    private Bitmap decodedByte;
    /**
     * Whether the current received row shows a bundled emoji rather than a decoded picture; it
     * stays null until a type "2" or "5" row is bound.
     */
    private Boolean tpbq;

    public MessageAdapter(@Nullable List<LeavingMessageModel> data, Context mContext) {
        super(R.layout.item_leavingmessage, data);
        this.mContext=mContext;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // These listeners route playback start to onPrepared and end-of-clip handling to
        // onCompletion.
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }


    @Override
    protected void convert(MyViewHolder holder, final LeavingMessageModel item) {
        // Reads back the binding that getItemView stored under this tag id; executing pending
        // bindings first brings the layout up to date before its views are changed by hand.
        ViewDataBinding binding = holder.getBinding(R.id.BaseQuickAdapter_databinding_support);
        binding.executePendingBindings();
        // The cast holds because the binding was inflated from item_leavingmessage, the layout
        // this adapter passes to its base.
        final ItemLeavingmessageBinding mbinding= (ItemLeavingmessageBinding) binding;
        if(CustomMsgConstant.MESSAGE_SOURCE_SEND.equals(item.getType())){
                mbinding.fsLl.setVisibility(View.VISIBLE);
                mbinding.lyLl.setVisibility(View.GONE);
                // A failed send shows the status icon beside the bubble.
                if(!item.isSuccess()) {
                    mbinding.ztIv.setVisibility(View.VISIBLE);
                }else {
                    mbinding.ztIv.setVisibility(View.GONE);
                }
                if("".equals(item.getMsgContent())){
                    mbinding.fsTv.setVisibility(View.GONE);
                }else {
                    mbinding.fsTv.setVisibility(View.VISIBLE);
                    mbinding.fsTv.setText(item.getMsgContent());
                }
                if(item.getFstp()==null){
                    mbinding.fstpIv.setVisibility(View.GONE);
                }else {
                    mbinding.fstpIv.setVisibility(View.VISIBLE);
                    mbinding.fstpIv.setImageBitmap(item.getFstp());
                }

            // Sent type "3" is a voice message: the duration text and play icon appear, and the
            // length becomes text by concatenation, so a length of 5 shows "5".
            if("3".equals(item.getFstype())){
                mbinding.yycdTv.setVisibility(View.VISIBLE);
                mbinding.yytpIv.setVisibility(View.VISIBLE);
                mbinding.yycdTv.setText(""+item.getAudioLength());
            }else {
                mbinding.yycdTv.setVisibility(View.GONE);
                mbinding.yytpIv.setVisibility(View.GONE);
            }
        }else if(CustomMsgConstant.MESSAGE_SOURCE_RECEIVE.equals(item.getType())){
            mbinding.fsLl.setVisibility(View.GONE);
            mbinding.lyLl.setVisibility(View.VISIBLE);
            // Received type "1" shows text, "2" a Base64 picture carried in the content, and "5" a
            // bundled emoji named by the content; other types leave the row's views as they were.
            if("1".equals(item.getJstype())){
                mbinding.lyTv.setVisibility(View.VISIBLE);
                mbinding.lyTv.setText(item.getMsgContent());
                mbinding.lytpIv.setVisibility(View.GONE);
            }else if("2".equals(item.getJstype())){
                // tpbq and decodedByte are adapter fields, not per row; the click handler below
                // keeps the values that this row left in them.
                tpbq=false;
                mbinding.lyTv.setVisibility(View.GONE);
                // strip the data-URI prefix before decoding the Base64 image
                int index=item.getMsgContent().indexOf(",");
                String newStr=item.getMsgContent().substring(index+1);
                byte[] decodedString = Base64.decode(newStr, Base64.DEFAULT);
                 decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    mbinding.lytpIv.setVisibility(View.VISIBLE);
                    mbinding.lytpIv.setImageBitmap(decodedByte);
            }else if("5".equals(item.getJstype())){
                mbinding.lyTv.setVisibility(View.GONE);
                mbinding.lytpIv.setVisibility(View.VISIBLE);
                // bq sets the emoji image and returns true when the content names a known emoji,
                // and that flag later stops the tap from opening the full-screen viewer.
                tpbq=bq(mbinding.lytpIv,item);
            }
        }

        // Row types that do not set decodedByte or tpbq capture whatever the last bound row left
        // in them.
        final Bitmap rowDecodedByte=decodedByte;
        final Boolean rowTpbq=tpbq;
        mbinding.lytpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // djtype tells getView which bitmap to show: "2" this row's decodedByte, "1" the
                // item's fstp.
                djtype="2";
                // Puts this row's picture back into the shared field because getView reads
                // decodedByte, not the captured copy.
                decodedByte=rowDecodedByte;
                // Emoji rows do not open the viewer; only decoded pictures do.
                if(!rowTpbq){
                    onThumbnailClick(item);
                }

            }
        });

        mbinding.fstpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                djtype="1";
                onThumbnailClick(item);
            }
        });
        mbinding.yytpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reset returns the shared player to its idle state so a new data source can be
                // set even while another clip is playing or has finished.
                mMediaPlayer.reset();
                try {
                    File file=new File(item.getFilePath());
                    FileInputStream fis=new FileInputStream(file);
                    mMediaPlayer.setDataSource(fis.getFD());
                    // prepare runs synchronously; if opening or preparing the file throws, the
                    // error is only printed and the animation below still starts.
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // After any earlier playback, the previous row's animation is rewound to frame 0
                // and stopped so that only the tapped icon animates.
                if(play){
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
                // The play icon's background must be an AnimationDrawable for this cast to
                // succeed.
                animationDrawable = (AnimationDrawable)view.getBackground();
                animationDrawable.start();

            }
        });

    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // Inflates through data binding; a layout without a binding wrapper returns null and falls
        // back to plain inflation, which leaves no binding under the tag.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view;

        if (binding == null) {
            view = super.getItemView(layoutResId, parent);
        } else {
            view = binding.getRoot();
            /***
             * AutoUtils核心类 做一次初始化
             */
            AutoUtils.auto(view);
            // Stores the binding under the same id that convert uses to fetch it.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        }

        return view;
    }
    /**
     * Maps the message content to one bundled emoji image and returns true on a match; when
     * nothing matches, the image view is left unchanged and false comes back. Each name is
     * compared exactly, so any name outside the listed ones falls through.
     */
    public Boolean bq(ImageView iamge,LeavingMessageModel item){
        Boolean b=false;
        if("emoji_01.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_01);
            b=true;
        } else if("emoji_02.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_02);
            b=true;
        }else if("emoji_03.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_03);
            b=true;
        }else if("emoji_04.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_04);
            b=true;
        }else if("emoji_05.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_05);
            b=true;
        }else if("emoji_06.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_06);
            b=true;
        }else if("emoji_07.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_07);
            b=true;
        }else if("emoji_08.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_08);
            b=true;
        }else if("emoji_09.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_09);
            b=true;
        }else if("emoji_010.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_10);
            b=true;
        }else if("emoji_11.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_11);
            b=true;
        }else if("emoji_12.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_12);
            b=true;
        }else if("emoji_13.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_13);
            b=true;
        }else if("emoji_14.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_14);
            b=true;
        }else if("emoji_15.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_15);
            b=true;
        }else if("emoji_16.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_16);
            b=true;
        }else if("emoji_17.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_17);
            b=true;
        }else if("emoji_18.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_18);
            b=true;
        }else if("emoji_19.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_19);
            b=true;
        }else if("emoji_20.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_20);
            b=true;
        }else if("emoji_21.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_21);
            b=true;
        }else if("emoji_22.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_22);
            b=true;
        }else if("emoji_23.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_23);
            b=true;
        }else if("emoji_24.png".equals(item.getMsgContent())){
            iamge.setImageResource(R.mipmap.emoji_24);
            b=true;
        }
        return b;
    }

    /**
     * Opens a full-screen dialog showing the picture chosen by djtype, and tapping the picture
     * dismisses it. Callers set djtype, and decodedByte for type "2", before calling.
     */
    public void onThumbnailClick(final LeavingMessageModel item) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imgView = getView(item);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Builds an image view that fills its parent; a djtype other than "1" or "2" leaves it empty.
     */
    private ImageView getView(LeavingMessageModel item) {
        ImageView imgView = new ImageView(mContext);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if("1".equals(djtype)){
            imgView.setImageBitmap(item.getFstp());
        }else if("2".equals(djtype)){
            imgView.setImageBitmap(decodedByte);
        }
        return imgView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds the speaker animation to its first frame when the clip ends.
        animationDrawable.selectDrawable(0);
        animationDrawable.stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts the prepared clip and records that playback has happened, which the next voice
        // tap checks.
        mMediaPlayer.start();
        play = true;
    }
}
