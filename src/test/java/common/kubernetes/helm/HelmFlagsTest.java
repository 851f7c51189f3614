/*
 * Tests command-line building and JSON conversion without running helm: proCommonParmStr against
 * fixed value maps, and each JSON command's converter against sample output.
 */
package common.kubernetes.helm;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

import common.kubernetes.helm.po.HelmInst;
import common.kubernetes.helm.po.RepoInst;

import net.wicp.tams.common.Result;

public class HelmFlagsTest {

	@Test
	public void testCommandLines() {
		final Map<HelmFlags, String> values = new HashMap<>();
		values.put(HelmFlags.chartFilePath, "/charts/demo-0.1.0.tgz");
		values.put(HelmFlags.name, "demo");
		// url is in the map but not among install's flags, so it is left out; name precedes
		// chartFilePath because install declares them in that order.
		values.put(HelmFlags.url, "http://not-taken-by-install");
		assertEquals("helm install demo /charts/demo-0.1.0.tgz", HelmFlags.proCommonParmStr(HelmCmd.install, values));
		values.remove(HelmFlags.chartFilePath);
		// A flag whose value is absent is simply skipped.
		assertEquals("helm install demo", HelmFlags.proCommonParmStr(HelmCmd.install, values));
		// JSON commands end with -o json, and a null map means no values, so chartpush gives bare
		// "helm push".
		assertEquals("helm search repo demo -o json", HelmFlags.proCommonParmStr(HelmCmd.reposearch, values));
		assertEquals("helm repo list -o json", HelmFlags.proCommonParmStr(HelmCmd.repolist, null));
		assertEquals("helm push", HelmFlags.proCommonParmStr(HelmCmd.chartpush, null));
	}

	@Test
	public void testConverters() {
		final Result repos = HelmCmd.repolist.getConvertResult().apply("[{\"name\":\"stable\",\"url\":\"https://charts.example/stable\"}]");
		final RepoInst repo = (RepoInst) repos.retObjs()[0];
		assertEquals("stable", repo.getName());
		assertEquals("https://charts.example/stable", repo.getUrl());

		// Fields HelmInst lacks, such as namespace, are ignored, and missing ones stay null; the
		// typed array lets retObjs be cast to HelmInst[].
		final Result list = HelmCmd.list.getConvertResult().apply("[{\"name\":\"web\",\"namespace\":\"default\",\"revision\":\"2\",\"status\":\"deployed\",\"chart\":\"web-1.0.0\"},{\"name\":\"db\",\"status\":\"failed\"}]");
		final HelmInst[] helmInsts = (HelmInst[]) list.retObjs();
		assertEquals(2, helmInsts.length);
		assertEquals("web", helmInsts[0].getName());
		assertEquals("failed", helmInsts[1].getStatus());

		final Result search = HelmCmd.reposearch.getConvertResult().apply("[{\"name\":\"stable/web\",\"version\":\"1.0.0\",\"app_version\":\"2.4\",\"description\":\"a web\"}]");
		assertEquals("2.4", ((JSONObject) search.retObjs()[0]).getString("app_version"));
		// An empty JSON array converts to a zero-length retObjs array, not null.
		assertEquals(0, HelmCmd.reposearch.getConvertResult().apply("[]").retObjs().length);
	}
}
