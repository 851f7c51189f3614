/*
 * Talks to a Tiller server over gRPC to install, uninstall and query Helm releases. A lazily
 * created singleton holds one Tiller connection, made either directly to a configured host and
 * port or through the Kubernetes client. shutdown closes that connection and clears the singleton,
 * so the next getInst call reconnects. Charts are loaded from a directory or a URL into a chart
 * builder, and installChart adds the release name, namespace and YAML values built from key/value
 * pairs before sending the request. Each release operation replaces underscores with hyphens, so
 * my_app is addressed as my-app.
 */
package common.kubernetes.tiller;

import com.alibaba.fastjson.JSONObject;

import common.kubernetes.apiserver.KubeClientTams;
import common.kubernetes.constant.ResourcesType;

import com.google.protobuf.ByteString;

import hapi.chart.ChartOuterClass;
import hapi.release.ReleaseOuterClass.Release;
import hapi.release.StatusOuterClass.Status;
import hapi.release.StatusOuterClass.Status.Code;
import hapi.services.tiller.ReleaseServiceGrpc.ReleaseServiceBlockingStub;
import hapi.services.tiller.Tiller.GetReleaseStatusRequest;
import hapi.services.tiller.Tiller.GetReleaseStatusResponse;
import hapi.services.tiller.Tiller.InstallReleaseRequest;
import hapi.services.tiller.Tiller.InstallReleaseResponse;
import hapi.services.tiller.Tiller.UninstallReleaseRequest;
import hapi.services.tiller.Tiller.UninstallReleaseResponse;

import io.fabric8.kubernetes.client.DefaultKubernetesClient;
import io.grpc.ManagedChannel;
import io.grpc.netty.NegotiationType;
import io.grpc.netty.NettyChannelBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import net.wicp.tams.common.Conf;
import net.wicp.tams.common.Result;
import net.wicp.tams.common.apiext.CollectionUtil;
import net.wicp.tams.common.apiext.StringUtil;
import net.wicp.tams.common.apiext.json.JSONUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.microbean.helm.ReleaseManager;
import org.microbean.helm.Tiller;
import org.microbean.helm.chart.DirectoryChartLoader;
import org.microbean.helm.chart.URLChartLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.yaml.snakeyaml.Yaml;

/**
 * java调用helm包
 *
 */
public class TillerClient {

	private static final Logger log = LoggerFactory.getLogger(TillerClient.class);

	/**
	 * Singleton instance, created by getInst and reset to null by shutdown.
	 */
	private static TillerClient tillerClient = null;

	/**
	 * The Tiller connection used by every release operation of this instance.
	 */
	private final Tiller tiller;

	public Tiller getTiller() {
		return tiller;
	}

	private final DirectoryChartLoader dirLoader = new DirectoryChartLoader();
	private final URLChartLoader urlLoader = new URLChartLoader();

	/**
	 * If common.kubernetes.tiller.serverip is set, connects over plaintext gRPC to that host and
	 * to common.kubernetes.tiller.port. Otherwise Tiller is located through the Kubernetes client
	 * built by KubeClientTams, and a MalformedURLException there is rethrown as a RuntimeException
	 * carrying only the message.
	 */
	private TillerClient() {
		if (StringUtil.isNotNull(Conf.get("common.kubernetes.tiller.serverip"))) {
			/*---通过服务连接：----*/
			final ManagedChannel channel = NettyChannelBuilder.forAddress(Conf.get("common.kubernetes.tiller.serverip"), Conf.getInt("common.kubernetes.tiller.port")).negotiationType(NegotiationType.PLAINTEXT).build();
			tiller = new Tiller(channel);
		} else {
			final DefaultKubernetesClient client = new KubeClientTams().getClient();
			try {
				tiller = new Tiller(client);
			} catch (final MalformedURLException e) {
				log.error("error", e);
				throw new RuntimeException(e.getMessage());
			}
		}
	}

	/**
	 * Double-checked creation under the class lock, so only one connection is built when threads
	 * race on first use.
	 */
	public static TillerClient getInst() {
		if (tillerClient == null) {
			synchronized (TillerClient.class) {
				if (tillerClient == null) {
					tillerClient = new TillerClient();
				}
			}
		}
		return TillerClient.tillerClient;
	}

