/*
 * Lets the signed-in user edit the profile held in CommonField.sysUsr and change the avatar. init
 * binds that shared user object to the layout and makes fields read-only once they hold a value.
 * It also attaches pickers for birthday, sex, blood type, marriage and nation, and sets length
 * checks on the two address fields. On save, getParam reads the form into this activity's string
 * fields and builds a signed, Base64-encoded JSON payload for PersonalModule; on success
 * updateUser copies those same fields into CommonField.sysUsr. The avatar path runs image picker,
 * then onActivityResult, then PersonalModule.updateUserImg, then showHead.
 */
package com.obtatro.webapp.health.owner.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.bean.TieBean;
import com.obtatro.dialogui.listener.DialogUIDateTimeSaveListener;
import com.obtatro.dialogui.listener.DialogUIItemListener;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.core.NotifyHelp;
import com.obtatro.frame.inputs.AndroidNextInputs;
import com.obtatro.frame.inputs.ValueScheme;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.CalendarUtils;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.frame.util.ResourceUtil;
import com.obtatro.imagepicker.SImagePicker;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.PersonalEditFragmentBinding;
import com.obtatro.webapp.fastandroid.Util.FormatDataUtil;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.common.pojo.CallbackNull;
import com.obtatro.webapp.health.owner.module.PersonalModule;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 个人信息编辑
 * */
public class PersonalInfoEditActivity extends AbsActivity<PersonalEditFragmentBinding> {

    /**
     * Checks the current and detailed address fields, each limited to 100 characters. setValid
     * creates it, and savePersonalInfo tests it before building any request.
     */
    AndroidNextInputs fireEye;

    /**
     * Filled by PersonalInfoEditActivity_ViewBinding with the view whose id is comnon_toolbar.
     */
    @BindView(R.id.comnon_toolbar)
    HeaderView header;

    PersonalEditFragmentBinding mBinding;

    /**
     * Passed to the image picker and matched in onActivityResult, so other activity results are
     * ignored.
     */
    static final int REQUEST_HEAD = 110;

    ImageView head;

    /**
     * Kept in a field so each of the three save callbacks can dismiss the same loading dialog.
     */
    BuildBean buildBean;

    /**
     * Set by getParam from the form and read back by updateUser after a successful save. Both
     * calls belong to the same save, so these fields hold the values that were sent.
     */
    String sex,real_name,birthday,id_card,phone;
    String live_now,live_detail,blood,nation,marriage;

    @Override
    protected int setLayoutId() {
        return R.layout.personal_edit_fragment;
    }

    @Override
    protected void dataCallback(int result, Object object) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBinding=getBinding();
        // setUser receives sysUsr even when it is null. The ID card text is set here through
        // FormatDataUtil, and only when a user exists.
        mBinding.setUser(CommonField.sysUsr);
        if (CommonField.sysUsr!=null){
            mBinding.txtIDCard.setText(FormatDataUtil.getFormatIDCard(CommonField.sysUsr.id_card));
        }

        DialogUIUtils.init(this);

        ResourceUtil.init(this);

        // Both initToolBar and setValid only attach listeners and validators, so fireEye exists
        // before the save button can be clicked.
        initToolBar();//初始化工具栏

        setValid();

