/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

import com.esri.arcgis.interop.AutomationException;

import java.util.HashMap;
import java.util.Map;

/** The property set the host fills with an extension's instance properties. */
public class PropertySet implements IPropertySet {

	private final Map<String, Object> properties = new HashMap<String, Object>();

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	@Override
	public Object getProperty(String name) throws AutomationException {
		if (!properties.containsKey(name)) {
			throw new AutomationException("property not found: " + name);
		}
		return properties.get(name);
	}
}
