/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.server;

import com.esri.arcgis.interop.AutomationException;

import java.io.IOException;

/** What the host calls first and last on an extension. */
public interface IServerObjectExtension {

	void init(IServerObjectHelper soh) throws IOException, AutomationException;

	void shutdown() throws IOException, AutomationException;
}
