/* 替身：代替厂商公共库的 net.wicp.tams.common.Conf，配置取自 JVM 系统属性（-Dkey=value） */
package net.wicp.tams.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class Conf {

	public static String get(final String key) {
		return System.getProperty(key);
	}

	public static int getInt(final String key) {
		return Integer.parseInt(get(key).trim());
	}

	/** 前缀为 prefix. 的配置项，isRemovePre 时去掉前缀 */
	public static Map<String, String> getPre(final String prefix, final boolean isRemovePre) {
		final Map<String, String> retmap = new HashMap<>();
		final String pre = prefix + ".";
		for (final String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith(pre)) {
				retmap.put(isRemovePre ? key.substring(pre.length()) : key, System.getProperty(key));
			}
		}
		return retmap;
	}

	public static Properties getPreToProp(final String prefix, final boolean isRemovePre) {
		final Properties props = new Properties();
		props.putAll(getPre(prefix, isRemovePre));
		return props;
	}

	/** 增加或覆盖配置项 */
	public static void overProp(final Properties props) {
		for (final Object key : props.keySet()) {
			System.setProperty(String.valueOf(key), String.valueOf(props.get(key)));
		}
	}
}
