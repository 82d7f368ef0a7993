/* Stand-in for ArcGIS Server's part, which is not to be had here: it loads the SOE into a map service and passes it requests. */
package com.tormerel.stub.host;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.server.IServerObjectExtension;
import com.esri.arcgis.system.IObjectActivate;
import com.esri.arcgis.system.IObjectConstruct;
import com.esri.arcgis.system.IRESTRequestHandler;
import com.esri.arcgis.system.PropertySet;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Usage: SoeHost settings [soeClass]. The setting 'service' becomes the system property, the rest
 * the SOE's instance properties. Each stdin line is a request: "schema", or "resource operation
 * input" with "-" for an empty name.
 */
public final class SoeHost {

	private SoeHost() {
	}

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(args[0])) {
			settings.load(in);
		}
		PropertySet propertySet = new PropertySet();
		for (String name : settings.stringPropertyNames()) {
			if (name.equals("service")) {
				System.setProperty("service", settings.getProperty(name));
			} else {
				propertySet.setProperty(name, settings.getProperty(name));
			}
		}
		String soeClass = args.length > 1 ? args[1] : "com.tormerel.soe.SynSOEGateway";
		Object soe = Class.forName(soeClass).getDeclaredConstructor().newInstance();
		IMapServer mapServer = new IMapServer() {
		};
		((IServerObjectExtension) soe).init(() -> mapServer);
		((IObjectConstruct) soe).construct(propertySet);
		IRESTRequestHandler handler = (IRESTRequestHandler) soe;
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = lines.readLine(); line != null; line = lines.readLine()) {
			String request = line.trim();
			if (request.isEmpty()) {
				continue;
			}
			if (request.equals("schema")) {
				System.out.println(handler.getSchema());
				continue;
			}
			String[] parts = request.split(" ", 3);
			String resource = parts[0].equals("-") ? "" : parts[0];
			String operation = parts.length < 2 || parts[1].equals("-") ? "" : parts[1];
			String input = parts.length < 3 ? "{}" : parts[2];
			((IObjectActivate) soe).activate();
			byte[] response = handler.handleRESTRequest("", resource, operation, input, "json", "{}", new String[1]);
			((IObjectActivate) soe).deactivate();
			System.out.println(new String(response, StandardCharsets.UTF_8));
		}
		((IServerObjectExtension) soe).shutdown();
	}
}
