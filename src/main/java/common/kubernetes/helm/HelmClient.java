/*
 * Runs the helm command-line tool through OS commands and turns its output into Result objects.
 * Repositories are cached in a synchronized map keyed by name. The static block fills the map from
 * helm repo list when the class loads. getRepo adds missing repositories from configuration under
 * common.helm.repo.<name>, registering each with addRepo before caching it, and getRepoNoConf
 * first writes default plus caller properties into that configuration and then goes through
 * getRepo. Most other methods build a flag map and hand it to call, which reports failures as an
 * error Result instead of throwing.
 */
package common.kubernetes.helm;

import common.kubernetes.helm.po.HelmInst;
import common.kubernetes.helm.po.RepoInst;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.wicp.tams.common.Conf;
import net.wicp.tams.common.Result;
import net.wicp.tams.common.apiext.IOUtil;
import net.wicp.tams.common.apiext.OSinfo;
import net.wicp.tams.common.apiext.StringUtil;
import net.wicp.tams.common.callback.IConvertValue;
import net.wicp.tams.common.constant.PathType;
import net.wicp.tams.common.exception.ExceptAll;
import net.wicp.tams.common.exception.ProjectExceptionRuntime;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统调用Helm
 *
 */
public class HelmClient {

	private static final Logger log = LoggerFactory.getLogger(HelmClient.class);

	/**
	 * Repository cache keyed by repo name; entries are added by the static block at class load and
	 * by getRepo inside the class lock.
	 */
	private static final Map<String, RepoInst> repomap = Collections.synchronizedMap(new HashMap<String, RepoInst>());

	// 加载已存在的repo
	static {
		// A failed repolist call returns an error Result rather than throwing, so the cache then
		// starts empty and class loading still succeeds.
		final Result call = call(HelmCmd.repolist, null);
		if (call.isSuc() && ArrayUtils.isNotEmpty(call.retObjs())) {
			for (final Object object : call.retObjs()) {
				// The repolist converter must yield RepoInst elements, or this cast throws during
				// class initialization.
				final RepoInst ele = (RepoInst) object;
				repomap.put(ele.getName(), ele);
			}
		}
	}

	/**
	 * Returns null for a null or empty name. The first check avoids locking on cache hits, and the
	 * second check inside the class lock stops two threads from adding the same repo twice. If
	 * helm fails to add the repo, nothing is cached, the final lookup returns null, and a later
	 * call tries again.
	 */
	public static final RepoInst getRepo(final String name) {
		if (StringUtil.isNull(name)) {
			return null;
		}
		if (repomap.get(name) == null) {// 不存在
			synchronized (HelmClient.class) {
				if (repomap.get(name) == null) {
					// 从配置文件中加载
					final Map<String, String> map = Conf.getPre(String.format("common.helm.repo.%s", name), true);
					log.info("安装repo{},找到配置项：{}", name, map.size());
					final RepoInst repoInst = new RepoInst();
					repoInst.setName(name);
					repoInst.setUrl(map.get("url"));
					// Credentials are copied only when their key is present in the configuration.
					if (map.containsKey("username")) {
						repoInst.setUsername(StringUtil.hasNull(map.get("username"), ""));
					}

					if (map.containsKey("password")) {
						repoInst.setPassword(StringUtil.hasNull(map.get("password"), ""));
					}
					final Result addRepo = HelmClient.addRepo(repoInst);
					if (addRepo.isSuc()) {
						repomap.put(name, repoInst);
						log.info("安装repo:{}成功", name);
					} else {
						log.error("安装repo失败,原因：{}", addRepo.getMessage());
					}
				}
			}
		}

		return repomap.get(name);
	}

