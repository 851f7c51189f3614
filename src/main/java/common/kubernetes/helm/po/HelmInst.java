/*
 * Holds one release row of helm list JSON; fastjson fills name and status through the setters and
 * skips the other fields.
 */
package common.kubernetes.helm.po;

/**
 * helm部署的release
 */
public class HelmInst {
	private String name;
	private String status;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}
}
