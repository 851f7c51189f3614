/*
 * Describes and connects the six unary calls of the gRPC service
 * hapi.services.rudder.ReleaseModuleService, each pairing a request and a response message type
 * from Rudder. Each call has a MethodDescriptor built on first use and cached in a volatile static
 * field under the class lock. Every other part reads descriptors only through those helpers, so
 * clients, server binding and the service descriptor share one instance per call. Clients pick one
 * of three stubs that open calls on a Channel in callback, blocking or future style. Servers
 * extend ReleaseModuleServiceImplBase, whose bindService routes each call through MethodHandlers,
 * which switches on an integer id to the matching overridable method.
 */
package hapi.services.rudder;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types; there is no instance state, and every shared value
 * lives in the static descriptor caches guarded by the class object's monitor.
 */
public final class ReleaseModuleServiceGrpc {

  /**
   * Private so the holder class cannot be instantiated; callers use the static factories and
   * nested types instead.
   */
  private ReleaseModuleServiceGrpc() {}

  /**
   * Name under which getServiceDescriptor builds the service descriptor. Each helper repeats the
   * same text as a literal prefix for generateFullMethodName, so renaming the service means
   * changing both places or the names will disagree.
   */
  public static final String SERVICE_NAME = "hapi.services.rudder.ReleaseModuleService";

