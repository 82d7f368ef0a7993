package com.tormerel.log;

import com.tormerel.anno.ClassInfo;

/**
 * Log levels with their ESRI-compatible values.
 *
 */
@ClassInfo(uid = "55760689-b512-44b3-a930-a92e4a772fcf", version = "109.5.0.202609282216", callback = false)
public enum ELogLevel {
	
	SEVERE(1),
	WARNING(2),
	INFO(3),
	FINE(4),
	VERBOSE(5),
	/**
	 * DEBUG breaks the 1 to 5 sequence with 100; lower numbers mean more severe levels.
	 */
	DEBUG(100);
	
	private final int esriLevel;
	
	private ELogLevel(int esriLevel) {
		this.esriLevel = esriLevel;
	}		
	
	/**
	 * Returns an ESRI-compatible log level.
	 * 
	 * @return ESRI-compatible level.
	 */
	public int getEsriLevel() {
		return esriLevel;
	}
	
}
