/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

/** Called around each request. */
public interface IObjectActivate {

	void activate();

	void deactivate();
}
