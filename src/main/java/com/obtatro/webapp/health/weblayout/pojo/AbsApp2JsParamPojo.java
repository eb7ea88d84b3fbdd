/*
 * Describes a call from the app into the page: target method and module, plus a payload typed as
 * any BaseApp2JsDataPojo subclass.
 */
package com.obtatro.webapp.health.weblayout.pojo;

//原生H5的bridge方法的接口参数
public class AbsApp2JsParamPojo {
	//调用的bridge方法名
	public String method;
	public String module;
	//传的数据实体类
	public BaseApp2JsDataPojo data;

	@Override
	public String toString() {
		return "AbsApp2JsParamPojo{" +
				"data=" + data +
				", module='" + module + '\'' +
				", method='" + method + '\'' +
				'}';
	}
}
