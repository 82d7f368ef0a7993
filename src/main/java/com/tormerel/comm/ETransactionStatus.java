package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;

/**
 * Status values for the transactions. Of type 
 * {@link com.tormerel.comm.ITransaction#setStatus}.
 */
@ClassInfo(uid = "091c57bb-c657-45e9-b187-0f9d457e7287", version = "109.5.0.202609282216", callback = false)
public enum ETransactionStatus {
	/**
	 * Passed to ITransaction.setStatus to record how a transaction ended.
	 */
	TIMEOUT,
	COMPLETE,
	FAIL

}
