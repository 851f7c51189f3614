/*
 * Describes the helm subcommands the client runs: the words after "helm", the ordered flags whose
 * values follow, and the class that JSON output parses into. HelmFlags.proCommonParmStr reads
 * getCmd, getFlags and isJson to build the command line, and getConvertResult turns the JSON
 * output into a Result.
 */
package common.kubernetes.helm;

import java.lang.reflect.Array;
import java.util.List;
import java.util.function.Function;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import common.kubernetes.helm.po.HelmInst;
import common.kubernetes.helm.po.RepoInst;

import net.wicp.tams.common.Result;

/**
 * helm命令，有convertType时加上 -o json 并把输出转为convertType的数组，否则输出不转换
 */
public enum HelmCmd {
	repolist("repo list", RepoInst.class),

	repoadd("repo add", null, HelmFlags.name, HelmFlags.url),

	install("install", null, HelmFlags.name, HelmFlags.chartFilePath),

	list("list", HelmInst.class),

	repoupdate("repo update", null),

	reposearch("search repo", JSONObject.class, HelmFlags.name),

	chartpush("push", null, HelmFlags.chartFilePath, HelmFlags.reponame);

	private final String cmd;
	private final Class<?> convertType;
	private final HelmFlags[] flags;

	private HelmCmd(final String cmd, final Class<?> convertType, final HelmFlags... flags) {
		this.cmd = cmd;
		this.convertType = convertType;
		this.flags = flags;
	}

	public String getCmd() {
		return this.cmd;
	}

	public HelmFlags[] getFlags() {
		return this.flags;
	}

	public boolean isJson() {
		return this.convertType != null;
	}

	/** json输出转为convertType的数组放入retObjs */
	public Function<String, Result> getConvertResult() {
		if (!isJson()) {
			return null;
		}
		// Array.newInstance makes an array of convertType itself, e.g. HelmInst[] for list, so
		// callers can cast retObjs() to the typed array; JSON "[]" gives a zero-length array.
		return output -> {
			final List<?> list = JSON.parseArray(output, this.convertType);
			return Result.getSuc().setRetObjs(list.toArray((Object[]) Array.newInstance(this.convertType, list.size())));
		};
	}
}
