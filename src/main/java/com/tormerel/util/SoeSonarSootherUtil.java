package com.tormerel.util;

/**
 * Marks caught exceptions that are handled on purpose.
 */
public final class SoeSonarSootherUtil {

	private SoeSonarSootherUtil() {
	}

	/**
	 * Does nothing: the caller has handled the exception.
	 * 
	 * @param t The exception that is handled on purpose.
	 */
	public static void forgetException(Throwable t) {
		// handled on purpose
	}

}
