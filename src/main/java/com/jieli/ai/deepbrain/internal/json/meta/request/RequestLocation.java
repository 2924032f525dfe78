/*
 * Serializable holder for the one city name sent as the user's location, built empty or with the
 * name. The field stays null until set, and toString prints it.
 */
package com.jieli.ai.deepbrain.internal.json.meta.request;

import java.io.Serializable;

/**
 * 用户当前地理位置信息参数
 *
 */
public class RequestLocation implements Serializable {

	/**
	 * Changing this id breaks deserialization of previously serialized instances.
	 */
	public static final long serialVersionUID = -2166893510532436795L;

	/**
	 * 城市名称, 如 "珠海"
	 */
	public String cityName;

	public RequestLocation() {
	}

	public RequestLocation(String cityName) {
		super();
		this.cityName = cityName;
	}

	/**
	 * get 城市名称
	 *
	 * @return cityName
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * set 城市名称
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		return "RequestLocation [cityName=" + cityName + "]";
	}
}
