/*
 * Obtains a payment order from the server's addtradeno endpoint and launches WeChat payment from
 * it. getPayOrder sends the order number, pay type, user name, origin flag, client IPv4 address
 * and a sign hashed from the user's id card and order, then answers through the inherited callback
 * or errorCallback. payWithWechat turns such a response into a PayReq and needs the IWXAPI passed
 * to the two-argument constructor. getPaySecret combines getNonceStr, getTimeStamp and createSign
 * into a local MD5 signature over sorted parameters.
 */
package com.obtatro.webapp.third.wechatpay.module;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obtatro.frame.util.HashKit;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.third.wechatpay.pojo.PayWechatIntoPojo;
import com.obtatro.webapp.third.wechatpay.pojo.PayWechatOutPojo;
import com.obtatro.webapp.third.wechatpay.utils.PayConstantManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class PayWechatModule extends BaseModule {
    Context mContext;
    IWXAPI msgApi;

    /**
     * Static, so one value is shared by every instance and by any caller in the process.
     */
    public static String apointOrder="";

    public PayWechatModule(Context context, IWXAPI msgApi) {
        super(context);
        mContext = context;
        this.msgApi = msgApi;
    }

    /**
     * msgApi stays null here, so calling payWithWechat on such an instance throws
     * NullPointerException.
     */
    public PayWechatModule(Context context){
        super(context);
    }

    public void getPayOrder(String ApointOrder, String hospital_code, String hospital_name,String paytype, int payFrom){
        PayWechatIntoPojo intoPojo =new PayWechatIntoPojo();

        // Each key is the matching PayWechatIntoPojo getter's value. Length 0 makes the sign cover
        // 12 characters of the id-card hash, and getIPAddress can supply null.
        ParamUtil.init().putParam(intoPojo.getApointOrder(),ApointOrder)
                .putParam(intoPojo.getPay_type(),paytype)
                .putParam(intoPojo.getSign(),getSignatureEnable(CommonField.sysUsr.id_card,ApointOrder,0))
                .putParam(intoPojo.getUser_name(),CommonField.sysUsr.user_name)
                .putParam(intoPojo.getAddtradeno_type(),payFrom)
                .putParam(intoPojo.getSpbill_create_ip(),getIPAddress());

        // Takes no argument, so it returns the state ParamUtil built during the chain above; keep
        // it after that chain.
        Map<String, Object> param = ParamUtil.getParam();
        novate.rxPost("webApp/appPay/addtradeno",param , new RxResultCallback<PayWechatOutPojo>() {
            @Override
            public void onError(Object tag, com.obtatro.net.Throwable e) {
                // Network failures give code 2 and the error. onCancel below is empty, so a
                // cancelled request produces no callback.
                errorCallback(2, e);
            }
            @Override
            public void onCancel(Object tag, com.obtatro.net.Throwable e) {
            }

            @Override
            public void onNext(Object tag, int code, String message, PayWechatOutPojo response) {
                // Only code 0 with a non-null body counts as success; everything else gives code 1
                // and null.
                if (code == 0 && response!=null) {
                    callback(0, response);
                } else {
                    callback(1,null);
                }
            }
        });
    }


    /**
     * No signing happens here: the server-supplied fields, sign included, go into PayReq as they
     * are and out through msgApi.
     */
    public void payWithWechat( PayWechatOutPojo payWechatOutPojo){

        PayReq request = new PayReq();
        request.appId = payWechatOutPojo.appid;
        request.partnerId = payWechatOutPojo.partnerid;
        request.prepayId= payWechatOutPojo.prepayid;
        request.packageValue = payWechatOutPojo.pack_age;
        request.nonceStr= payWechatOutPojo.noncestr;
        request.timeStamp= payWechatOutPojo.timestamp;
        request.sign= payWechatOutPojo.sign;

        msgApi.sendReq(request);
    }

    public String getPaySecret(String partnerId, String prepayId){

        // Sorted keys fix the signed order: appid, noncestr, package, partnerid, prepayid,
        // timestamp.
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("appid", PayConstantManager.getPayWechatAppId());
        parameters.put("noncestr", getNonceStr());
        parameters.put("package", "Sign=WXPay");
        parameters.put("partnerid", partnerId);
        parameters.put("prepayid", prepayId);
        parameters.put("timestamp", getTimeStamp());

        String sign = createSign("UTF-8", parameters);
        return sign;
    }

    /**
     * 签名算法
     * @param characterEncoding  编码格式
     * @param parameters         请求参数
     */
    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters) {
        // Walks entries in sorted order appending k=v&, omitting null or empty values and the keys
        // sign and key. It then adds key= plus the secret and upper-cases the MD5, so {appid=a,
        // noncestr=} hashes appid=a&key=<secret>. A non-String key throws ClassCastException.
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<Object, Object>> es = parameters.entrySet();
        Iterator<Map.Entry<Object, Object>> it = es.iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Object> entry = it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        sb.append("key=" + PayConstantManager.getPayWechatSecret());
        String sign = HashKit.md5(sb.toString()).toUpperCase();
        return sign;
    }



    /**
     * 获取随机字符串
     */
    public String getNonceStr(){
        // Random int plus user name; when the result is longer than 32, substring(1, 32) keeps 31
        // characters. For example, -5 followed by a 40-character name (42 long) loses its leading
        // minus sign.
        String strRand = new Random().nextInt() + CommonField.sysUsr.user_name;
        if(!TextUtils.isEmpty(strRand)) {
            if (strRand.length() > 32) {
                strRand = strRand.substring(1, 32);
            }
        }
        return strRand;
    }
    /**
     * 获取时间戳
     */
    public String getTimeStamp(){
        // Integer division drops the milliseconds: 1700000000999 becomes 1700000000.
        Long sec=System.currentTimeMillis()/1000;
        String second=sec.toString();
        return second;
    }


    /**
     * Double MD5: the id-card hash is cut to 12 - length characters and hashed again with the
     * order appended. Length 0 keeps 12, and 12 - length below zero or past the hash's length
     * throws StringIndexOutOfBoundsException.
     */
    public static String getSignatureEnable(String idcard,String apointOrder,int length){

        String sign = HashKit.md5(idcard);
        sign=sign.substring(0,12-length);
        return HashKit.md5( sign+ apointOrder );
    }

    /**
     * Scans interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback. It returns null if none is found or a SocketException occurs.
     */
    public static String getIPAddress() {
        NetworkInterface networkInterface;
        InetAddress inetAddress;
        String ipAddress = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    inetAddress = enumIpAddr.nextElement();
                    //排除掉回环地址和IPV6的地址
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipAddress;
    }

}
