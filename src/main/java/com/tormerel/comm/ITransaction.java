package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * The interface for representing a single type of transaction that is part of the whole request.
 *
 */
@ClassInfo(uid = "de98f573-218b-4362-9a5b-177f2f6c3b70", version = "109.5.0.202609282216", callback = false)
public interface ITransaction {
	
	/**
	 * Unique identifier of the transaction.
	 * 
	 * @return ID of the transaction.
	 */
	@MethodInfo(uid = "a3668756-5672-4483-a6d5-beb3e514ce87")
	public String getTransactionID();
	
	/**
	 * Returns the timeout of the transaction.
	 * 
	 * @return Timeout.
	 */
	@MethodInfo(uid = "d69ecb67-9401-4c6e-8685-624de69a7b00")
	public long getTimeout();
	
	/**
	 * Sets the status of the completion of this transaction.
	 * 
	 * @param status the status
	 */
	@MethodInfo(uid = "5db547bc-e3c9-4115-b014-358e695d4e27")
	public void setStatus(ETransactionStatus status);	
	
}
