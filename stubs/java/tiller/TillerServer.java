/*
 * 替身：代替 Helm 2 的 Tiller 服务（本机没有 k8s 集群），只做 TillerClient 用到的调用：
 * 安装、删除、查询状态；不渲染模板，release 只保存在内存中。
 * 启动：java -cp target/classes:$(cat target/classpath.txt) tiller.TillerServer <端口>
 */
package tiller;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hapi.chart.TemplateOuterClass.Template;
import hapi.release.ReleaseOuterClass.Release;
import hapi.release.StatusOuterClass.Status.Code;
import hapi.services.tiller.ReleaseServiceGrpc.ReleaseServiceImplBase;
import hapi.services.tiller.Tiller.GetReleaseStatusRequest;
import hapi.services.tiller.Tiller.GetReleaseStatusResponse;
import hapi.services.tiller.Tiller.InstallReleaseRequest;
import hapi.services.tiller.Tiller.InstallReleaseResponse;
import hapi.services.tiller.Tiller.UninstallReleaseRequest;
import hapi.services.tiller.Tiller.UninstallReleaseResponse;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

public class TillerServer extends ReleaseServiceImplBase {

	private static final Pattern kindPattern = Pattern.compile("(?m)^kind:\\s*(\\w+)");

	/** release名 -> release */
	public final Map<String, Release> releases = new ConcurrentHashMap<>();

	@Override
	public void installRelease(final InstallReleaseRequest request, final StreamObserver<InstallReleaseResponse> responseObserver) {
		if (!request.getChart().hasMetadata()) {
			responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("chart metadata (Chart.yaml) missing").asRuntimeException());
			return;
		}
		final Set<String> kinds = new LinkedHashSet<>();
		for (final Template template : request.getChart().getTemplatesList()) {
			final Matcher matcher = kindPattern.matcher(template.getData().toString(StandardCharsets.UTF_8));
			while (matcher.find()) {
				kinds.add(matcher.group(1));
			}
		}
		final StringBuilder resources = new StringBuilder();
		for (final String kind : kinds) {
			// Each kind is listed as v1/Kind with only a NAME column holding the release name, and
			// kinds are read from kind: lines of the raw templates; Tiller instead reports each
			// resource's real API version and kubectl-style columns taken from the cluster.
			resources.append("==> v1/").append(kind).append("\nNAME\n").append(request.getName()).append("\n\n");
		}
		final Release.Builder release = Release.newBuilder().setName(request.getName()).setNamespace(request.getNamespace()).setVersion(1).setChart(request.getChart()).setConfig(request.getValues());
		release.getInfoBuilder().getStatusBuilder().setCode(Code.DEPLOYED).setResources(resources.toString());
		if (this.releases.putIfAbsent(request.getName(), release.build()) != null) {
			responseObserver.onError(Status.ALREADY_EXISTS.withDescription("cannot re-use a name that is still in use").asRuntimeException());
			return;
		}
		responseObserver.onNext(InstallReleaseResponse.newBuilder().setRelease(release).build());
		responseObserver.onCompleted();
	}

	@Override
	public void uninstallRelease(final UninstallReleaseRequest request, final StreamObserver<UninstallReleaseResponse> responseObserver) {
		final Release release = this.releases.get(request.getName());
		if (release == null) {
			responseObserver.onError(notFound(request.getName()));
			return;
		}
		final Release.Builder deleted = release.toBuilder();
		deleted.getInfoBuilder().getStatusBuilder().setCode(Code.DELETED);
		if (request.getPurge()) {
			this.releases.remove(request.getName());
		} else {
			this.releases.put(request.getName(), deleted.build());
		}
		responseObserver.onNext(UninstallReleaseResponse.newBuilder().setRelease(deleted).build());
		responseObserver.onCompleted();
	}

	@Override
	public void getReleaseStatus(final GetReleaseStatusRequest request, final StreamObserver<GetReleaseStatusResponse> responseObserver) {
		final Release release = this.releases.get(request.getName());
		if (release == null) {
			responseObserver.onError(notFound(request.getName()));
			return;
		}
		responseObserver.onNext(GetReleaseStatusResponse.newBuilder().setName(release.getName()).setNamespace(release.getNamespace()).setInfo(release.getInfo()).build());
		responseObserver.onCompleted();
	}

	private static RuntimeException notFound(final String name) {
		return Status.NOT_FOUND.withDescription("release: \"" + name + "\" not found").asRuntimeException();
	}

	/** 在本机回环地址的port端口上启动服务，port为0时任选空闲端口 */
	public static Server start(final int port, final TillerServer service) throws IOException {
		return NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).addService(service).build().start();
	}

	public static void main(final String[] args) throws Exception {
		final Server server = start(Integer.parseInt(args[0]), new TillerServer());
		System.out.println("tiller stand-in listening on 127.0.0.1:" + server.getPort());
		server.awaitTermination();
	}
}
