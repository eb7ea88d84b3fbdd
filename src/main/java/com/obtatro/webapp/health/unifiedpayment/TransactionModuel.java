/*
 * Builds signed payment requests for the health app, sends them to the server and reports each
 * outcome through the callback and errorCallback methods inherited from BaseModule. Nearly every
 * method follows the same path. It fills the static ParamUtil parameter set, then adds a
 * millisecond timestamp, a 10-character random string and a sign that SignUtils.makeSign computes
 * over selected values. It then turns the set into JSON with fastjson, Base64-encodes the UTF-8
 * bytes and posts that text with rxJson. Results map to code 0 for a usable reply, 1 for a refusal
 * or empty reply, and 2 for a transport error. ParamUtil.init() resets one shared set, so a
 * request's set must be encoded before another request starts building its own.
 */
package com.obtatro.webapp.health.unifiedpayment;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxCompleteResultCallback;
import com.obtatro.net.callback.RxListCallback;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.net.callback.RxStringCallback;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.config.AppRunConfig;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.unifiedpayment.pojo.OrderItem;
import com.obtatro.webapp.health.unifiedpayment.pojo.PayOrderPojo;
import com.obtatro.webapp.health.unifiedpayment.pojo.PayOrderRequestPojo;
import com.obtatro.webapp.health.unifiedpayment.pojo.PayRequestOutPojo;
import com.obtatro.webapp.health.unifiedpayment.pojo.Payment;
import com.obtatro.webapp.health.unifiedpayment.pojo.UnifiedPayRequestPojo;

import java.util.List;

public class TransactionModuel extends BaseModule {

    /**
     * initNovate2 prepares the novate2 client, which paymentJudgement, payRequest and paySuccess
     * use; every other request goes through the inherited novate client.
     */
    public TransactionModuel(Context mcontext) {
        super(mcontext);
        initNovate2(mcontext);
    }

