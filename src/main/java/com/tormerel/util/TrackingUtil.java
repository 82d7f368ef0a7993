package com.tormerel.util;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.log.ContextRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns failures into what the client is sent.
 */
public final class TrackingUtil {

	private TrackingUtil() {
	}

	/**
	 * The ESRI JSON error of the exception: its message, and one detail line per cause down its
	 * chain (the cause's message, or its class name where it has none).
	 * 
	 * @param cre The exception.
	 * @return The error.
	 */
	public static Type_Error getJSONError(ContextRuntimeException cre) {
		List<String> details = new ArrayList<String>();
		for (Throwable cause = cre.getCause(); cause != null; cause = cause.getCause()) {
			details.add(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName());
		}
		return new Type_Error(cre.getMessage(), details);
	}

}
