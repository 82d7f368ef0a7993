package com.tormerel.log;

import com.tormerel.anno.ClassInfo;

/**
 * The categories used for logging.
 *
 */
@ClassInfo(uid = "fa24851a-dbd7-4be5-9732-1a3338148716", version = "109.5.0.202609282216", callback = false)
public enum ELogCategory {
	
	SOE, 		// Anything else that belongs to logic central to the SOE. 
	REFLECT, 	// Reflection (instantiation or looking for properties of loaded classes).
	CLASSLOAD, 	// Class loading.
	PRINT, 		// Printing subsystem, creating output.
	EPAPER,		// E-paper subsystem, creating output.
	EXPORT, 	// Logcat for export subsystem
	MAP, 		// Map services
	BINDER, 	// Reading and writing requests from/to various formats
	HANDLER, 	// Handling IRequest implementations
	COMM, 		// Library level communication between the handlers and binders
	UTIL, 		// GeoUtil, AoUtil, other utils
	/**
	 * This is the only constant whose value differs from its name: value() returns COM32, without
	 * the underscore.
	 */
	COM_32("COM32");
	
	private final String value;
	
	private ELogCategory() {
		// Constants without an argument use their own name as value, so SOE gives SOE.
		this.value = name();
	}
	
	private ELogCategory(String value) {
		this.value = value;
	}
	
	public String value() {
		return value;
	}
	
}
