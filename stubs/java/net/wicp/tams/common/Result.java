/* 替身：代替厂商公共库的 net.wicp.tams.common.Result，表示一次操作的结果 */
package net.wicp.tams.common;

public class Result {

	private final boolean suc;
	private final String message;
	private Object[] retObjs;

	private Result(final boolean suc, final String message) {
		this.suc = suc;
		this.message = message;
	}

	public static Result getSuc() {
		return new Result(true, "成功");
	}

	public static Result getError(final String message) {
		return new Result(false, message);
	}

	public boolean isSuc() {
		return this.suc;
	}

	public String getMessage() {
		return this.message;
	}

	public Object[] retObjs() {
		return this.retObjs;
	}

	public Result setRetObjs(final Object[] retObjs) {
		this.retObjs = retObjs;
		return this;
	}
}
