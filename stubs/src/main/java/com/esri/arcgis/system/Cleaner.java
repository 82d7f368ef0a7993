/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.system;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Releases the host's objects. Here no object holds a host resource, so releasing one only marks
 * it released.
 */
public final class Cleaner {

	private static final Set<Object> RELEASED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

	private Cleaner() {
	}

	public static void trackObjectsInCurrentThread() {
		// no host objects are created here, so there are none to track
	}

	public static void releaseAllInCurrentThread() {
		// no host objects are tracked here
	}

	public static void release(Object object) {
		RELEASED.add(object);
	}

	public static boolean isReleased(Object object) {
		return RELEASED.contains(object);
	}
}
