/*
 * Builds a minimal chart on disk for tests. chartDir writes Chart.yaml, two values files and
 * Service and Deployment templates under parent/demo. chartTgz rebuilds that directory and packs
 * it with tar into demo-0.1.0.tgz beside it. Tests use the two template kinds to check status
 * tables and the replicas values to tell which values file was used.
 */
package common.kubernetes;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * 测试用的chart：demo，模板声明Service和Deployment
 */
public abstract class Charts {

	public static File chartDir(final File parent) throws IOException {
		final File dir = new File(parent, "demo");
		FileUtils.writeStringToFile(new File(dir, "Chart.yaml"), "apiVersion: v1\nname: demo\nversion: 0.1.0\nappVersion: \"1.0\"\ndescription: demo chart\n", StandardCharsets.UTF_8);
		FileUtils.writeStringToFile(new File(dir, "values.yaml"), "replicas: 1\n", StandardCharsets.UTF_8);
		FileUtils.writeStringToFile(new File(dir, "values-prod.yaml"), "replicas: 3\n", StandardCharsets.UTF_8);
		FileUtils.writeStringToFile(new File(dir, "templates/service.yaml"), "apiVersion: v1\nkind: Service\nmetadata:\n  name: {{ .Release.Name }}\n", StandardCharsets.UTF_8);
		FileUtils.writeStringToFile(new File(dir, "templates/deployment.yaml"), "apiVersion: apps/v1\nkind: Deployment\nmetadata:\n  name: {{ .Release.Name }}\n", StandardCharsets.UTF_8);
		return dir;
	}

	/** 打成 demo-0.1.0.tgz，和 helm package 一样以 demo/ 为顶层目录 */
	public static File chartTgz(final File parent) throws Exception {
		final File tgz = new File(parent, "demo-0.1.0.tgz");
		final Process tar = new ProcessBuilder("tar", "-czf", tgz.getPath(), "-C", chartDir(parent).getParent(), "demo").inheritIO().start();
		// A nonzero tar exit becomes an IOException, so a failed pack stops the test during setup.
		if (tar.waitFor() != 0) {
			throw new IOException("tar failed");
		}
		return tgz;
	}
}
