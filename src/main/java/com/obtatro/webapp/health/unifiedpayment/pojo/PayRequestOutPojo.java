/*
 * Public-field holder for a payment's id and its JSON response.
 */
package com.obtatro.webapp.health.unifiedpayment.pojo;

public class PayRequestOutPojo {

	//本次支付Id
	public String payId;
	//支付json
	public String paymentResp;

}
