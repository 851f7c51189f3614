/*
 * Converts an object into a map of helm flags to values, the shape HelmClient.call takes.
 */
package common.kubernetes.helm;

import java.util.Map;

public interface IConvertParams<T> {
	public Map<HelmFlags, String> pack(T obj);
}
