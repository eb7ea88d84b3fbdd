/*
 * Describes a call arriving from the page; data is an untyped Object, and toString prints its
 * string form in quotes.
 */
package com.obtatro.webapp.health.weblayout.pojo;

public class AbsJs2AppParamPojo {
	//data的class类
	public String module;
	//传来的data数据
	public Object data;
	public String method;

	@Override
	public String toString() {
		return "AbsJs2AppParamPojo{" +
				"data='" + data + '\'' +
				", module='" + module + '\'' +
				", method='" + method + '\'' +
				'}';
	}
}
