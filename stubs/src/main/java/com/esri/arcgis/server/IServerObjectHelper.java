/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.server;

import com.esri.arcgis.interop.AutomationException;

import java.io.IOException;

/** Hands the extension the server object it extends. */
public interface IServerObjectHelper {

	Object getServerObject() throws IOException, AutomationException;
}
