/*
 * Plain holder for a response with a success flag, a message and string data.
 */
package com.obtatro.webapp.health.home.common.pojo;

public class CallbackNull {
	
	public int success;
	public String msg;
	public String data;
	
}
