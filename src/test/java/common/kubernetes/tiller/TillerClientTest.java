/*
 * Runs TillerClient against an in-process TillerServer on a loopback port and a local HTTP server
 * that serves the demo tgz. Tests then read the server's releases map to check what each install
 * sent. Class setup builds the chart directory and archive once, and teardown stops the client,
 * gRPC server and HTTP server.
 */
package common.kubernetes.tiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

import common.kubernetes.Charts;
import common.kubernetes.constant.ResourcesType;

import hapi.release.ReleaseOuterClass.Release;
import io.grpc.Server;
import tiller.TillerServer;

/**
 * 经 Tiller 替身（stubs/java/tiller/TillerServer）运行 TillerClient
 */
public class TillerClientTest {

	@ClassRule
	public static final TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shared with the gRPC server so tests can inspect stored releases directly.
	 */
	private static final TillerServer tiller = new TillerServer();
	private static Server server;
	private static HttpServer http;
	private static TillerClient client;
	private static File chartDir;
	private final Yaml yaml = new Yaml();

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 picks a free port, so the real port is known only after start; the tiller address
		// properties are set between start and getInst.
		server = TillerServer.start(0, tiller);
		System.setProperty("common.kubernetes.tiller.serverip", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("common.kubernetes.tiller.port", String.valueOf(server.getPort()));
		client = TillerClient.getInst();
		chartDir = Charts.chartDir(tmp.newFolder());
		final File tgz = Charts.chartTgz(tmp.newFolder());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every path returns the same tgz bytes and only Content-Type follows the .tgz suffix, so
		// the two URI installs differ only in suffix and content type.
		http.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().endsWith(".tgz") ? "application/x-tar" : "text/plain");
			exchange.sendResponseHeaders(200, tgz.length());
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(tgz.toPath(), out);
			}
		});
		http.start();
	}

	@AfterClass
	public static void stop() {
		client.shutdown();
		server.shutdownNow();
		http.stop(0);
	}

	@Test
	public void testInstallDirChart() {
		// dir_app is stored as dir-app; the chart's values come from values.yaml, giving replicas
		// 1, and the key/value pairs arrive as nested config {image={tag=v2, pull=Always}}.
		assertTrue(client.installDirChart("dir_app", "default", chartDir.getPath(), "values.yaml", "image.tag", "v2", "image.pull", "Always").isSuc());
		final Release release = tiller.releases.get("dir-app");
		assertEquals(1, yaml.<Map<String, Object>> load(release.getChart().getValues().getRaw()).get("replicas"));
		assertEquals("{image={tag=v2, pull=Always}}", yaml.load(release.getConfig().getRaw()).toString());

		// Choosing values-prod.yaml gives replicas 3 in the chart values.
		assertTrue(client.installDirChart("prod-app", "default", chartDir.getPath(), "values-prod.yaml").isSuc());
		assertEquals(3, yaml.<Map<String, Object>> load(tiller.releases.get("prod-app").getChart().getValues().getRaw()).get("replicas"));

		// dir-app is already installed, so the server refuses the name; a path holding no chart
		// fails as well.
		assertFalse(client.installDirChart("dir-app", "default", chartDir.getPath()).isSuc());
		assertFalse(client.installDirChart("empty", "default", tmp.getRoot().getPath() + "/nochart").isSuc());
	}

	@Test
	public void testInstallUriChart() {
		final String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
		// The chart is loaded from the downloaded tgz, so the name demo comes from its Chart.yaml,
		// and namespace apps is passed through.
		assertTrue(client.installUriChart("uri-app", "apps", base + "/demo-0.1.0.tgz").isSuc());
		assertEquals("demo", tiller.releases.get("uri-app").getChart().getMetadata().getName());
		assertEquals("apps", tiller.releases.get("uri-app").getNamespace());
		assertFalse(client.installUriChart("txt-app", "apps", base + "/demo.txt").isSuc());
	}

	@Test
	public void testQueryStatus() {
		assertTrue(client.installDirChart("status-app", "default", chartDir.getPath()).isSuc());
		// status_app finds status-app; the map holds one NAME table per template kind, and an
		// unknown release gives an empty map rather than an error.
		final Map<ResourcesType, String> status = client.queryStatus("status_app");
		assertEquals(2, status.size());
		assertEquals("NAME\nstatus-app", status.get(ResourcesType.Service));
		assertEquals("NAME\nstatus-app", status.get(ResourcesType.Deployment));
		assertTrue(client.queryStatus("unknown").isEmpty());
	}

	@Test
	public void testDeleteChart() {
		assertTrue(client.installDirChart("delete-app", "default", chartDir.getPath()).isSuc());
		// The release disappears from the map, which the server does only for a purge request;
		// deleting an unknown release fails.
		assertTrue(client.deleteChart("delete_app").isSuc());
		assertFalse(tiller.releases.containsKey("delete-app"));
		assertFalse(client.deleteChart("unknown").isSuc());
	}
}