        // 头像：点击从相册选一张，上传后显示
        head = findViewById(R.id.iv_personal_head);
        showHead();
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image comes back through onActivityResult under REQUEST_HEAD.
                SImagePicker.from(PersonalInfoEditActivity.this).pickMode(2).forResult(REQUEST_HEAD);
            }
        });
    }

    /**
     * Loads the avatar from sysUsr.user_img, using the head mipmap while loading and on error.
     * Nothing is loaded when no user is signed in.
     */
    void showHead() {
        if (CommonField.sysUsr != null) {
            Glide.with(this).load(CommonField.sysUsr.user_img).placeholder(R.mipmap.head).error(R.mipmap.head).into(head);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes, for a cancelled pick and for a missing intent.
        if (requestCode != REQUEST_HEAD || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first selected path is uploaded, even if several come back.
        List<String> paths = data.getStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // On success the avatar is reloaded from sysUsr.user_img. Failure and error both show the
        // same toast.
        getModule(PersonalModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object success) {
                showHead();
            }

            @Override
            public void onFail(int result, Object msg) {
                DialogUIUtils.showToast("头像上传失败");
            }

            @Override
            public void onError(int result, Object error) {
                DialogUIUtils.showToast("头像上传失败");
            }
        }).updateUserImg(paths.get(0));
    }


    private void setValid(){
        fireEye= new AndroidNextInputs();
        fireEye.add(mBinding.etLiveNow,ValueScheme.maxLength(100));
        fireEye.add(mBinding.etLiveDetail,ValueScheme.maxLength(100));

        // A stored ID card locks this field. A null user or an empty stored value leaves it
        // editable, so the user can enter it once.
        if (CommonField.sysUsr!=null&& !TextUtils.isEmpty(CommonField.sysUsr.id_card)){
            mBinding.txtIDCard.setEnabled(false);
            mBinding.txtIDCard.setFocusable(false);
        }else {
            mBinding.txtIDCard.setEnabled(true);
        }

        // Same rule as the ID card: a stored real name makes the field read-only.
        if (CommonField.sysUsr!=null&& !TextUtils.isEmpty(CommonField.sysUsr.real_name)){
            mBinding.txtRealName.setEnabled(false);
            mBinding.txtRealName.setFocusable(false);
        }else {
            mBinding.txtRealName.setEnabled(true);
        }

        // The phone number is always read-only here, but getParam still reads it and sends it.
        mBinding.txtPhone.setEnabled(false);
        mBinding.txtPhone.setFocusable(false);


        mBinding.txtBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //生日时间选择完之后就不再允许修改了
                if (CommonField.sysUsr!=null&& !TextUtils.isEmpty(CommonField.sysUsr.birthday)){
                    mBinding.txtBirthday.setEnabled(false);
                    mBinding.txtBirthday.setFocusable(false);
                }else{
                    // The picker starts at the date in the field's current text, converted to
                    // milliseconds by CalendarUtils. The chosen date string is written back into
                    // the field.
                    DialogUIUtils.showDatePick(PersonalInfoEditActivity.this,
                            Gravity.CENTER,
                            "选择出生日期",
                            CalendarUtils.transShortTimeToMillis(mBinding.txtBirthday.getText().toString()),
                            1,
                            0, new DialogUIDateTimeSaveListener() {
                                @Override
                                public void onSaveSelectedDate(int tag, String selectedDate) {
                                    mBinding.txtBirthday.setText(selectedDate);
                                }
                            }).show();
                }

            }
        });

        mBinding.txtSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //性别选择完之后就不再允许修改了
                if (CommonField.sysUsr!=null&& !TextUtils.isEmpty(CommonField.sysUsr.sex)){
                    mBinding.txtSex.setEnabled(false);
                    mBinding.txtSex.setFocusable(false);
                }else{
                    List<TieBean> strings=new ArrayList<>();
                    strings.add(new TieBean("男"));
                    strings.add(new TieBean("女"));
                    DialogUIUtils.showSheet(PersonalInfoEditActivity.this,
                            strings,
                            "",
                            Gravity.CENTER,
                            true,
                            true,
                            new DialogUIItemListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    mBinding.txtSex.setText(text);
                                }
                            })
                            .show();
                }

            }
        });

        mBinding.etBlood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option list is rebuilt on every click. The chosen text, for example "AB型",
                // is stored and sent exactly as shown.
                List<TieBean> strings=new ArrayList<>();
                strings.add(new TieBean("A型"));
                strings.add(new TieBean("B型"));
                strings.add(new TieBean("AB型"));
                strings.add(new TieBean("O型"));
                DialogUIUtils.showSheet(PersonalInfoEditActivity.this,
                        strings,
                        "",
                        Gravity.CENTER,
                        true,
                        true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                mBinding.etBlood.setText(text);
                            }
                        })
                        .show();
            }
        });

        mBinding.etMarriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two marital options work like blood type: the chosen text is written
                // straight into the field.
                List<TieBean> strings=new ArrayList<>();
                strings.add(new TieBean("已婚"));
                strings.add(new TieBean("未婚"));
                DialogUIUtils.showSheet(PersonalInfoEditActivity.this,
                        strings,
                        "",
                        Gravity.CENTER,
                        true,
                        true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                mBinding.etMarriage.setText(text);
                            }
                        })
                        .show();
            }
        });

        mBinding.etLiveNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBinding.etNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry becomes one sheet item, and the tapped item's text, spaces included,
                // is put into the nation field unchanged.
                String[] nation={"汉族",
                        "蒙古族",
                        "回族",
                        "藏族",
                        "维吾尔族",
                        "苗族",
                        "彝族",
                        "壮族",
                        "布依族",
                        "朝鲜族",
                        "满族",
                        "侗族",
                        "瑶族",
                        "白族",
                        "土家族",
                        "哈尼族",
                        "哈萨克族",
                        " 傣族",
                        "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族",
                        "纳西族", " 景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族",
                        "布朗族", "撒拉族", "毛难族", " 仡佬族", "锡伯族", "阿昌族", "普米族",
                        "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族'", " 鄂温克族", "崩龙族",
                        "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族",
                        " 门巴族", "珞巴族", "基诺族", "其他"};
                List<TieBean> strings=new ArrayList<>();
                for (String s :nation) {
                    strings.add(new TieBean(s));
                }
                DialogUIUtils.showSheet(PersonalInfoEditActivity.this,
                        strings,
                        "",
                        Gravity.CENTER,
                        true,
                        true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                mBinding.etNation.setText(text);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * @desc 初始化工具栏
     * */
    private void initToolBar(){
        // The left header button closes the activity without saving.
        header.setHeader("个人信息编辑");
        header.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                }catch (Exception e){}
            }
        });

        // Saving runs from the button inside a catch that ignores any exception, so a failure
        // while building the request shows no message.
        mBinding.btnSaveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    savePersonalInfo();
                }catch (Exception e){}
            }
        });
    }
    /**
     * @desc 保存个人信息
     * */
    private void savePersonalInfo(){
        // Nothing is sent unless both address fields pass their length checks.
        if (fireEye.test()){
            //显示加载层
            buildBean = DialogUIUtils.showLoading(this, "正在提交数据...", false, true, true, false);
            buildBean.show();
            String jmcs=getParam();
            getModule(PersonalModule.class, new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int result, Object success) {
                    //隐藏加载层
                    DialogUIUtils.dismiss(buildBean);
                    // The response is cast to CallbackNull before result is checked. A result of 0
                    // counts as success; any other value shows the server's msg.
                    CallbackNull callbackNull=(CallbackNull)success;
                    if (result==0){
                        DialogUIUtils.showToast("修改成功");
                        // The shared user object is updated only after the server accepts the
                        // change. NotifyHelp is then told with codes 1 and 2 before the activity
                        // closes.
                        updateUser();
                        NotifyHelp.getInstance().update(1);
                        NotifyHelp.getInstance().update(2);
                        finish();
                    }else{
                        DialogUIUtils.showToast(callbackNull.msg);
                    }
                }

                @Override
                public void onFail(int result, Object msg) {
                    //隐藏加载层
                    DialogUIUtils.dismiss(buildBean);
                    // msg is turned into text by concatenation, so a null message shows as "null".
                    DialogUIUtils.showToast(msg+"");
                }

                @Override
                public void onError(int result, Object error) {
                    //隐藏加载层
                    DialogUIUtils.dismiss(buildBean);
                    DialogUIUtils.showToast("请求失败");
                }
            }).savePersonalInfo(jmcs);

        }
    }

    /**
     * @desc 组装并编码请求参数
     * */
    private String getParam(){
        // Reads the form into fields. updateUser later copies these same values into
        // CommonField.sysUsr, so this must run before it.
        // The field shows 男 or 女; the user record keeps "1" for 男 and "2" for 女 (User.getSex).
        String sexText=mBinding.txtSex.getText().toString().trim();
        sex="男".equals(sexText)?"1":("女".equals(sexText)?"2":"");
        real_name=mBinding.txtRealName.getText().toString().trim();
        birthday=mBinding.txtBirthday.getText().toString().trim();

        if (CommonField.sysUsr!=null&& !TextUtils.isEmpty(CommonField.sysUsr.id_card)){
            id_card=CommonField.sysUsr.id_card;
        }else {
            id_card=mBinding.txtIDCard.getText().toString().trim();
        }

        phone=mBinding.txtPhone.getText().toString().trim();
        // These fields are read with getText()+"", so unlike the trimmed fields above they keep
        // any leading and trailing spaces.
        live_now=mBinding.etLiveNow.getText()+"";

        live_detail=mBinding.etLiveDetail.getText()+"";
        blood=mBinding.etBlood.getText()+"";
        nation=mBinding.etNation.getText()+"";
        marriage=mBinding.etMarriage.getText()+"";


        // The 10-character random string and the current time in milliseconds go into
        // SignUtils.makeSign together with user_id. Both values are also sent as plain parameters
        // next to the sign.
        String key = SignUtils.getRandomString(10);
        Long time = System.currentTimeMillis();

        // Assumes CommonField.sysUsr is non-null here, because user_id is read directly. The
        // request carries the fields that updateUser keeps (address, detail, nation, phone, real
        // name, sex, birthday, ID card, blood type, marriage) and the user id, plus the signing
        // fields.
        ParamUtil.init()
                .putParam("the_latter", live_now)
                .putParam("detailed_address", live_detail)
                .putParam("mz", nation)
                .putParam("phone", phone)
                .putParam("real_name", real_name)
                .putParam("sex", sex)
                .putParam("birthday", birthday)
                .putParam("id_card", id_card)
                .putParam("blood_type", blood)
                .putParam("marital_status", marriage)
                .putParam("user_id", CommonField.sysUsr.user_id)
                .putParam("timeStamp", time)
                .putParam("randNumber", key)
                .putParam("sign", SignUtils.makeSign(time, key, CommonField.sysUsr.user_id));

        // The parameter map becomes JSON, then UTF-8 bytes, then single-line Base64 because of
        // NO_WRAP. If encoding throws, the stack trace is printed and an empty string is returned
        // and still passed to the module.
        String jmcs="";
        try {
            jmcs= Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jmcs;
    }

    /**
     * Needs a non-null sysUsr and a getParam call earlier in the same save. Only the fields listed
     * here are copied, with sex as its code, such as "2" for 女. user_img is left as it is.
     */
    void updateUser(){//修改个人信息
        CommonField.sysUsr.real_name=real_name;
        CommonField.sysUsr.sex=sex;
        CommonField.sysUsr.birthday=birthday;
        CommonField.sysUsr.phone=phone;
        CommonField.sysUsr.id_card=id_card;
        CommonField.sysUsr.the_latter=live_now;
        CommonField.sysUsr.detailed_address=live_detail;
        CommonField.sysUsr.mz=nation;
        CommonField.sysUsr.marital_status=marriage;
        CommonField.sysUsr.blood_type=blood;
    }
}
