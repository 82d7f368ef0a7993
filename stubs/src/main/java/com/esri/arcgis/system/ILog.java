/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

/** The server log. */
public interface ILog {

	void addMessage(int level, int code, String text);
}
