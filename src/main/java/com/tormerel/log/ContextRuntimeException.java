package com.tormerel.log;

/**
 * Unchecked exception carrying the log code it is logged with.
 */
public class ContextRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final ILogCode logCode;

	private ContextRuntimeException(String message, Throwable cause, ILogCode logCode) {
		super(message, cause);
		this.logCode = logCode;
	}

	/**
	 * Creates the exception; the message is formatted only when substitution strings are given, as
	 * a property value may hold a '%'.
	 * 
	 * @param cause The cause, or null.
	 * @param code The log code.
	 * @param message The message.
	 * @param substitutionStrings The values for the message's placeholders.
	 * @return The exception.
	 */
	public static ContextRuntimeException create(Throwable cause, ILogCode code, String message, Object... substitutionStrings) {
		return new ContextRuntimeException(format(message, substitutionStrings), cause, code);
	}

	static String format(String message, Object... substitutionStrings) {
		if (substitutionStrings == null || substitutionStrings.length == 0) {
			return message;
		}
		return String.format(message, substitutionStrings);
	}

	public ILogCode getLogCode() {
		return logCode;
	}

}