	/**
	 * Returns the cached repo if there is one. Otherwise it rewrites each merged key as
	 * common.helm.repo.<name>.<key> and pushes it into Conf. For example, name dev with the
	 * property url=x becomes common.helm.repo.dev.url=x, which getRepo then reads to add the repo.
	 */
	public static RepoInst getRepoNoConf(final String name, final Properties props) {
		if (repomap.containsKey(name) && repomap.get(name) != null) {
			log.warn("已存在此配置,可以调用getDataSource拿到数据源");
			return repomap.get(name);
		}
		final Properties propsDefault = Conf.getPreToProp("common.helm.repo.default", true);

		// 参数覆盖默认值
		for (final Object key : props.keySet()) {
			propsDefault.put(String.valueOf(key), props.get(key));
		}
		final Properties overprops = new Properties();
		for (final Object keyobj : propsDefault.keySet()) {
			overprops.put(String.format("common.helm.repo.%s.%s", name, keyobj), propsDefault.get(keyobj));
		}
		// Must run before getRepo, which reads the repo settings back from Conf.
		Conf.overProp(overprops);
		return getRepo(name);
	}

	/**
	 * On Windows only the name and URL are passed through call, so no credentials reach helm.
	 * Elsewhere a shell script exports the credentials as environment variables, which keeps them
	 * out of the /bin/sh command string that startCmd receives.
	 */
	public static Result addRepo(final RepoInst repoInst) {
		if (OSinfo.isWindows()) {
			final Map<HelmFlags, String> values = new HashMap<>();
			values.put(HelmFlags.name, repoInst.getName());
			values.put(HelmFlags.url, repoInst.getUrl());
			return HelmClient.call(HelmCmd.repoadd, values);
		}
		final StringBuffer buff = new StringBuffer();
		// 单引号转义，防止用户名密码破坏脚本；没有用户名密码时为空串
		buff.append("export HELM_REPO_USERNAME='" + StringUtils.defaultString(repoInst.getUsername()).replace("'", "'\\''") + "';\n");
		buff.append("export HELM_REPO_PASSWORD='" + StringUtils.defaultString(repoInst.getPassword()).replace("'", "'\\''") + "';\n");
		// shellQuote keeps the name and URL each as a single argument, even when they contain
		// spaces or shell characters.
		buff.append(String.format("helm repo add %s %s --username \"${HELM_REPO_USERNAME}\" --password \"${HELM_REPO_PASSWORD}\"", shellQuote(repoInst.getName()), shellQuote(repoInst.getUrl())));
		final String shellPath = IOUtil.mergeFolderAndFilePath(System.getProperty("user.home"), "helmchart.sh");
		final Path shellFile = Paths.get(shellPath);
		try {
			// 脚本含密码：只有本用户可读写，执行后删除
			FileUtils.forceMkdirParent(shellFile.toFile());
			// Deleting first lets createFile apply the owner-only permission at creation time;
			// createFile fails if the file already exists.
			Files.deleteIfExists(shellFile);
			Files.createFile(shellFile, PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
			FileUtils.writeStringToFile(new File(shellPath), buff.toString());
			// The output is parsed with the install command's converter.
			return OSinfo.startCmd("/bin/sh " + shellPath, HelmCmd.install.getConvertResult());
		} catch (final IOException e) {
			// IO failures are rethrown unchecked, unlike call, which reports errors through the
			// Result.
			throw new ProjectExceptionRuntime(ExceptAll.project_datenofitformate, "添加repo失败", e);
		} finally {
			// Runs on both success and failure, so the script containing the password is removed
			// afterwards.
			FileUtils.deleteQuietly(shellFile.toFile());
		}
	}

	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell keeps
	 * it literal; a null value becomes the text null through String.valueOf.
	 */
	private static String shellQuote(final String value) {
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * Builds the command line from the command and its flags, logs it, runs it, and parses the
	 * output with that command's own converter. Any Throwable, including one raised while building
	 * the command, becomes an error Result carrying the message.
	 */
	public static Result call(final HelmCmd helmCmd, final Map<HelmFlags, String> values) {
		try {
			final String cmd = HelmFlags.proCommonParmStr(helmCmd, values);
			log.info("the command:{}", cmd);
			final Result startCmd = OSinfo.startCmd(cmd, helmCmd.getConvertResult());
			if (startCmd.isSuc()) {
				return startCmd;
			}
			log.error("helm call失败,原因：{}", startCmd.getMessage());
			// Only the message of the failed run is kept in the new error Result.
			return Result.getError(startCmd.getMessage());
		} catch (final Throwable e) {
			log.error("helm call失败", e);
			return Result.getError(e.getMessage());
		}
	}

	/**
	 * Lists helm releases once when called, then returns a converter that looks up release status
	 * in that snapshot, so later deployments are not seen. A null or empty name gives an empty
	 * string, and an unmatched name gives 未部署. Throws if the listing fails.
	 */
	public static IConvertValue<String> getConvert(final Map<HelmFlags, String> values) {
		final Result call = call(HelmCmd.list, values);
		if (!call.isSuc()) {
			throw new ProjectExceptionRuntime(ExceptAll.project_other, "查询helm部署失败:" + call.getMessage(), null);
		}
		final HelmInst[] helmInsts = (HelmInst[]) call.retObjs();
		return new IConvertValue<String>() {

			@Override
			public String getStr(final String keyObj) {
				if (StringUtil.isNull(keyObj)) {
					return "";
				}
				// The input is normalized with formatRfc1123 and then compared exactly with each
				// release name.
				final String keyObjTrue = StringUtil.formatRfc1123(keyObj);
				for (final HelmInst helmInst : helmInsts) {
					if (keyObjTrue.equals(helmInst.getName())) {
						return helmInst.getStatus();
					}
				}
				return "未部署";
			}
		};
	}

	/**
	 * A failed index refresh is only logged as a warning; the Result is still returned to the
	 * caller.
	 */
	public static Result updateRepo() {
		final Result result = call(HelmCmd.repoupdate, null);
		if (!result.isSuc()) {
			log.warn("更新chart包索引失败，可能会导致搜索chart不准确");
		}
		return result;
	}

	/**
	 * With forceupdate set, a failed index update stops the search and its error is returned.
	 * Otherwise the search uses the current local indexes.
	 */
	public static Result listCharts(final String chartName, final boolean forceupdate) {
		if (forceupdate) {
			final Result result = updateRepo();
			if (!result.isSuc()) {
				return result;
			}
		}
		final Map<HelmFlags, String> values = new HashMap<>();
		values.put(HelmFlags.name, chartName);
		return call(HelmCmd.reposearch, values);
	}

	public static Result pushChart(final String chartFilePath, final String reponame) {
		final Map<HelmFlags, String> values = new HashMap<>();
		values.put(HelmFlags.chartFilePath, chartFilePath);
		values.put(HelmFlags.reponame, reponame);
		return call(HelmCmd.chartpush, values);
	}

	/**
	 * Writes the content, then on Linux removes group and other read permission with chmod.
	 * Permissions are left unchanged on other systems. IO errors are rethrown unchecked.
	 */
	public static void saveK8sConfFile(final String pathTrue, final String content) {
		try {
			FileUtils.write(new File(pathTrue), content);
			if (OSinfo.isLinux()) {
				OSinfo.startCmd("chmod g-r,o-r " + pathTrue, null);// 不能被过本地用户读取
				log.info("修改{}权限成功", pathTrue);
			} else {
				log.info("操作系统为{}，不需要修改{}", OSinfo.getOSname(), pathTrue);
			}

		} catch (final IOException e) {
			throw new ProjectExceptionRuntime(ExceptAll.project_other, "保存k8s文件时错误", e);
		}
	}

	/**
	 * Resolves the path string through PathType.getPath before saving.
	 */
	public static void saveK8sConfFilePathType(final String pathTypeStr, final String content) {
		saveK8sConfFile(PathType.getPath(pathTypeStr), content);
	}
}