    /**
     *  验证订单的合法性
     */
    public void paymentJudgement(UnifiedPayRequestPojo unifiedPayRequestPojo) {
        // bill_nums collects each item's bill number followed by a comma, e.g. items A1 and B2
        // give "A1,B2,". The substring calls below drop that last comma to send "A1,B2", so the
        // order must hold at least one item.
        String bill_nums = "";
        String jmcs = "";
        for (OrderItem item : unifiedPayRequestPojo.getOrderItems()) {
            bill_nums += item.getBill_num() + ",";
        }
        // A fresh random string and the current time in milliseconds go both into the parameters
        // and into the sign, so each request carries its own sign.
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // The sign takes its values in the order timestamp, random string, hospital id, bill
        // numbers, amount and pay type. The amount becomes text by concatenation with "" in both
        // places, so the signed and sent amounts are the same string.
        ParamUtil.init()
                .putParam("hosptialId", unifiedPayRequestPojo.getOrgId())
                .putParam("bill_nums", bill_nums.substring(0, bill_nums.length() - 1))
                .putParam("pay_amount", unifiedPayRequestPojo.getOrder_cost() + "")
                .putParam("pay_type", unifiedPayRequestPojo.getPayType())
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, unifiedPayRequestPojo.getOrgId(),
                        bill_nums.substring(0, bill_nums.length() - 1), unifiedPayRequestPojo.getOrder_cost() + "", unifiedPayRequestPojo.getPayType()));
        try {
            // The parameter map becomes JSON, then UTF-8 bytes, then Base64 with NO_WRAP so the
            // payload has no line breaks. Any exception is only printed, and the request below is
            // still sent.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RxCompleteResultCallback hands over the server code and message together with the parsed
        // Payment, so both the code and the body decide the outcome.
        novate2.rxJson("webInVisting/paymentJudgement", jmcs, new RxCompleteResultCallback<Payment>() {
            @Override
            public void onNext(Object tag, int code, String msg, Payment obj) {
                if (code == 0 && obj != null) {
                    // A data value of "0" is a refusal: code 1 with the server's message.
                    if (obj.getData().equals("0")){
                        callback(1, msg);
                    }else {
                        callback(0, obj);
                    }
                } else {
                    // A non-zero code or a missing body is reported as code 1 with the server's
                    // message.
                    callback(1, msg);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Transport failures go to errorCallback with code 2, kept apart from the business
                // codes 0 and 1.
                errorCallback(2, e);
            }

            // Cancellation reports nothing, so after a cancelled request the caller gets no
            // callback.
            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    /**
     * 请求服务
     */
    public void payRequest(String paySn, String NoteType, String payType) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // CommonField.baseUser must be set before this call, because its user id is read both for
        // the parameters and for the sign. The sign covers code, user id, user type, note type and
        // pay type, in that order, after the timestamp and random string.
        ParamUtil.init().putParam("code", paySn)
                .putParam("currentUserId", CommonField.baseUser.getUserId())
                .putParam("userType", AppRunConfig.APP_USER_TYPE)
                .putParam("NoteType", NoteType)
                .putParam("payType", payType)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, paySn, CommonField.baseUser.getUserId(), AppRunConfig.APP_USER_TYPE, NoteType, payType));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate2.rxJson("webAppRequestNote/payRequest", jmcs, new RxResultCallback<PayRequestOutPojo>() {
            @Override
            public void onNext(Object tag, int code, String msg, PayRequestOutPojo obj) {
                // The server code is not checked here: any parsed PayRequestOutPojo counts as
                // success, and only a missing one gives code 1.
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    /**
     * 支付成功通知
     */
    public void paySuccess(String payNumble) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // The sign covers the pay code, user id and user type, which are the same values sent
        // apart from the timestamp and random string.
        ParamUtil.init().putParam("payCode", payNumble)
                .putParam("currentUserId", CommonField.baseUser.getUserId())
                .putParam("userType", AppRunConfig.APP_USER_TYPE)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, payNumble, CommonField.baseUser.getUserId(), AppRunConfig.APP_USER_TYPE));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RxStringCallback yields the raw reply text, which is passed on unparsed as the code 0
        // result.
        novate2.rxJson("webAppRequestNote/paySuccess", jmcs, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String obj) {
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    public void sendWechatPay() {
    }

    public void getOrderInfoSign(UnifiedPayRequestPojo unifiedPayRequestPojo) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // Several keys join two names with &, such as order_cost&totalAmount; each is sent
        // literally as one key. orderItems goes as the list's toString() text rather than as a
        // JSON array, and it is not part of the sign.
        ParamUtil.init().putParam("orderItems", unifiedPayRequestPojo.getOrderItems().toString()).
                putParam("user_id", unifiedPayRequestPojo.getUser_id()).
                putParam("order_cost&totalAmount", unifiedPayRequestPojo.getOrder_cost()).
                putParam("payType&payChannelCode", unifiedPayRequestPojo.getPayType()).
                putParam("orgId", unifiedPayRequestPojo.getOrgId()).
                putParam("transMethod", unifiedPayRequestPojo.getTransMethod()).
                putParam("personName&merchantUserName", unifiedPayRequestPojo.getPersonName()).
                putParam("startModul", unifiedPayRequestPojo.getStartModul()).
                putParam("personIdNo&merchantUserIdNo", unifiedPayRequestPojo.getPersonIdNo()).
                putParam("personGender&merchantUserGender", unifiedPayRequestPojo.getPersonGender()).
                putParam("personMobile&merchantUserMobile", unifiedPayRequestPojo.getPersonMobile()).
                putParam("timeStamp", timpStame).
                putParam("randNumber", randomString).
                putParam("sign", SignUtils.makeSign(timpStame, randomString, unifiedPayRequestPojo.getUser_id(), unifiedPayRequestPojo.getOrder_cost() + "", unifiedPayRequestPojo.getPayType(), unifiedPayRequestPojo.getOrgId(),
                        unifiedPayRequestPojo.getTransMethod(),
                        unifiedPayRequestPojo.getPersonName(),
                        unifiedPayRequestPojo.getStartModul(),
                        unifiedPayRequestPojo.getPersonIdNo(),
                        unifiedPayRequestPojo.getPersonGender(),
                        unifiedPayRequestPojo.getPersonMobile()));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is the same endpoint as getOrderInfo, which sends plain keys and puts the item list
        // in as a JSON array.
        novate.rxJson("webPay/buidOrder", jmcs, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String obj) {
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    public void orderRefundSign(String userID, String orderID) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // The refund description is always sent empty and is left out of the sign, which covers
        // only the order id and the user id.
        ParamUtil.init().putParam("refundDesc&orderDesc", "").putParam("orderId&merTradeNo", orderID)
                .putParam("user_id", userID)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, orderID,userID));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any non-null reply text counts as success; the reply is not inspected for a refusal.
        novate.rxJson("webPay/refundByOrderId", jmcs, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String obj) {
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    /**
     * Unlike orderRefundSign, this posts plain orderId and user_id through rxPost to the same
     * refund endpoint. It adds no timestamp, random string or sign and skips the Base64 step.
     */
    public void orderRefund(String userID, String orderID) {
        ParamUtil.init().putParam("orderId", orderID).putParam("user_id", userID);
        novate.rxPost("webPay/refundByOrderId", ParamUtil.getParam(), new RxStringCallback() {

            @Override
            public void onNext(Object tag, String response) {
                if (response != null) {
                    callback(0, response);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    public void updateOrderPayStateSign(String orderId) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // Only the order id is signed. payNoticeSign posts to the same endpoint with the key
        // orderId&orderId and reads a coded reply; this method uses the key orderId and takes the
        // raw reply string.
        ParamUtil.init().putParam("orderId", orderId)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, orderId));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webPay/updateOrderPayState", jmcs, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String obj) {
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    //订单支付成功调用
    public void payNoticeSign(String orderId) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // The key is literally orderId&orderId, and the sign covers just the order id.
        ParamUtil.init().putParam("orderId&orderId", orderId)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, orderId));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This resets the shared parameter set to only orderId after jmcs has been built. The
        // request below sends jmcs, so this set does not change what goes out.
        ParamUtil.init().putParam("orderId", orderId);
        // Success depends on the server code alone. The message is passed back in both cases and
        // the body is ignored.
        novate.rxJson("webPay/updateOrderPayState", jmcs, new RxResultCallback<Object>() {
            @Override
            public void onNext(Object tag, int code, String msg, Object obj) {
                if (code == 0) {
                    callback(0, msg);
                } else {
                    callback(1, msg);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    //支付成功之后调用
    public void payNotice(String orderId) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // This is the same signed order-id payload as updateOrderPayState, sent to afterOrder and
        // judged by the server code.
        ParamUtil.init().putParam("orderId", orderId)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, orderId));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webPay/afterOrder", jmcs, new RxResultCallback<Object>() {
            @Override
            public void onNext(Object tag, int code, String msg, Object obj) {
                if (code == 0) {
                    callback(0, msg);
                } else {
                    callback(1, msg);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    //支付成功之后调用
    public void phyPayNotice(String ordBH, String ordID, String paydate, String payType, String orgid,String apointorder) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // payState "1" and message "成功" are fixed, so this method only reports successful
        // payments. The sign covers them together with order number, order id, pay date, pay type
        // and org id, but not the transaction number sent as jiaoYiHao.
        ParamUtil.init()
                .putParam("payState", "1")
                .putParam("dingDanBiangHao", ordBH)
                .putParam("dingDanId", ordID)
                .putParam("message", "成功")
                .putParam("payDate", paydate)
                .putParam("payType", payType)
                .putParam("jiGouId", orgid)
                .putParam("jiaoYiHao", apointorder)
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, "1", ordBH, ordID, "成功", paydate, payType, orgid));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webAppPhyExa/savePayResult", jmcs, new RxResultCallback<Object>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code, String msg, Object obj) {
                // As in payNoticeSign, only the server code decides between 0 and 1, and the
                // message is the value passed back.
                if (code == 0) {
                    callback(0, msg);
                } else {
                    callback(1, msg);
                }
            }
        });
    }

    //获取订单信息
    public void getOrderInfo(UnifiedPayRequestPojo unifiedPayRequestPojo) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // order_cost and orderItems are sent but are not among the signed values. The list object
        // goes into the map directly, so fastjson writes it as a JSON array.
        ParamUtil.init().putParam("user_id", unifiedPayRequestPojo.getUser_id())
                .putParam("order_cost", unifiedPayRequestPojo.getOrder_cost())
                .putParam("payType", unifiedPayRequestPojo.getPayType())
                .putParam("orgId", unifiedPayRequestPojo.getOrgId())
                .putParam("transMethod", unifiedPayRequestPojo.getTransMethod())
                .putParam("personName", unifiedPayRequestPojo.getPersonName())
                .putParam("startModul", unifiedPayRequestPojo.getStartModul())
                .putParam("personIdNo", unifiedPayRequestPojo.getPersonIdNo())
                .putParam("personGender", unifiedPayRequestPojo.getPersonGender())
                .putParam("personMobile", unifiedPayRequestPojo.getPersonMobile())
                .putParam("orderItems", unifiedPayRequestPojo.getOrderItems())
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString, unifiedPayRequestPojo.getUser_id(), unifiedPayRequestPojo.getPayType(), unifiedPayRequestPojo.getOrgId(),
                        unifiedPayRequestPojo.getTransMethod(),
                        unifiedPayRequestPojo.getPersonName(),
                        unifiedPayRequestPojo.getStartModul(),
                        unifiedPayRequestPojo.getPersonIdNo(),
                        unifiedPayRequestPojo.getPersonGender(),
                        unifiedPayRequestPojo.getPersonMobile()));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate.rxJson("webPay/buidOrder", jmcs, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String obj) {
                // The reply string is handed back raw for the caller to parse; only a null reply
                // gives code 1.
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    public void getPayOrder(PayOrderRequestPojo payOrderRequestPojo) {
        String jmcs = "";
        String randomString = SignUtils.getRandomString(10);
        Long timpStame = System.currentTimeMillis();
        // page and rows are sent for paging, but only user id, buy state and refund state are
        // signed, after the timestamp and random string.
        ParamUtil.init().putParam("user_id", payOrderRequestPojo.getUser_id())
                .putParam("buy_state", payOrderRequestPojo.getBuy_state())
                .putParam("refund_state", payOrderRequestPojo.getRefund_state())
                .putParam("page", payOrderRequestPojo.getPage())
                .putParam("rows", payOrderRequestPojo.getRows())
                .putParam("timeStamp", timpStame)
                .putParam("randNumber", randomString)
                .putParam("sign", SignUtils.makeSign(timpStame, randomString,
                        payOrderRequestPojo.getUser_id(),
                        payOrderRequestPojo.getBuy_state(),
                        payOrderRequestPojo.getRefund_state()));
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RxListCallback parses the reply into a list of PayOrderPojo.
        novate.rxJson("webPay/getMyPayOrders", jmcs, new RxListCallback<List<PayOrderPojo>>() {

            @Override
            public void onNext(Object tag, int code, String msg, List<PayOrderPojo> obj) {
                // An empty list still counts as success with code 0; only a missing list gives
                // code 1, and the server code is not checked.
                if (obj != null) {
                    callback(0, obj);
                } else {
                    callback(1, null);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }
}
