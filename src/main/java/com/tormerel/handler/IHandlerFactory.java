package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.comm.IBinder;
import com.tormerel.comm.IRequest;
import com.tormerel.comm.ITransaction;

import java.util.Map;

/**
 * This interface is to be implemented by the module-specific handler factories to create
 * the handlers for the incoming transactions.
 *
 */
@ClassInfo(uid = "625a6cf9-4b23-4f77-9f25-322b2fededa4", version = "109.5.0.202609282216", callback = false)
public interface IHandlerFactory<T extends ITransaction,
							     R extends IRequest<T>, 
							     B extends IBinder<T, R>,
							     H extends IHandler<T>> {
	
	/**
	 * Accepts the context created from the server.
	 * @param context Context.
	 */
	@MethodInfo(uid = "35d8d178-97a8-4850-9c5f-4240fd0779af")
	public void setContext(ISoeContext context);
	
	/**
	 * Returns the binder for whichever module type implemented this factory. The binder
	 * handles all formats for the incoming requests and outgoing responses for this module.
	 * @return The binder.
	 */
	@MethodInfo(uid = "100db21b-7b76-4162-8556-40c7817ed574")
	public B getBinder();
	
	/**
	 * Returns the handler for the transaction.
	 * @param transaction Handle the transaction.
	 * @return Handler for the transaction.
	 */
	@MethodInfo(uid = "e76690ce-ea23-443e-b24d-116c40b3d564")
	public H getHandler(T transaction);
	
	/**
	 * Returns the implementation of IRequest used for returning the status of currently 
	 * running requests.
	 * @return The status request.
	 */
	@MethodInfo(uid = "e4f4c6d9-619b-422b-a6f5-e1049223f8fc")
	public R getStatusRequest();
	
	/**
	 * Gets a collection of operations whose keys are unique per type and whose values implement
	 * IRequest.
	 * 
     * @return The operation requests by key.
     */
	@MethodInfo(uid = "e30b721c-8961-11e6-ae22-56b6b6499611", since = "104.0.1.201610030001")
    public Map<String,R> getOperationRequests();
	
	/**
     * The name of the handler.
     *
     * @return The name of the handler.
     */
	@MethodInfo(uid = "c5593b0c-7e30-4601-9d04-4f5e791e868c")
    public String getName();

    /**
     * The description of the handler.
     * 
     * @return The description of the handler.
     */
	@MethodInfo(uid = "6e3e7c18-3b92-4423-aa47-427ce17ca7c2")
    public String getDescription();

    /**
     * The version of the handler.
     * 
     * @return The version of the handler.
     */
	@MethodInfo(uid = "1a7b2b14-90e9-4355-8379-60966dbeeb78")
    public String getVersion(); 
	
}
