/* 替身：代替厂商公共库的 net.wicp.tams.common.constant.PathType，"类型:路径" 转为该类型根目录下的路径 */
package net.wicp.tams.common.constant;

import java.io.File;

public enum PathType {
	home("user.home"), rootpath("user.dir");

	private final String baseProp;

	private PathType(final String baseProp) {
		this.baseProp = baseProp;
	}

	public static String getPath(final String pathTypeStr) {
		final String[] parts = pathTypeStr.split(":", 2);
		return new File(System.getProperty(PathType.valueOf(parts[0]).baseProp), parts[1]).getPath();
	}
}
