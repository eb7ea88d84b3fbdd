/*
 * Page-to-app payload carrying one module name through a getter and setter, on top of the empty
 * BaseJs2AppDataPojo.
 */
package com.obtatro.webapp.health.weblayout.pojo;

public class Js2AppBasicPartsPojo extends BaseJs2AppDataPojo {
	private String appModuleName;

	public String getAppModuleName() {
		return appModuleName;
	}

	public void setAppModuleName(String appModuleName) {
		this.appModuleName = appModuleName;
	}

	@Override
	public String toString() {
		return "Js2AppBasicPartsPojo{" +
				"appModuleName='" + appModuleName + '\'' +
				'}';
	}
}
