/*
 * One concrete app-to-page payload, filling in the empty BaseApp2JsDataPojo with public,
 * unvalidated fields; toString writes every field, quoting the String ones.
 */
package com.obtatro.webapp.health.weblayout.pojo;

import java.util.List;

public class App2JsBasicPojo extends BaseApp2JsDataPojo {
	/**
	 * Numeric and boolean fields default to 0 and false, so an unset value cannot be told apart
	 * from a real zero or false.
	 */
	public int flag;
	public int number;
	/**
	 * The list is printed through its own toString, for example [a, b].
	 */
	public List<String> picture;
	public boolean qualified;
	public String result;
	public String address;
	public String IDNum;
	public String birthday;
	public String name;
	public String sex;
	public String nation;
	public int side;
	public String signDate;
	public String invalidDate;
	public String signOrg;

	@Override
	public String toString() {
		return "App2JsBasicPojo{" +
				"flag=" + flag +
				", number=" + number +
				", picture=" + picture +
				", qualified=" + qualified +
				", result='" + result + '\'' +
				", address='" + address + '\'' +
				", IDNum='" + IDNum + '\'' +
				", birthday='" + birthday + '\'' +
				", name='" + name + '\'' +
				", sex='" + sex + '\'' +
				", nation='" + nation + '\'' +
				", side=" + side +
				", signDate='" + signDate + '\'' +
				", invalidDate='" + invalidDate + '\'' +
				", signOrg='" + signOrg + '\'' +
				'}';
	}
}
