package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.handler.IContext;

/**
 * Interface that must be implemented by binders to convert the response and request strings
 * from and to transactions.
 */
@ClassInfo(uid = "ad26475f-1fef-4c3f-b959-d0035a9bde5a", version = "109.5.0.202609282216", callback = false)
public interface IBinder<T extends ITransaction, R extends IRequest<T>> {

	/**
	 * The method to be implemented by binders to enable binding this type
	 * of request and response from a specific format.
	 * 
	 * @param context The SOE context.
     * @param format  The format for binding.
	 * @param in      The in-string.
	 * @return The request.
	 */
	@MethodInfo(uid = "f327ce94-31f4-41b0-ad0d-5e18cdea72c1")
    public R bindString(IContext context, EFormat format, String in);

    /**
     * The method to be implemented by binders to enable unbinding this type
     * of response and request to a specific format.
     * 
     * @param context  The SOE context.
     * @param format   The supported format.
     * @param response The response.
     * @return The out-string.
     */
	@MethodInfo(uid = "a24942b3-8a1f-4dae-bb00-84669cdaecff")
    public String unbindString(IContext context, EFormat format, R response);

	/**
	 * Is the binder format supported?
	 * 
     * @param format  The format to test.
	 * @return Computed based on the format.
	 */
	@MethodInfo(uid = "a31c43d3b-71cb-4d02-9631-30838fc43a5c")
    public boolean isSupportsFormat(EFormat format);
    
    /**
     * The name of the binder.
     *
     * @return The name of the binder.
     */
	@MethodInfo(uid = "ca2e68de-70a1-4e0e-9453-eec0c40e182a")
    public String getName();

    /**
     * The description of the binder.
     * 
     * @return The description of the binder.
     */
	@MethodInfo(uid = "60a598f6-fa73-44e4-84ef-dde35c346c44")
    public String getDescription();

    /**
     * The version of the binder.
     * 
     * @return The version of the binder.
     */
	@MethodInfo(uid = "9064b075-3675-4fc2-8a99-a760ba62194e")
    public String getVersion(); 
    
}