	/**
	 * If close fails, the error is only logged and the singleton stays set.
	 */
	public void shutdown() {
		try {
			tiller.close();
			tillerClient = null;
		} catch (final IOException e) {
			log.error("关闭连接失败", e);
		}
	}

	public ReleaseServiceBlockingStub getBlockingStub() {
		return tiller.getReleaseServiceBlockingStub();
	}

	/**
	 * keyValues go in pairs: key1, value1, key2, value2. The pairs become a map, which is
	 * flattened to JSON with JSONUtil.getJsonForMapFlat and dumped as YAML. The YAML is set as the
	 * request's raw values, replacing any raw values already there.
	 */
	public static void setValue(final InstallReleaseRequest.Builder requestBuilder, final Object... keyValues) {
		final Map newMap = CollectionUtil.newMap(keyValues);
		final JSONObject obj = JSONUtil.getJsonForMapFlat(newMap);

		final Yaml yaml = new Yaml();
		final String yamlString = yaml.dump(obj);

		requestBuilder.getValuesBuilder().setRaw(yamlString);
	}

	/**
	 * Loads an unpacked chart directory; any failure becomes a RuntimeException carrying only the
	 * message.
	 */
	public ChartOuterClass.Chart.Builder chartBuilder(final String chartsDirPath) {
		try {
			return dirLoader.load(Paths.get(chartsDirPath));
		} catch (final Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Sends the install request with a timeout of 300 and blocks on the future until Tiller
	 * answers. Succeeds only when the response holds a release with a non-empty name. Any
	 * exception, including interruption or a failure inside the future, becomes an error Result.
	 */
	public Result installChart(String name, final String namespace, final ChartOuterClass.Chart.Builder chartBuilder, final Object... keyValues) {
		final InstallReleaseRequest.Builder requestBuilder = InstallReleaseRequest.newBuilder();
		requestBuilder.setTimeout(300L);
		// 名字不能有"_"
		name = name.replace("_", "-");
		requestBuilder.setName(name);
		// The key/value pairs are set on the request, not on the chart builder.
		setValue(requestBuilder, keyValues);
		requestBuilder.setNamespace(namespace);
		// With wait set, Tiller waits for the resources to become ready before responding, so the
		// get below can block for up to the timeout.
		requestBuilder.setWait(true);
		try {
			final ReleaseManager chartManager = new ReleaseManager(this.tiller);
			final Future<InstallReleaseResponse> releaseFuture = chartManager.install(requestBuilder, chartBuilder);
			final Release release = releaseFuture.get().getRelease();
			if (release != null && StringUtil.isNotNull(release.getName())) {
				return Result.getSuc();
			}
			return Result.getError("部署失败");
		} catch (final Exception e) {
			log.error("部署charts失败:", e);
			return Result.getError("部署失败:" + e.getMessage());
		}
	}

	/**
	 * 从目录安装charts，里面必须要有values.yaml
	 */
	public Result installDirChart(final String name, final String namespace, final String chartsDirPath, final Object... keyValues) {
		return installDirChart(name, namespace, chartsDirPath, "values.yaml", keyValues);
	}

	/**
	 * Loads the chart from the absolute directory path. When valueFileName is not values.yaml,
	 * that file replaces the chart's values; for example, values-prod.yaml is read from
	 * <dir>/values-prod.yaml. Load or read failures return an error Result instead of throwing.
	 */
	public Result installDirChart(final String name, final String namespace, final String chartsDirPath, final String valueFileName, final Object... keyValues) {
		ChartOuterClass.Chart.Builder chartBuilder = null;
		try {
			final Path chartsDir = Paths.get(chartsDirPath).toAbsolutePath();
			chartBuilder = dirLoader.load(chartsDir);
			if (!"values.yaml".equals(valueFileName)) {
				chartBuilder.getValuesBuilder().setRawBytes(ByteString.copyFrom(Files.readAllBytes(chartsDir.resolve(valueFileName))));
			}
		} catch (final Exception e) {
			log.error("目录【" + chartsDirPath + "】不能转为Chart，请检查正确的目录:", e);
			return Result.getError("目录【" + chartsDirPath + "】不能转为Chart，请检查正确的目录:" + e.getMessage());
		}
		return installChart(name, namespace, chartBuilder, keyValues);
	}

	/**
	 * Uninstalls with purge set and blocks on the result. Success requires the returned release to
	 * report DELETED; any other status or a null response yields an error Result.
	 */
	public Result deleteChart(String name) {
		final UninstallReleaseRequest.Builder requestBuilder = UninstallReleaseRequest.newBuilder();
		requestBuilder.setTimeout(300L);
		// 名字不能有"_"
		name = name.replace("_", "-");
		requestBuilder.setName(name);
		requestBuilder.setPurge(true);
		try {
			final ReleaseManager chartManager = new ReleaseManager(this.tiller);
			final Future<UninstallReleaseResponse> releaseFuture = chartManager.uninstall(requestBuilder.build());
			final UninstallReleaseResponse release = releaseFuture.get();
			if (release != null) {
				if (release.getRelease().getInfo().getStatus().getCode() == Code.DELETED) {
					return Result.getSuc();
				}
			}
			return Result.getError("删除chart失败");
		} catch (final Exception e) {
			log.error("删除chart失败:", e);
			return Result.getError("部署失败:" + e.getMessage());
		}
	}

	/**
	 * Blocks on Tiller's status response. For a DEPLOYED release, the resource text is parsed by
	 * ResourcesType.readResources. For any other status, every resource type maps to the status
	 * code name, for example FAILED. Errors yield an empty map.
	 */
	public Map<ResourcesType, String> queryStatus(String releaseName) {
		try {
			final GetReleaseStatusRequest.Builder builder = GetReleaseStatusRequest.newBuilder();
			releaseName = releaseName.replace("_", "-");
			builder.setName(releaseName);
			final ReleaseManager chartManager = new ReleaseManager(this.tiller);
			final Future<GetReleaseStatusResponse> status = chartManager.getStatus(builder.build());
			final GetReleaseStatusResponse getReleaseStatusResponse = status.get();
			final Status releaseStatus = getReleaseStatusResponse.getInfo().getStatus();
			Map<ResourcesType, String> readResources = null;
			if (Code.DEPLOYED == releaseStatus.getCode()) {
				readResources = ResourcesType.readResources(releaseStatus.getResources());
			} else {
				readResources = new HashMap<ResourcesType, String>();
				for (final ResourcesType resourcesType : ResourcesType.values()) {
					readResources.put(resourcesType, releaseStatus.getCode().name());
				}
			}
			return readResources;
		} catch (final Exception e) {
			// A missing release is an expected case, so only other errors are logged.
			if (!StringUtils.contains(e.getMessage(), "not found")) {
				log.error("获取资源状态异常", e);
			}

		}
		return new HashMap<ResourcesType, String>();
	}

	/**
	 * Connects to the URL asking for gzip and opens the stream only to read the content type,
	 * closing it right away. The chart is then loaded with the URL loader, which fetches the URL
	 * again. Only a reported type of application/x-tar is accepted.
	 */
	public Result installUriChart(final String name, final String namespace, final String uriStr, final Object... keyValues) {
		ChartOuterClass.Chart.Builder chartBuilder = null;
		try {
			final URI uri = URI.create(uriStr);
			final URL url = uri.toURL();
			final URLConnection connection = url.openConnection();
			Validate.notNull(connection);
			connection.addRequestProperty("Accept-Encoding", "gzip");
			connection.connect();
			try (InputStream probe = connection.getInputStream()) {// 只看类型，关闭探测的连接
				// Validate.isTrue throws IllegalArgumentException, which the catch below turns
				// into an error Result.
				Validate.isTrue("application/x-tar".equals(connection.getContentType()), "不支持的类型，需要.tgz结尾的压缩包");
			}
			chartBuilder = urlLoader.load(url);
		} catch (final Throwable e) {
			log.error("地址【" + uriStr + "】不能转为Chart，请检查正确的地址:", e);
			return Result.getError("地址【" + uriStr + "】不能转为Chart，请检查正确的地址:" + e.getMessage());
		}
		return installChart(name, namespace, chartBuilder, keyValues);
	}

}
