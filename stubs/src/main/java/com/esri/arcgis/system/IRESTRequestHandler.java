/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

import com.esri.arcgis.interop.AutomationException;

import java.io.IOException;

/** Answers the REST requests and describes the REST schema. */
public interface IRESTRequestHandler {

	byte[] handleRESTRequest(String capabilities, String resourceName, String operationName, String operationInput, String outputFormat, String requestProperties,
			String[] responseProperties) throws IOException, AutomationException;

	String getSchema() throws IOException, AutomationException;
}
