/*
 * Maps Kubernetes resource kinds to short descriptions; ReplicationController carries RC.
 */
package common.kubernetes.apiserver;

public enum K8sKind {
	ReplicationController("RC"),;

	private final String desc;

	public String getDesc() {
		return this.desc;
	}

	private K8sKind(final String desc) {
		this.desc = desc;
	}

}
