/*
 * Checks readResources on a sample status text. Each of the three known kinds yields its table
 * without the header or trailing blank line, the unknown Widget section is dropped, and empty
 * input gives an empty map.
 */
package common.kubernetes.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class ResourcesTypeTest {

	@Test
	public void testReadResources() {
		// The apps/v1beta2 prefix and the (related) suffix check that only the bare kind after the
		// last slash is used as the key.
		final String status = "==> v1/Service\nNAME  TYPE       CLUSTER-IP  PORT(S)\nweb   ClusterIP  10.0.0.12   80/TCP\n\n"
				+ "==> apps/v1beta2/Deployment\nNAME  DESIRED  CURRENT\nweb   1        1\n\n"
				+ "==> v1/Pod(related)\nNAME         READY  STATUS\nweb-5d4f-x2  1/1    Running\n\n"
				+ "==> v1alpha1/Widget\nNAME\nw\n";
		final Map<ResourcesType, String> resources = ResourcesType.readResources(status);
		assertEquals(3, resources.size());
		assertEquals("NAME  TYPE       CLUSTER-IP  PORT(S)\nweb   ClusterIP  10.0.0.12   80/TCP", resources.get(ResourcesType.Service));
		assertEquals("NAME  DESIRED  CURRENT\nweb   1        1", resources.get(ResourcesType.Deployment));
		assertEquals("NAME         READY  STATUS\nweb-5d4f-x2  1/1    Running", resources.get(ResourcesType.Pod));
		assertTrue(ResourcesType.readResources("").isEmpty());
	}
}
