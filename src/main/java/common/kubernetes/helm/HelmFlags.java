/*
 * Names the positional values of helm commands and joins a full command line from a HelmCmd and a
 * value map.
 */
package common.kubernetes.helm;

import java.util.Map;

import net.wicp.tams.common.apiext.StringUtil;

/**
 * helm命令的参数
 */
public enum HelmFlags {
	name, url, chartFilePath, reponame;

	/** 拼出完整的命令行，没有值的参数不加 */
	public static String proCommonParmStr(final HelmCmd helmCmd, final Map<HelmFlags, String> values) {
		final StringBuilder buff = new StringBuilder("helm ").append(helmCmd.getCmd());
		// Values follow the command's flag order, not the map's, and map entries for flags the
		// command lacks are ignored, e.g. install with name demo and a url gives "helm install
		// demo".
		for (final HelmFlags flag : helmCmd.getFlags()) {
			final String value = values == null ? null : values.get(flag);
			if (StringUtil.isNotNull(value)) {
				buff.append(" ").append(value);
			}
		}
		if (helmCmd.isJson()) {
			buff.append(" -o json");
		}
		return buff.toString();
	}
}
