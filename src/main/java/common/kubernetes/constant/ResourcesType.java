/*
 * Lists the Kubernetes kinds a chart may create and splits Tiller's resource status text into one
 * table per recognised kind. The kind is the word after the last slash of each "==> " header, so
 * apps/v1beta2/Deployment and v1/Pod(related) both match.
 */
package common.kubernetes.constant;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * chart创建的资源类型
 */
public enum ResourcesType {
	Pod, Service, Deployment, StatefulSet, DaemonSet, ReplicaSet, Job, CronJob, ConfigMap, Secret, Ingress, PersistentVolumeClaim, ServiceAccount;

	// "==> v1beta2/Deployment" 或 "==> v1/Pod(related)"，其后到空行为止是该资源的表格
	private static final Pattern section = Pattern.compile("(?m)^==> \\S*/(\\w+)(?:\\(related\\))?[ \\t]*\\n((?:.*\\S.*(?:\\n|$))*)");

	/** 从tiller的资源状态文本中读出各资源的表格 */
	public static Map<ResourcesType, String> readResources(final String resources) {
		final Map<ResourcesType, String> retmap = new HashMap<ResourcesType, String>();
		final Matcher matcher = section.matcher(resources);
		while (matcher.find()) {
			// Headers naming a kind outside the enum, such as Widget, are skipped; if a kind
			// appears twice, put keeps the later table.
			for (final ResourcesType resourcesType : ResourcesType.values()) {
				if (resourcesType.name().equals(matcher.group(1))) {
					retmap.put(resourcesType, matcher.group(2).trim());
				}
			}
		}
		return retmap;
	}
}
