/*
 * Empty abstract type for AbsApp2JsParamPojo.data; subclasses supply the fields.
 */
package com.obtatro.webapp.health.weblayout.pojo;

public abstract class BaseApp2JsDataPojo {
	//	每个接口都有返回的json不能一样,需要抽象一个类来保证接口参数的统一
}
