/* 替身：代替厂商公共库的 net.wicp.tams.common.apiext.StringUtil */
package net.wicp.tams.common.apiext;

public abstract class StringUtil {

	public static boolean isNull(final Object value) {
		return value == null || String.valueOf(value).trim().isEmpty();
	}

	public static boolean isNotNull(final Object value) {
		return !isNull(value);
	}

	public static String hasNull(final Object value, final String defaultValue) {
		return isNull(value) ? defaultValue : String.valueOf(value);
	}

	/** 转为合法的release名：小写，a-z、0-9、-、.以外的字符变为- */
	public static String formatRfc1123(final String name) {
		return name.toLowerCase().replaceAll("[^a-z0-9.-]", "-");
	}
}
