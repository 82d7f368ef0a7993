package com.tormerel.log;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * The interface for creating log codes. Compatible with the ESRI logger.
 *
 */
@ClassInfo(uid = "37204af1-a969-4790-9c60-60512ee4a9db", version = "109.5.0.202609282216", callback = true)
public interface ILogCode {
	
	/**
	 * Returns an ESRI-compatible code, for storing.
	 * 
	 * @return ESRI-compatible code.
	 */
	@MethodInfo(uid = "2208dfb4-c4d2-4a18-9b57-d1835ea7f102")
	public int getEsriCode();
	
	/**
	 * Returns whether something with the log code should be tracked at some external
	 * product/service/system.
	 * 
	 * @return Whether to track.
	 */
	@MethodInfo(uid = "18abd61c-6790-4479-bf06-21a0da2f216d")
	public boolean isTracked();
	
}
