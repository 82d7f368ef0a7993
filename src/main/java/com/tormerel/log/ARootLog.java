/*
 * Turns each logging call into one entry of level, code, category and text, and leaves the writing
 * to a subclass's log method. The shared instance is set from outside through setInstance, and
 * getInstance returns null until then. Message calls format their text through
 * ContextRuntimeException.format and use the OK code. Throwable calls take their code from a
 * ContextRuntimeException, or ERROR_UNSPECIFIED for any other throwable, and append the cause
 * chain.
 */
package com.tormerel.log;

import com.tormerel.DebugConfig;
import com.tormerel.soe.ISoeLifecycle;

/**
 * The SOE's log: formats each message and hands level, code, category and text to the writer.
 */
public abstract class ARootLog implements ILog, ISoeLifecycle {

	private static ARootLog instance;

	public static ARootLog getInstance() {
		return instance;
	}

	public static void setInstance(ARootLog log) {
		instance = log;
	}

	/**
	 * Writes one log entry.
	 * 
	 * @param level The level.
	 * @param code The log code.
	 * @param category The category.
	 * @param text The formatted text.
	 */
	protected abstract void log(ELogLevel level, ILogCode code, ELogCategory category, String text);

	@Override
	public void severe(ELogCategory category, Throwable t) {
		log(ELogLevel.SEVERE, category, t);
	}

	@Override
	public void warn(ELogCategory category, Throwable t) {
		log(ELogLevel.WARNING, category, t);
	}

	@Override
	public void info(ELogCategory category, String message, Object... arguments) {
		log(ELogLevel.INFO, ELogCode.OK, category, ContextRuntimeException.format(message, arguments));
	}

	@Override
	public void fine(ELogCategory category, String message, Object... arguments) {
		log(ELogLevel.FINE, ELogCode.OK, category, ContextRuntimeException.format(message, arguments));
	}

	@Override
	public void verbose(ELogCategory category, String message, Object... arguments) {
		log(ELogLevel.VERBOSE, ELogCode.OK, category, ContextRuntimeException.format(message, arguments));
	}

	@Override
	public void debug(ELogCategory category, String message, Object... arguments) {
		// Debug entries are dropped unless DebugConfig read a true debug flag in its construct,
		// and in that case the message is not even formatted.
		if (DebugConfig.getInstance().isDebug()) {
			log(ELogLevel.DEBUG, ELogCode.OK, category, ContextRuntimeException.format(message, arguments));
		}
	}

	private void log(ELogLevel level, ELogCategory category, Throwable t) {
		ILogCode code = t instanceof ContextRuntimeException ? ((ContextRuntimeException) t).getLogCode() : ELogCode.ERROR_UNSPECIFIED;
		// String.valueOf turns a null message into the text "null" instead of failing.
		StringBuilder text = new StringBuilder(String.valueOf(t.getMessage()));
		// For IllegalStateException("boom") caused by IOException("disk full") the text becomes
		// "boom; caused by java.io.IOException: disk full". The top exception's own class name is
		// not written.
		for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
			text.append("; caused by ").append(cause.getClass().getName()).append(": ").append(cause.getMessage());
		}
		log(level, code, category, text.toString());
	}

}
