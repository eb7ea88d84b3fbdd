/*
 * Wrapper whose data property holds one ContractServicePackage. data stays null until it is set.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

/***
 * 功能描述: 我的签约服务返回
 */
public class ContractServicePackageModel {
    private ContractServicePackage data;

    public ContractServicePackage getData() {
        return data;
    }

    public void setData(ContractServicePackage data) {
        this.data = data;
    }
}
