/* 替身：代替厂商公共库的 net.wicp.tams.common.apiext.json.JSONUtil */
package net.wicp.tams.common.apiext.json;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

public abstract class JSONUtil {

	/** 带.的key变为嵌套的JSONObject：image.tag=v 得到 {image:{tag:v}} */
	public static JSONObject getJsonForMapFlat(final Map<?, ?> map) {
		final JSONObject retobj = new JSONObject(true);
		for (final Map.Entry<?, ?> entry : map.entrySet()) {
			final String[] keys = String.valueOf(entry.getKey()).split("\\.");
			JSONObject parent = retobj;
			for (int i = 0; i < keys.length - 1; i++) {
				if (!(parent.get(keys[i]) instanceof JSONObject)) {
					parent.put(keys[i], new JSONObject(true));
				}
				parent = parent.getJSONObject(keys[i]);
			}
			parent.put(keys[keys.length - 1], entry.getValue());
		}
		return retobj;
	}
}
