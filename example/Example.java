/*
 * Runs the helm and Tiller clients end to end from main. It prints the configured demo repo URL,
 * packs example/demo into a tgz, pushes it to the demo repo and searches for it. It then installs
 * example/demo as release example-web with image.tag 1.25, prints its status, deletes it and shuts
 * the Tiller client down.
 */
import java.util.Arrays;

import common.kubernetes.helm.HelmClient;
import common.kubernetes.tiller.TillerClient;

/**
 * 用法示例：helm repo、推送并搜索chart，经Tiller安装、查询、删除。见README
 */
public class Example {

	public static void main(final String[] args) throws Exception {
		// repo来自配置 common.helm.repo.demo.url
		System.out.println("repo demo: " + HelmClient.getRepo("demo").getUrl());

		// With -C example, demo/ becomes the archive's top directory, the same layout
		// Charts.chartTgz builds; tar can only write the archive if target/ already exists.
		final Process tar = new ProcessBuilder("tar", "-czf", "target/demo-0.1.0.tgz", "-C", "example", "demo").inheritIO().start();
		System.out.println("package: exit " + tar.waitFor());
		System.out.println("push: " + HelmClient.pushChart("target/demo-0.1.0.tgz", "demo").isSuc());
		System.out.println("search: " + Arrays.toString(HelmClient.listCharts("demo", true).retObjs()));

		final TillerClient tiller = TillerClient.getInst();
		System.out.println("install: " + tiller.installDirChart("example-web", "default", "example/demo", "values.yaml", "image.tag", "1.25").isSuc());
		System.out.println("status: " + tiller.queryStatus("example-web"));
		System.out.println("delete: " + tiller.deleteChart("example-web").isSuc());
		tiller.shutdown();
	}
}
