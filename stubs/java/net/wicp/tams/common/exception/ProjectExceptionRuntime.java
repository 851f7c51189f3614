/* 替身：代替厂商公共库的 net.wicp.tams.common.exception.ProjectExceptionRuntime */
package net.wicp.tams.common.exception;

public class ProjectExceptionRuntime extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ProjectExceptionRuntime(final ExceptAll except, final String message, final Throwable cause) {
		super(except.name() + ":" + message, cause);
	}
}
