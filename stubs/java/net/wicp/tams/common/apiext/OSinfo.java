/* 替身：代替厂商公共库的 net.wicp.tams.common.apiext.OSinfo，操作系统信息与命令执行 */
package net.wicp.tams.common.apiext;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import net.wicp.tams.common.Result;

import org.apache.commons.io.IOUtils;

public abstract class OSinfo {

	public static String getOSname() {
		return System.getProperty("os.name");
	}

	public static boolean isWindows() {
		return getOSname().startsWith("Windows");
	}

	public static boolean isLinux() {
		return getOSname().startsWith("Linux");
	}

	/**
	 * 执行命令（按空白拆分，不经过shell）并等待结束；成功时由converter转换标准输出，converter为null时返回成功
	 */
	public static Result startCmd(final String commandLine, final Function<String, Result> converter) {
		try {
			final Process process = new ProcessBuilder(commandLine.trim().split("\\s+")).start();
			final String out = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
			final String err = IOUtils.toString(process.getErrorStream(), StandardCharsets.UTF_8);
			if (process.waitFor() != 0) {
				return Result.getError((err + out).trim());
			}
			return converter == null ? Result.getSuc() : converter.apply(out);
		} catch (final Exception e) {
			return Result.getError(e.getMessage());
		}
	}
}
