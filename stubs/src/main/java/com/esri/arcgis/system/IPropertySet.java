/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

import com.esri.arcgis.interop.AutomationException;

import java.io.IOException;

/** Named values; a missing name throws AutomationException. */
public interface IPropertySet {

	Object getProperty(String name) throws IOException, AutomationException;
}
