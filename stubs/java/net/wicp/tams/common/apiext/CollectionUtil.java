/* 替身：代替厂商公共库的 net.wicp.tams.common.apiext.CollectionUtil */
package net.wicp.tams.common.apiext;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CollectionUtil {

	/** key, value, key, value, ... 组成Map */
	public static Map<Object, Object> newMap(final Object... keyValues) {
		final Map<Object, Object> retmap = new LinkedHashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			retmap.put(keyValues[i], keyValues[i + 1]);
		}
		return retmap;
	}
}
