package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;

/**
 * Supported serialization formats for binders.
 */
@ClassInfo(uid = "1c6e4011-b119-4e2b-9bda-3cf70d8c8998", version = "109.5.0.202609282216", callback = false)
public enum EFormat {
	/**
	 * Binders report which of these they handle through isSupportsFormat.
	 */
	JSON,
	XML

}
