/*
 * Hands out fabric8 Kubernetes clients; each getClient call builds a new one.
 */
package common.kubernetes.apiserver;

import io.fabric8.kubernetes.client.DefaultKubernetesClient;

/**
 * k8s客户端，配置来自标准的kube config（~/.kube/config 或 KUBECONFIG）
 */
public class KubeClientTams {

	public DefaultKubernetesClient getClient() {
		return new DefaultKubernetesClient();
	}
}
