// Stand-in for the platform's licence requirements registry: it keeps what is registered.
package org.eclipse.osbp.licence.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.osbp.licence.api.datatypes.LicencableComponent;

public class LicenceRequirementsManager {
	public enum ComponentType {
		PERSPECTIVE
	}

	private static final Map<String, List<LicencableComponent>> requirements = new ConcurrentHashMap<>();

	public static void registerLicenceRequirement(String name, ComponentType type, List<LicencableComponent> components) {
		requirements.put(type + ":" + name, components);
	}

	public static List<LicencableComponent> getLicenceRequirement(String name, ComponentType type) {
		return requirements.get(type + ":" + name);
	}
}
