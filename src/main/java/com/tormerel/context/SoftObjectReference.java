package com.tormerel.context;

import com.tormerel.handler.IObjectReference;

import java.lang.ref.SoftReference;

/**
 * A reference that lets the object go when memory runs short.
 */
public class SoftObjectReference<T> implements IObjectReference<T> {

	private final SoftReference<T> reference;

	public SoftObjectReference(T referencedObject) {
		this.reference = new SoftReference<T>(referencedObject);
	}

	@Override
	public T get() {
		return reference.get();
	}

	@Override
	public IObjectReference<T> copy() {
		return new SoftObjectReference<T>(get());
	}

}
