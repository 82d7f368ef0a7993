package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * Provides an abstraction over classes like WeakReference and SoftReference
 * by specifying the required methods with the same definition as 
 * java.lang.ref.Reference class.
 *
 */
@ClassInfo(uid = "99f1a516-2a1e-49ed-af34-994c5ecdd86f", version = "109.5.0.202609282216", callback = true)
public interface IObjectReference<T> {
     
    /**
     * Returns the object or null if the object has been cleared to save memory.
     * @return The object or null.
     */
	@MethodInfo(uid = "8ac184cd-68a8-4c70-82bf-baf4961a7382")
    T get();
    
    /**
     * Creates a new reference to the object that this reference points to.
     * @return A new reference to the same object.
     */
	@MethodInfo(uid = "c0b285e4-e2ce-48c7-a0ce-4e1122651971")
    IObjectReference<T> copy();
	
}
