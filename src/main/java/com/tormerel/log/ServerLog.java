package com.tormerel.log;

import com.esri.arcgis.system.ServerUtilities;

/**
 * Writes the SOE's log entries to the host's server log.
 */
public class ServerLog extends ARootLog {

	@Override
	protected void log(ELogLevel level, ILogCode code, ELogCategory category, String text) {
		ServerUtilities.getServerLogger().addMessage(level.getEsriLevel(), code.getEsriCode(), "[" + category.value() + "] " + text);
	}

}
