package com.tormerel.context;

import com.esri.arcgis.system.Cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * Releases the host's COM objects, now or at the end of the current thread's request.
 */
public final class CleanerUtil {

	private static final ThreadLocal<List<Object>> RELEASE_LATER = ThreadLocal.withInitial(ArrayList::new);

	private CleanerUtil() {
	}

	public static void trackObjectsInCurrentThread() {
		Cleaner.trackObjectsInCurrentThread();
	}

	/**
	 * Releases the objects kept by releaseLater, then all objects the host tracked in this thread.
	 */
	public static void releaseAllInCurrentThread() {
		List<Object> objects = RELEASE_LATER.get();
		RELEASE_LATER.remove();
		for (Object object : objects) {
			release(object);
		}
		Cleaner.releaseAllInCurrentThread();
	}

	public static void release(Object object) {
		Cleaner.release(object);
	}

	public static void releaseLater(Object object) {
		RELEASE_LATER.get().add(object);
	}

}
