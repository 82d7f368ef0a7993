package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.comm.ITransaction;

/**
 * The interface to be implemented by handlers.
 *
 */
@ClassInfo(uid = "493c6e9b-f824-4ac9-a4eb-3421020f59d6", version = "109.5.0.202609282216", callback = false)
public interface IHandler <T extends ITransaction> {
	
	/**
	 * Performs the work for the incoming transaction.
	 * 
	 * @param t The incoming transaction derived from ITransaction that we have
	 * a handler for.
	 * @return Whether the operation to handle the transaction succeeded.
	 */
	@MethodInfo(uid = "719f755e-e19c-4a64-8672-55c5c7fdc1bb")
	public boolean handleTransaction(T t);
	
}
