/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.carto;

/** The map service that the SOE extends. */
public interface IMapServer {
}
