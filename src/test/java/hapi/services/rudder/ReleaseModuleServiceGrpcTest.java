/*
 * Checks that the generated rudder gRPC classes connect end to end. An anonymous service answers
 * version with a fixed name and version, an in-process server and channel named rudder link a
 * blocking stub to it, and the reply fields are compared.
 */
package hapi.services.rudder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

public class ReleaseModuleServiceGrpcTest {

	@Test
	public void testBlockingStub() throws Exception {
		final ReleaseModuleServiceGrpc.ReleaseModuleServiceImplBase rudder = new ReleaseModuleServiceGrpc.ReleaseModuleServiceImplBase() {
			@Override
			public void version(final Rudder.VersionReleaseRequest request, final StreamObserver<Rudder.VersionReleaseResponse> responseObserver) {
				responseObserver.onNext(Rudder.VersionReleaseResponse.newBuilder().setName("rudder").setVersion("v2.9.1").build());
				responseObserver.onCompleted();
			}
		};
		final Server server = InProcessServerBuilder.forName("rudder").addService(rudder).build().start();
		final ManagedChannel channel = InProcessChannelBuilder.forName("rudder").build();
		try {
			final Rudder.VersionReleaseResponse response = ReleaseModuleServiceGrpc.newBlockingStub(channel).version(Rudder.VersionReleaseRequest.getDefaultInstance());
			assertEquals("rudder", response.getName());
			assertEquals("v2.9.1", response.getVersion());
		} finally {
			channel.shutdownNow();
			server.shutdownNow();
		}
	}
}
