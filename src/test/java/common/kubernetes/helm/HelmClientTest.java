/*
 * Drives HelmClient against the helm command found on PATH, with one repo added directly before
 * the class runs. The tests cover repo lookup from existing helm state, from system properties and
 * from explicit props, then install with conversion, push and search of the demo chart, and
 * writing kube config files with owner-only read permission.
 */
package common.kubernetes.helm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.alibaba.fastjson.JSONObject;

import common.kubernetes.Charts;
import common.kubernetes.helm.po.RepoInst;

import net.wicp.tams.common.Result;

/**
 * 经 stubs/bin/helm 替身运行 HelmClient（PATH 与状态目录由 pom 的 surefire 配置给出）
 */
public class HelmClientTest {

	@ClassRule
	public static final TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void presetRepo() throws Exception {
		// HelmClient 加载之前 helm 已知的 repo
		assertEquals(0, new ProcessBuilder("helm", "repo", "add", "preset", "http://localhost/preset").inheritIO().start().waitFor());
	}

	@Test
	public void testRepos() {
		// A repo helm already knew is found by name; an empty name gives null.
		assertEquals("http://localhost/preset", HelmClient.getRepo("preset").getUrl());
		assertNull(HelmClient.getRepo(""));

		// conf1 exists only as common.helm.repo.conf1.* properties, and the test expects getRepo
		// to add it from them and return its url and username.
		System.setProperty("common.helm.repo.conf1.url", "https://localhost/conf1");
		System.setProperty("common.helm.repo.conf1.username", "user1");
		final RepoInst conf1 = HelmClient.getRepo("conf1");
		assertEquals("https://localhost/conf1", conf1.getUrl());
		assertEquals("user1", conf1.getUsername());
		// 带空格的用户名密码原样交给helm，含密码的脚本不留下
		System.setProperty("common.helm.repo.spaced.url", "https://localhost/spaced");
		System.setProperty("common.helm.repo.spaced.username", "user one");
		System.setProperty("common.helm.repo.spaced.password", "pass word");
		assertEquals("user one", HelmClient.getRepo("spaced").getUsername());
		assertFalse(new File(System.getProperty("user.home"), "helmchart.sh").exists());

		// The url comes from the default repo's properties, while the username given in props
		// overrides deftuser.
		System.setProperty("common.helm.repo.default.url", "https://localhost/default");
		System.setProperty("common.helm.repo.default.username", "deftuser");
		final Properties props = new Properties();
		props.put("username", "own");
		final RepoInst noconf = HelmClient.getRepoNoConf("noconf", props);
		assertEquals("https://localhost/default", noconf.getUrl());
		assertEquals("own", noconf.getUsername());

		// Four repos are expected, matching the four names looked up successfully above: preset,
		// conf1, spaced and noconf.
		final Result repos = HelmClient.call(HelmCmd.repolist, null);
		assertEquals(4, repos.retObjs().length);
		// 没有配置url，helm添加失败
		assertNull(HelmClient.getRepo("unset"));
	}

	@Test
	public void testInstallAndConvert() {
		// Maps a String[] of release name and chart reference onto install's flag values.
		final IConvertParams<String[]> convert = obj -> {
			final Map<HelmFlags, String> values = new HashMap<>();
			values.put(HelmFlags.name, obj[0]);
			values.put(HelmFlags.chartFilePath, obj[1]);
			return values;
		};
		final Map<HelmFlags, String> values = convert.pack(new String[] { "my-app", "preset/demo" });
		assertTrue(HelmClient.call(HelmCmd.install, values).isSuc());
		// Installing the same name a second time must fail.
		assertFalse(HelmClient.call(HelmCmd.install, values).isSuc());
		// The test expects My_App to resolve to the release installed as my-app, and an unknown
		// name to give 未部署.
		assertEquals("deployed", HelmClient.getConvert(values).getStr("My_App"));
		assertEquals("未部署", HelmClient.getConvert(values).getStr("other"));
	}

	@Test
	public void testPushAndSearch() throws Exception {
		final File tgz = Charts.chartTgz(tmp.newFolder());
		// The repo is updated before the push. Searching demo must return preset/demo at version
		// 0.1.0 first, a keyword with no match gives an empty array, and pushing to an unknown
		// repo fails.
		assertTrue(HelmClient.updateRepo().isSuc());
		assertTrue(HelmClient.pushChart(tgz.getPath(), "preset").isSuc());
		final Result found = HelmClient.listCharts("demo", true);
		final JSONObject chart = (JSONObject) found.retObjs()[0];
		assertEquals("preset/demo", chart.getString("name"));
		assertEquals("0.1.0", chart.getString("version"));
		assertEquals(0, HelmClient.listCharts("absent", false).retObjs().length);
		assertFalse(HelmClient.pushChart(tgz.getPath(), "missing").isSuc());
	}

	@Test
	public void testSaveK8sConfFile() throws Exception {
		final File file = new File(tmp.getRoot(), "kube/config");
		// One file goes to a plain path and one to the home: form, which resolves under user.home.
		// Both must hold the given text with neither group nor others allowed to read.
		HelmClient.saveK8sConfFile(file.getPath(), "apiVersion: v1\n");
		HelmClient.saveK8sConfFilePathType("home:.kube/config", "kind: Config\n");
		final File home = new File(System.getProperty("user.home"), ".kube/config");
		assertEquals("apiVersion: v1\n", FileUtils.readFileToString(file, StandardCharsets.UTF_8));
		assertEquals("kind: Config\n", FileUtils.readFileToString(home, StandardCharsets.UTF_8));
		for (final File saved : new File[] { file, home }) {
			final Set<PosixFilePermission> perms = Files.getPosixFilePermissions(saved.toPath());
			assertFalse(perms.contains(PosixFilePermission.GROUP_READ) || perms.contains(PosixFilePermission.OTHERS_READ));
		}
	}
}
