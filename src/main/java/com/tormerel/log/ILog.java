package com.tormerel.log;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * The interface for the logging methods that we use.
 */
@ClassInfo(uid = "8be01ec2-a5b4-4202-9150-2c75c85e6b52", version = "109.5.0.202609282216", callback = false)
public interface ILog {
	
	/**
	 * Logs a throwable at the severe level.
	 * 
	 * @param category Category to be used along with the throwable.
	 * @param t Throwable to be logged.
	 */
	@MethodInfo(uid = "3d5129ef-a2d4-4f18-93f1-117abc1590cc2")
	public void severe(ELogCategory category, Throwable t);
	
	/**
	 * Warnings are for anything degrading performance, breaking any functionality,
	 * or resulting in incorrect or inconsistent output.
	 * 
	 * @param category Category to be used along with the throwable.
	 * @param t Throwable to be logged.
	 */
	@MethodInfo(uid = "2b3a4e72-65cc-43ff-b1f0-89f3d76967c2")
	public void warn(ELogCategory category, Throwable t);
	
	/**
	 * Allows to log the arguments of the high-level operation and its return values.
	 * 
	 * @param category Category to be used along with the message arguments.
	 * @param message Messsage to be logged; can have placeholders for substitution.
	 * @param arguments Arguments to be used along with the message.
	 */
	@MethodInfo(uid = "21d7512e-42ca-48bf-ad6d-a9b108f74db8")
	public void info(ELogCategory category, String message, Object... arguments);
	
	/**
	 * Allows to log the arguments on the lower-level communication between objects inside
	 * the same transaction.
	 * 
	 * @param category Category to be used along with the message arguments.
	 * @param message Messsage to be logged; can have placeholders for substitution.
	 * @param arguments Arguments to be used along with the message.
	 */
	@MethodInfo(uid = "6112a968-9e97-4f99-8dfe-ae5904a055c6")
	public void fine(ELogCategory category, String message, Object... arguments);
	
	/**
	 * Allows to log very narrow details.
	 * 
	 * @param category Category to be used along with the message arguments.
	 * @param message Messsage to be logged; can have placeholders for substitution.
	 * @param arguments Arguments to be used along with the message.
	 */
	@MethodInfo(uid = "0239c5ef-8d51-496a-9157-c587a5eeeeda")
	public void verbose(ELogCategory category, String message, Object... arguments);
	
	/**
	 * Allows to log debugging details.
	 * 
	 * @param category Category to be used along with the message arguments.
	 * @param message Messsage to be logged; can have placeholders for substitution.
	 * @param arguments Arguments to be used along with the message.
	 */
	@MethodInfo(uid = "d3a61922-cd00-4be6-87f5-fc9ea96241ec")
	public void debug(ELogCategory category, String message, Object... arguments);
	
}
