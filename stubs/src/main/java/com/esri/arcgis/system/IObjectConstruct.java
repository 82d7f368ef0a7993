/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

import com.esri.arcgis.interop.AutomationException;

import java.io.IOException;

/** Hands the extension its instance properties. */
public interface IObjectConstruct {

	void construct(IPropertySet propertySet) throws IOException, AutomationException;
}
