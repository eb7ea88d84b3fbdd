/*
 * Wraps one MyTeamDoctor object in data, which is null until setData is called.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

/***
 * 功能描述: 我的签约团队返回
 */
public class MyTeamDoctorModel {
    private MyTeamDoctor data;

    public MyTeamDoctor getData() {
        return data;
    }

    public void setData(MyTeamDoctor data) {
        this.data = data;
    }
}
