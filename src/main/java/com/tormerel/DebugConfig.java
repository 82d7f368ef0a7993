package com.tormerel;

import com.tormerel.soe.ISoeLifecycle;
import com.tormerel.soe.config.SoeConfig;

/**
 * Whether debug output is on, as the SOE's configuration file says.
 */
public class DebugConfig implements ISoeLifecycle {

	private static final DebugConfig INSTANCE = new DebugConfig();

	private boolean debug;

	public static DebugConfig getInstance() {
		return INSTANCE;
	}

	@Override
	public void construct(SoeConfig soeConfig) {
		this.debug = soeConfig.isDebug();
	}

	public boolean isDebug() {
		return debug;
	}

}
