/*
 * Holds one helm repository; fastjson fills it through the setters from helm repo list JSON, and
 * HelmClient.getRepo returns it, with tests reading url and username back.
 */
package common.kubernetes.helm.po;

/**
 * helm的repo
 */
public class RepoInst {
	private String name;
	private String url;
	private String username;
	private String password;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}
}
