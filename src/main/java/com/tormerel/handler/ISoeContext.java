package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * The interface for getting the services from the SOE.
 *
 */
@ClassInfo(uid = "246de2d5-294b-4673-97d0-eefe6e2944d6", version = "109.5.0.202609282216", callback = true)
public interface ISoeContext extends IContext {
	
	/**
	 * Returns the server object of the SOE.
	 * @return The server object.
	 */
	@MethodInfo(uid = "4fabe675-59fa-45b6-9d0d-48ca0f9b6254")
	public Object getServerObject();
	
	/**
	 * Creates an object of the specified implementation type implementing the passed in object 
	 * type.
	 * 
	 * @param generalObjectType - The class for the generic type of the interface. The 
	 * returned object must be castable to this type.
	 * @param specificImplementationType - The specific implementation class of the 
	 * generalObjectType. This is the type that will be instantiated and returned to 
	 * the caller.
	 * @return A new object of the generalObjectType but implemented from the 
	 * specificImplementationType.
	 */
	@MethodInfo(uid = "834d19b8-be74-46b7-accf-c51af80847b8")
	public <I> I createObject(Class<I> generalObjectType, Class<? extends I> specificImplementationType);
	
	/**
	 * Creates a reference to the specified object.
	 * 
	 * @param referencedObject - the object for which we want to have a reference.
	 * @return a reference to the specified object.
	 */
	@MethodInfo(uid = "83134389-5246-41ec-b869-33162bc42f9e")
	public <I> IObjectReference<I> getObjectReference(I referencedObject);
	
	/**
	 * Gets the particular property configured in the SOE instance configuration
	 * @param property The property key.
	 * @return The property value.
	 */
	@MethodInfo(uid = "86EA2D75-28E2-48E7-88CA-D6EAB8CF4131")
	public String getSoePropertyValue(ESoeProperty property);
	
	/**
	 * Releases the object immediately.
	 * @param objectToRelease The object to release.
	 */
	@MethodInfo(uid = "48684ba7-6b96-4a0a-af8f-2388362642ae")
	public void releaseImmediately(Object objectToRelease);
	
	/**
	 * Releases the object at a later time.
	 * @param objectToRelease The object to release.
	 */
	@MethodInfo(uid = "93d0c498-42b4-4610-9376-fc157ffcb069")
	public void releaseLater(Object objectToRelease);
	
	/**
	 * Gets the version of the SOE implementation.
	 * @return The version of the SOE implementation.
	 */
	@MethodInfo(uid = "6eb44cbd-fbd2-4150-82bf-7e0f61826b05", since = "104.0.1.201610030001")
    String getVersion();
	
}
