package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

import java.util.List;

/**
 * The interface defining requests from the server.
 * 
 * The structure defines a request as an aggregate of client id and 
 * multiple transactions that the request decomposes into.
 *
 */
@ClassInfo(uid = "536f3b8e-aa20-489b-a14a-2a7ca5991a19", version = "109.5.0.202609282216", callback = false)
public interface IRequest<T extends ITransaction> {
	
    /**
     * Returns a list of transactions that the request has split into.
     * @return List of transactions.
     */
	@MethodInfo(uid = "a0cf7d33-9926-4ceb-86a8-5f7f62c1f03e")
    public List<T> getTransactions();

    /**
     * Returns the identifier of the client that made the request.
     * @return The client identifier.
     */
	@MethodInfo(uid = "10abdd00-6752-49a0-ba76-8b555ae77b83")
    public String getClientID();

}