  // Static method descriptors that strictly reflect the proto.
  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getVersionMethod()} instead. 
  public static final io.grpc.MethodDescriptor<Rudder.VersionReleaseRequest,
      Rudder.VersionReleaseResponse> METHOD_VERSION = getVersionMethodHelper();

  /**
   * Cache for the Version descriptor, written only inside getVersionMethodHelper. It has no
   * initializer, and that matters: METHOD_VERSION above is initialized first and already fills
   * this field through the helper, so an explicit = null here would clear it again during class
   * initialization and the next call would build a second, different descriptor. volatile makes
   * the fully built descriptor visible to threads that read it outside the lock.
   */
  private static volatile io.grpc.MethodDescriptor<Rudder.VersionReleaseRequest,
      Rudder.VersionReleaseResponse> getVersionMethod;

  /**
   * Public route to the Version descriptor; it returns the same cached instance that
   * METHOD_VERSION holds, built on first use.
   */
  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<Rudder.VersionReleaseRequest,
      Rudder.VersionReleaseResponse> getVersionMethod() {
    return getVersionMethodHelper();
  }

  /**
   * Lazy creation with a double check. The first read of the volatile field skips the lock once
   * the descriptor exists. The second read inside the synchronized block stops two threads that
   * both saw null from each building and publishing one. The lock is the class object, shared with
   * the other helpers and getServiceDescriptor.
   */
  private static io.grpc.MethodDescriptor<Rudder.VersionReleaseRequest,
      Rudder.VersionReleaseResponse> getVersionMethodHelper() {
    // Local copy so the volatile field is read once on the fast path and the value returned cannot
    // change between the null check and the return.
    io.grpc.MethodDescriptor<Rudder.VersionReleaseRequest, Rudder.VersionReleaseResponse> getVersionMethod;
    if ((getVersionMethod = ReleaseModuleServiceGrpc.getVersionMethod) == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        if ((getVersionMethod = ReleaseModuleServiceGrpc.getVersionMethod) == null) {
          // Builds a UNARY descriptor whose full name is service and method joined by a slash,
          // here hapi.services.rudder.ReleaseModuleService/Version. The marshallers use each
          // message type's default instance as the prototype for parsing bytes. The field is
          // assigned only after build() returns, so a thread reading it never sees a half-made
          // descriptor.
          ReleaseModuleServiceGrpc.getVersionMethod = getVersionMethod = 
              io.grpc.MethodDescriptor.<Rudder.VersionReleaseRequest, Rudder.VersionReleaseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "hapi.services.rudder.ReleaseModuleService", "Version"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.VersionReleaseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.VersionReleaseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReleaseModuleServiceMethodDescriptorSupplier("Version"))
                  .build();
        }
      }
    }
    return getVersionMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getInstallReleaseMethod()} instead. 
  public static final io.grpc.MethodDescriptor<Rudder.InstallReleaseRequest,
      Rudder.InstallReleaseResponse> METHOD_INSTALL_RELEASE = getInstallReleaseMethodHelper();

  /**
   * Cache for the InstallRelease descriptor, declared without an initializer for the same ordering
   * reason as the Version cache, since METHOD_INSTALL_RELEASE fills it first.
   */
  private static volatile io.grpc.MethodDescriptor<Rudder.InstallReleaseRequest,
      Rudder.InstallReleaseResponse> getInstallReleaseMethod;

  /**
   * Returns the cached InstallRelease descriptor, building it on first use; it is the same object
   * as METHOD_INSTALL_RELEASE.
   */
  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<Rudder.InstallReleaseRequest,
      Rudder.InstallReleaseResponse> getInstallReleaseMethod() {
    return getInstallReleaseMethodHelper();
  }

  private static io.grpc.MethodDescriptor<Rudder.InstallReleaseRequest,
      Rudder.InstallReleaseResponse> getInstallReleaseMethodHelper() {
    io.grpc.MethodDescriptor<Rudder.InstallReleaseRequest, Rudder.InstallReleaseResponse> getInstallReleaseMethod;
    if ((getInstallReleaseMethod = ReleaseModuleServiceGrpc.getInstallReleaseMethod) == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        if ((getInstallReleaseMethod = ReleaseModuleServiceGrpc.getInstallReleaseMethod) == null) {
          // Full method name becomes hapi.services.rudder.ReleaseModuleService/InstallRelease.
          // This string, not the Java method name, is what client and server match on, so the
          // second argument must equal the proto method name exactly.
          ReleaseModuleServiceGrpc.getInstallReleaseMethod = getInstallReleaseMethod = 
              io.grpc.MethodDescriptor.<Rudder.InstallReleaseRequest, Rudder.InstallReleaseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "hapi.services.rudder.ReleaseModuleService", "InstallRelease"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.InstallReleaseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.InstallReleaseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReleaseModuleServiceMethodDescriptorSupplier("InstallRelease"))
                  .build();
        }
      }
    }
    return getInstallReleaseMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getDeleteReleaseMethod()} instead. 
  public static final io.grpc.MethodDescriptor<Rudder.DeleteReleaseRequest,
      Rudder.DeleteReleaseResponse> METHOD_DELETE_RELEASE = getDeleteReleaseMethodHelper();

  /**
   * Cache for the DeleteRelease descriptor, filled first by METHOD_DELETE_RELEASE during class
   * initialization and therefore left without an initializer.
   */
  private static volatile io.grpc.MethodDescriptor<Rudder.DeleteReleaseRequest,
      Rudder.DeleteReleaseResponse> getDeleteReleaseMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<Rudder.DeleteReleaseRequest,
      Rudder.DeleteReleaseResponse> getDeleteReleaseMethod() {
    return getDeleteReleaseMethodHelper();
  }

  private static io.grpc.MethodDescriptor<Rudder.DeleteReleaseRequest,
      Rudder.DeleteReleaseResponse> getDeleteReleaseMethodHelper() {
    io.grpc.MethodDescriptor<Rudder.DeleteReleaseRequest, Rudder.DeleteReleaseResponse> getDeleteReleaseMethod;
    if ((getDeleteReleaseMethod = ReleaseModuleServiceGrpc.getDeleteReleaseMethod) == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        if ((getDeleteReleaseMethod = ReleaseModuleServiceGrpc.getDeleteReleaseMethod) == null) {
          // The text passed to ReleaseModuleServiceMethodDescriptorSupplier must equal the proto
          // method name, DeleteRelease; a different string would make its getMethodDescriptor
          // lookup come back null while calls still work.
          ReleaseModuleServiceGrpc.getDeleteReleaseMethod = getDeleteReleaseMethod = 
              io.grpc.MethodDescriptor.<Rudder.DeleteReleaseRequest, Rudder.DeleteReleaseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "hapi.services.rudder.ReleaseModuleService", "DeleteRelease"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.DeleteReleaseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.DeleteReleaseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReleaseModuleServiceMethodDescriptorSupplier("DeleteRelease"))
                  .build();
        }
      }
    }
    return getDeleteReleaseMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getRollbackReleaseMethod()} instead. 
  public static final io.grpc.MethodDescriptor<Rudder.RollbackReleaseRequest,
      Rudder.RollbackReleaseResponse> METHOD_ROLLBACK_RELEASE = getRollbackReleaseMethodHelper();

  /**
   * Cache for the RollbackRelease descriptor, filled first by METHOD_ROLLBACK_RELEASE; no
   * initializer, for the same reason as the other caches.
   */
  private static volatile io.grpc.MethodDescriptor<Rudder.RollbackReleaseRequest,
      Rudder.RollbackReleaseResponse> getRollbackReleaseMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<Rudder.RollbackReleaseRequest,
      Rudder.RollbackReleaseResponse> getRollbackReleaseMethod() {
    return getRollbackReleaseMethodHelper();
  }

  private static io.grpc.MethodDescriptor<Rudder.RollbackReleaseRequest,
      Rudder.RollbackReleaseResponse> getRollbackReleaseMethodHelper() {
    io.grpc.MethodDescriptor<Rudder.RollbackReleaseRequest, Rudder.RollbackReleaseResponse> getRollbackReleaseMethod;
    if ((getRollbackReleaseMethod = ReleaseModuleServiceGrpc.getRollbackReleaseMethod) == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        if ((getRollbackReleaseMethod = ReleaseModuleServiceGrpc.getRollbackReleaseMethod) == null) {
          // Request and response marshallers must use the exact message types of RollbackRelease;
          // a marshaller built from another default instance would parse the bytes into the wrong
          // message type.
          ReleaseModuleServiceGrpc.getRollbackReleaseMethod = getRollbackReleaseMethod = 
              io.grpc.MethodDescriptor.<Rudder.RollbackReleaseRequest, Rudder.RollbackReleaseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "hapi.services.rudder.ReleaseModuleService", "RollbackRelease"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.RollbackReleaseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.RollbackReleaseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReleaseModuleServiceMethodDescriptorSupplier("RollbackRelease"))
                  .build();
        }
      }
    }
    return getRollbackReleaseMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getUpgradeReleaseMethod()} instead. 
  public static final io.grpc.MethodDescriptor<Rudder.UpgradeReleaseRequest,
      Rudder.UpgradeReleaseResponse> METHOD_UPGRADE_RELEASE = getUpgradeReleaseMethodHelper();

  /**
   * Cache for the UpgradeRelease descriptor, filled first by METHOD_UPGRADE_RELEASE during class
   * initialization.
   */
  private static volatile io.grpc.MethodDescriptor<Rudder.UpgradeReleaseRequest,
      Rudder.UpgradeReleaseResponse> getUpgradeReleaseMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<Rudder.UpgradeReleaseRequest,
      Rudder.UpgradeReleaseResponse> getUpgradeReleaseMethod() {
    return getUpgradeReleaseMethodHelper();
  }

  private static io.grpc.MethodDescriptor<Rudder.UpgradeReleaseRequest,
      Rudder.UpgradeReleaseResponse> getUpgradeReleaseMethodHelper() {
    io.grpc.MethodDescriptor<Rudder.UpgradeReleaseRequest, Rudder.UpgradeReleaseResponse> getUpgradeReleaseMethod;
    if ((getUpgradeReleaseMethod = ReleaseModuleServiceGrpc.getUpgradeReleaseMethod) == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        if ((getUpgradeReleaseMethod = ReleaseModuleServiceGrpc.getUpgradeReleaseMethod) == null) {
          // setSampledToLocalTracing(true) marks calls of this method for sampling in local
          // tracing, the same as for every other method in this class.
          ReleaseModuleServiceGrpc.getUpgradeReleaseMethod = getUpgradeReleaseMethod = 
              io.grpc.MethodDescriptor.<Rudder.UpgradeReleaseRequest, Rudder.UpgradeReleaseResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "hapi.services.rudder.ReleaseModuleService", "UpgradeRelease"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.UpgradeReleaseRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.UpgradeReleaseResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReleaseModuleServiceMethodDescriptorSupplier("UpgradeRelease"))
                  .build();
        }
      }
    }
    return getUpgradeReleaseMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getReleaseStatusMethod()} instead. 
  public static final io.grpc.MethodDescriptor<Rudder.ReleaseStatusRequest,
      Rudder.ReleaseStatusResponse> METHOD_RELEASE_STATUS = getReleaseStatusMethodHelper();

  /**
   * Cache for the ReleaseStatus descriptor, filled first by METHOD_RELEASE_STATUS; no initializer,
   * for the same reason as the others.
   */
  private static volatile io.grpc.MethodDescriptor<Rudder.ReleaseStatusRequest,
      Rudder.ReleaseStatusResponse> getReleaseStatusMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<Rudder.ReleaseStatusRequest,
      Rudder.ReleaseStatusResponse> getReleaseStatusMethod() {
    return getReleaseStatusMethodHelper();
  }

  private static io.grpc.MethodDescriptor<Rudder.ReleaseStatusRequest,
      Rudder.ReleaseStatusResponse> getReleaseStatusMethodHelper() {
    io.grpc.MethodDescriptor<Rudder.ReleaseStatusRequest, Rudder.ReleaseStatusResponse> getReleaseStatusMethod;
    if ((getReleaseStatusMethod = ReleaseModuleServiceGrpc.getReleaseStatusMethod) == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        if ((getReleaseStatusMethod = ReleaseModuleServiceGrpc.getReleaseStatusMethod) == null) {
          // Full method name becomes hapi.services.rudder.ReleaseModuleService/ReleaseStatus, the
          // last of the six descriptors that getServiceDescriptor lists.
          ReleaseModuleServiceGrpc.getReleaseStatusMethod = getReleaseStatusMethod = 
              io.grpc.MethodDescriptor.<Rudder.ReleaseStatusRequest, Rudder.ReleaseStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "hapi.services.rudder.ReleaseModuleService", "ReleaseStatus"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.ReleaseStatusRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Rudder.ReleaseStatusResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new ReleaseModuleServiceMethodDescriptorSupplier("ReleaseStatus"))
                  .build();
        }
      }
    }
    return getReleaseStatusMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ReleaseModuleServiceStub newStub(io.grpc.Channel channel) {
    // The stub keeps only a reference to the Channel, and Channel has no shutdown method, so
    // whoever created the channel must also close it.
    return new ReleaseModuleServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ReleaseModuleServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new ReleaseModuleServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static ReleaseModuleServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new ReleaseModuleServiceFutureStub(channel);
  }

  /**
   * Server side: subclasses override the calls they serve. Any call left as is answers the client
   * with UNIMPLEMENTED status through asyncUnimplementedUnaryCall instead of failing inside the
   * server.
   */
  public static abstract class ReleaseModuleServiceImplBase implements io.grpc.BindableService {

    public void version(Rudder.VersionReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.VersionReleaseResponse> responseObserver) {
      // Default for Version: ignores the request and reports UNIMPLEMENTED. An override must end
      // the call on responseObserver with onNext then onCompleted, or with onError, or the client
      // waits until its deadline.
      asyncUnimplementedUnaryCall(getVersionMethodHelper(), responseObserver);
    }

    public void installRelease(Rudder.InstallReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.InstallReleaseResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getInstallReleaseMethodHelper(), responseObserver);
    }

    public void deleteRelease(Rudder.DeleteReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.DeleteReleaseResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getDeleteReleaseMethodHelper(), responseObserver);
    }

    public void rollbackRelease(Rudder.RollbackReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.RollbackReleaseResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getRollbackReleaseMethodHelper(), responseObserver);
    }

    public void upgradeRelease(Rudder.UpgradeReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.UpgradeReleaseResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getUpgradeReleaseMethodHelper(), responseObserver);
    }

    public void releaseStatus(Rudder.ReleaseStatusRequest request,
        io.grpc.stub.StreamObserver<Rudder.ReleaseStatusResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getReleaseStatusMethodHelper(), responseObserver);
    }

    /**
     * Final, so every server binds the same table: each of the six descriptors paired with a
     * MethodHandlers carrying its METHODID constant, wrapped by asyncUnaryCall. The service
     * descriptor and the added methods come from the same cached helpers, so the bound methods are
     * the very instances the descriptor lists. Adding a proto method needs a new helper, id,
     * switch case and addMethod here, plus one in getServiceDescriptor.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getVersionMethodHelper(),
            asyncUnaryCall(
              new MethodHandlers<
                Rudder.VersionReleaseRequest,
                Rudder.VersionReleaseResponse>(
                  this, METHODID_VERSION)))
          .addMethod(
            getInstallReleaseMethodHelper(),
            asyncUnaryCall(
              new MethodHandlers<
                Rudder.InstallReleaseRequest,
                Rudder.InstallReleaseResponse>(
                  this, METHODID_INSTALL_RELEASE)))
          .addMethod(
            getDeleteReleaseMethodHelper(),
            asyncUnaryCall(
              new MethodHandlers<
                Rudder.DeleteReleaseRequest,
                Rudder.DeleteReleaseResponse>(
                  this, METHODID_DELETE_RELEASE)))
          .addMethod(
            getRollbackReleaseMethodHelper(),
            asyncUnaryCall(
              new MethodHandlers<
                Rudder.RollbackReleaseRequest,
                Rudder.RollbackReleaseResponse>(
                  this, METHODID_ROLLBACK_RELEASE)))
          .addMethod(
            getUpgradeReleaseMethodHelper(),
            asyncUnaryCall(
              new MethodHandlers<
                Rudder.UpgradeReleaseRequest,
                Rudder.UpgradeReleaseResponse>(
                  this, METHODID_UPGRADE_RELEASE)))
          .addMethod(
            getReleaseStatusMethodHelper(),
            asyncUnaryCall(
              new MethodHandlers<
                Rudder.ReleaseStatusRequest,
                Rudder.ReleaseStatusResponse>(
                  this, METHODID_RELEASE_STATUS)))
          .build();
    }
  }

  /**
   * Callback-style client. A stub's channel and options do not change after construction;
   * AbstractStub's with-methods such as a deadline or interceptors make modified copies through
   * build.
   */
  public static final class ReleaseModuleServiceStub extends io.grpc.stub.AbstractStub<ReleaseModuleServiceStub> {
    private ReleaseModuleServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ReleaseModuleServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub whenever an option changes, so it must return this concrete type
     * carrying the new CallOptions, or the copy would lose its call methods.
     */
    @java.lang.Override
    protected ReleaseModuleServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ReleaseModuleServiceStub(channel, callOptions);
    }

    /**
     * Starts a fresh ClientCall on each invocation with the stub's current CallOptions and returns
     * before the reply. The result arrives on responseObserver as one onNext then onCompleted, or
     * as a single onError.
     */
    public void version(Rudder.VersionReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.VersionReleaseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getVersionMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void installRelease(Rudder.InstallReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.InstallReleaseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getInstallReleaseMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void deleteRelease(Rudder.DeleteReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.DeleteReleaseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getDeleteReleaseMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void rollbackRelease(Rudder.RollbackReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.RollbackReleaseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getRollbackReleaseMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void upgradeRelease(Rudder.UpgradeReleaseRequest request,
        io.grpc.stub.StreamObserver<Rudder.UpgradeReleaseResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getUpgradeReleaseMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void releaseStatus(Rudder.ReleaseStatusRequest request,
        io.grpc.stub.StreamObserver<Rudder.ReleaseStatusResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getReleaseStatusMethodHelper(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client: each method holds the calling thread until the single response or an error
   * arrives.
   */
  public static final class ReleaseModuleServiceBlockingStub extends io.grpc.stub.AbstractStub<ReleaseModuleServiceBlockingStub> {
    private ReleaseModuleServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ReleaseModuleServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ReleaseModuleServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ReleaseModuleServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall returns the response or throws StatusRuntimeException with the call's
     * status, for example UNIMPLEMENTED when the server keeps the default version method.
     */
    public Rudder.VersionReleaseResponse version(Rudder.VersionReleaseRequest request) {
      return blockingUnaryCall(
          getChannel(), getVersionMethodHelper(), getCallOptions(), request);
    }

    public Rudder.InstallReleaseResponse installRelease(Rudder.InstallReleaseRequest request) {
      return blockingUnaryCall(
          getChannel(), getInstallReleaseMethodHelper(), getCallOptions(), request);
    }

    public Rudder.DeleteReleaseResponse deleteRelease(Rudder.DeleteReleaseRequest request) {
      return blockingUnaryCall(
          getChannel(), getDeleteReleaseMethodHelper(), getCallOptions(), request);
    }

    public Rudder.RollbackReleaseResponse rollbackRelease(Rudder.RollbackReleaseRequest request) {
      return blockingUnaryCall(
          getChannel(), getRollbackReleaseMethodHelper(), getCallOptions(), request);
    }

    public Rudder.UpgradeReleaseResponse upgradeRelease(Rudder.UpgradeReleaseRequest request) {
      return blockingUnaryCall(
          getChannel(), getUpgradeReleaseMethodHelper(), getCallOptions(), request);
    }

    public Rudder.ReleaseStatusResponse releaseStatus(Rudder.ReleaseStatusRequest request) {
      return blockingUnaryCall(
          getChannel(), getReleaseStatusMethodHelper(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client: each method returns at once with a Guava ListenableFuture instead of
   * taking an observer.
   */
  public static final class ReleaseModuleServiceFutureStub extends io.grpc.stub.AbstractStub<ReleaseModuleServiceFutureStub> {
    private ReleaseModuleServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ReleaseModuleServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ReleaseModuleServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ReleaseModuleServiceFutureStub(channel, callOptions);
    }

    /**
     * The future completes with the response or fails with the call's status; cancelling the
     * future cancels the underlying call.
     */
    public com.google.common.util.concurrent.ListenableFuture<Rudder.VersionReleaseResponse> version(
        Rudder.VersionReleaseRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getVersionMethodHelper(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Rudder.InstallReleaseResponse> installRelease(
        Rudder.InstallReleaseRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getInstallReleaseMethodHelper(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Rudder.DeleteReleaseResponse> deleteRelease(
        Rudder.DeleteReleaseRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getDeleteReleaseMethodHelper(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Rudder.RollbackReleaseResponse> rollbackRelease(
        Rudder.RollbackReleaseRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getRollbackReleaseMethodHelper(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Rudder.UpgradeReleaseResponse> upgradeRelease(
        Rudder.UpgradeReleaseRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getUpgradeReleaseMethodHelper(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Rudder.ReleaseStatusResponse> releaseStatus(
        Rudder.ReleaseStatusRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getReleaseStatusMethodHelper(), getCallOptions()), request);
    }
  }

  /**
   * Ids pick the branch in MethodHandlers.invoke. They must stay distinct, and each must appear
   * both in bindService and in a switch case, or a bound call would fall through to the
   * AssertionError.
   */
  private static final int METHODID_VERSION = 0;
  private static final int METHODID_INSTALL_RELEASE = 1;
  private static final int METHODID_DELETE_RELEASE = 2;
  private static final int METHODID_ROLLBACK_RELEASE = 3;
  private static final int METHODID_UPGRADE_RELEASE = 4;
  private static final int METHODID_RELEASE_STATUS = 5;

  /**
   * One instance per bound method, tying a service implementation to a method id. It implements
   * all four ServerCalls method shapes so one class could serve any kind, but asyncUnaryCall in
   * bindService uses only the unary invoke.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ReleaseModuleServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ReleaseModuleServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor of matching
      // request and response types; for example id 2 always arrives with a DeleteReleaseRequest
      // and an observer of DeleteReleaseResponse.
      switch (methodId) {
        case METHODID_VERSION:
          serviceImpl.version((Rudder.VersionReleaseRequest) request,
              (io.grpc.stub.StreamObserver<Rudder.VersionReleaseResponse>) responseObserver);
          break;
        case METHODID_INSTALL_RELEASE:
          serviceImpl.installRelease((Rudder.InstallReleaseRequest) request,
              (io.grpc.stub.StreamObserver<Rudder.InstallReleaseResponse>) responseObserver);
          break;
        case METHODID_DELETE_RELEASE:
          serviceImpl.deleteRelease((Rudder.DeleteReleaseRequest) request,
              (io.grpc.stub.StreamObserver<Rudder.DeleteReleaseResponse>) responseObserver);
          break;
        case METHODID_ROLLBACK_RELEASE:
          serviceImpl.rollbackRelease((Rudder.RollbackReleaseRequest) request,
              (io.grpc.stub.StreamObserver<Rudder.RollbackReleaseResponse>) responseObserver);
          break;
        case METHODID_UPGRADE_RELEASE:
          serviceImpl.upgradeRelease((Rudder.UpgradeReleaseRequest) request,
              (io.grpc.stub.StreamObserver<Rudder.UpgradeReleaseResponse>) responseObserver);
          break;
        case METHODID_RELEASE_STATUS:
          serviceImpl.releaseStatus((Rudder.ReleaseStatusRequest) request,
              (io.grpc.stub.StreamObserver<Rudder.ReleaseStatusResponse>) responseObserver);
          break;
        default:
          // Reached only for an id outside 0 to 5, which bindService never creates.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming form: none of the six calls is streaming, so there is no case and every call
      // here ends in the AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Gives gRPC reflection and tools the protobuf descriptors: the file comes from
   * Rudder.getDescriptor() and the service is found in it by name; findServiceByName returns null
   * when the file has no service of that name.
   */
  private static abstract class ReleaseModuleServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ReleaseModuleServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return Rudder.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("ReleaseModuleService");
    }
  }

  /**
   * Attached to the whole service descriptor in getServiceDescriptor; it adds nothing to the base
   * lookups.
   */
  private static final class ReleaseModuleServiceFileDescriptorSupplier
      extends ReleaseModuleServiceBaseDescriptorSupplier {
    ReleaseModuleServiceFileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier, created once in each descriptor helper with the proto method name. The
   * lookup runs each time getMethodDescriptor is called, not at construction, so a wrong name
   * shows up only then.
   */
  private static final class ReleaseModuleServiceMethodDescriptorSupplier
      extends ReleaseModuleServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ReleaseModuleServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Returns null when methodName is not a method of the service, for instance when the string
      // given in a helper differs from the proto name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor; volatile for the same publication reason as the method
   * descriptor caches.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked pattern as the method helpers, on the same class lock. Calling the helpers
   * inside the lock does not deadlock because Java monitors are re-entrant, so a helper taking the
   * lock again on this thread passes straight through.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ReleaseModuleServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Lists all six methods. When building, ServiceDescriptor checks that each method's
          // service part equals SERVICE_NAME and that no full name repeats, so a mismatched
          // literal in a helper fails here.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ReleaseModuleServiceFileDescriptorSupplier())
              .addMethod(getVersionMethodHelper())
              .addMethod(getInstallReleaseMethodHelper())
              .addMethod(getDeleteReleaseMethodHelper())
              .addMethod(getRollbackReleaseMethodHelper())
              .addMethod(getUpgradeReleaseMethodHelper())
              .addMethod(getReleaseStatusMethodHelper())
              .build();
        }
      }
    }
    return result;
  }
}
