/*
 * Page-to-app payload with public fields for media, messaging and order values on top of the empty
 * BaseJs2AppDataPojo; none is validated, and numeric fields read 0 when unset.
 */
package com.obtatro.webapp.health.weblayout.pojo;

public class Js2AppBasicPojo extends BaseJs2AppDataPojo {
	//size: 音频大小（duration音频时长为0时有值，单位字节）
	public float size;
	//format: 文件格式
	public String format;
	public int number;
	public int flag;
	public String picture;
	public int duration;
	public int time;
	public String imId;
	public String imRealName;
	public String type;
	public String order;
	public int side;

	/**
	 * A null String prints as 'null', quotes included.
	 */
	@Override
	public String toString() {
		return "Js2AppBasicPojo{" +
				"size=" + size +
				", format='" + format + '\'' +
				", number=" + number +
				", flag=" + flag +
				", picture='" + picture + '\'' +
				", duration=" + duration +
				", time=" + time +
				", imId='" + imId + '\'' +
				", type='" + type + '\'' +
				", order='" + order + '\'' +
				", side=" + side +
				'}';
	}
}
