package com.obtatro.webapp.health.weblayout.pojo;

//js的bridge方法的接口参数
public class BaseJs2AppDataPojo {
}
