package com.tormerel.comm.beans.esri;

import java.util.List;

/**
 * The ESRI JSON error: its message and detail lines.
 */
public class Type_Error {

	private final String message;

	private final List<String> details;

	public Type_Error(String message, List<String> details) {
		this.message = message;
		this.details = details;
	}

	public String getMessage() {
		return message;
	}

	public List<String> getDetails() {
		return details;
	}

}
