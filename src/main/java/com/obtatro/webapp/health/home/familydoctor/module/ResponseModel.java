package com.obtatro.webapp.health.home.familydoctor.module;

/***
 * 功能描述: 无数据的返回
 */
public class ResponseModel {
}
