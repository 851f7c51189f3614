/* 替身：代替厂商公共库的 net.wicp.tams.common.callback.IConvertValue */
package net.wicp.tams.common.callback;

public interface IConvertValue<T> {
	public String getStr(T keyObj);
}
