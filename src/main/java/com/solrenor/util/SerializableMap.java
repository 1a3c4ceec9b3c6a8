package com.solrenor.util;

import java.io.Serializable;
import java.util.Map;

/**
 * 把借款人信息Map包装成Serializable，用于Intent传递（key "orderinfo"）
 */
public class SerializableMap implements Serializable {

	private Map<String, Object> map;

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}
}
