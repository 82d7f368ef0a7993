package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;

/**
 * SOE context for narrow info passing between the custom implementations 
 * and the SOE.
 *
 */
@ClassInfo(uid = "2edddc7f-babd-4071-90f7-54f425e48e1f", version = "109.5.0.202609282216", callback = true)
public interface IContext {
	
	/**
	 * The logging interface.
	 * @return The log from the SOE.
	 */
	@MethodInfo(uid = "f1e323dc-ea13-45b7-b627-174c93147e1d")
	public ILog getLog();
	
	/**
	 * Gets an unchecked (runtime) exception, to allow throwing from a method that
	 * does not support throwing checked (non-runtime) exceptions.
	 * 
	 * @param throwable The throwable.
	 * @param logCode The log code.
	 * @param message The description of the Throwable.
	 * @param substitutionStrings The substitutionStrings.
	 * @return An unchecked (runtime) exception.
	 */
	@MethodInfo(uid = "0866b71a-c6ea-4ecf-87f7-ad21439309b3")
	public RuntimeException getUncheckedException(Throwable throwable, 
												  ILogCode logCode, 
												  String message, 
					                              Object... substitutionStrings);
	
	
	/** 
	 * Returns the ID of the context.
	 * 
	 * @return The ID.
	 */
	@MethodInfo(uid = "27568c65-4b82-4d26-9535-0b7d32022563")
	public String getID();
	
}
