/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

import org.json.JSONArray;
import org.json.JSONObject;

/** The host's base URL, its JSON errors and its server log, printed to stderr. */
public final class ServerUtilities {

	private static final ILog SERVER_LOG = (level, code, text) -> System.err.println("level " + level + ", code " + code + ": " + text);

	private ServerUtilities() {
	}

	public static String getServerBaseURL() {
		return "http://localhost:6080/arcgis";
	}

	public static String sendError(int code, String message, String[] details) {
		JSONObject error = new JSONObject().put("code", code).put("message", message).put("details", new JSONArray(details));
		return new JSONObject().put("error", error).toString();
	}

	public static ILog getServerLogger() {
		return SERVER_LOG;
	}
}
