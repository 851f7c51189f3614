/* 替身：代替厂商公共库的 net.wicp.tams.common.apiext.IOUtil */
package net.wicp.tams.common.apiext;

import java.io.File;

public abstract class IOUtil {

	public static String mergeFolderAndFilePath(final String folder, final String filePath) {
		return new File(folder, filePath).getPath();
	}
}
