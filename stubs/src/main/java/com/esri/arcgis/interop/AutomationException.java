/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.interop;

import java.io.IOException;

/** A failure reported by the host. */
public class AutomationException extends IOException {

	private static final long serialVersionUID = 1L;

	public AutomationException(String message) {
		super(message);
	}
}
