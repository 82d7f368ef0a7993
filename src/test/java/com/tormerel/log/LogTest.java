/*
 * Tests the logging path end to end. Entries reach the captured server log with their level, code
 * and category, and password properties are masked. A failed request answers with an ESRI JSON
 * error, debug entries follow the config flag, and a message is formatted only when substitutions
 * are given.
 */
package com.tormerel.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tormerel.soe.AGatewayTest;
import com.tormerel.soe.SynSOEGateway;
import com.tormerel.util.TrackingUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

public class LogTest extends AGatewayTest {

	@Test
	public void messagesReachServerLogWithLevelCodeAndCategory() throws Exception {
		SynSOEGateway gateway = start(MODULE_CONFIG);
		request(gateway, "", "nope", "{}");
		// The expected text checks that the cause chain is appended after the message as "; caused
		// by class: message".
		gateway.getLog().severe(ELogCategory.COM_32, new IllegalStateException("boom", new IOException("disk full")));
		gateway.getLog().verbose(ELogCategory.MAP, "%d layers", 3);
		String log = serverLog();
		assertTrue(log, log.contains("level 3, code 200: [SOE] Parsing SOE properties..."));
		// The failure of the unknown operation 'nope' on the root resource must appear in the log,
		// followed by its cause chain.
		assertTrue(log, log.contains("level 2, code 9119: [SOE] failed to handle SOE request (resourceName: , operationName: nope); caused by"));
		assertTrue(log, log.contains("level 1, code 500: [COM32] boom; caused by java.io.IOException: disk full"));
		assertTrue(log, log.contains("level 5, code 200: [MAP] 3 layers"));
	}

	@Test
	public void passwordPropertyIsMaskedInTheLog() throws Exception {
		// The extractumpass value may appear only as asterisks anywhere in the log, while the user
		// property is logged as given.
		start(MODULE_CONFIG, "extractumpass=secret", "extractumuser=scott");
		String log = serverLog();
		assertTrue(log, log.contains("got soe property (name: extractumpass, value: ******)"));
		assertTrue(log, log.contains("got soe property (name: extractumuser, value: scott)"));
		assertFalse(log, log.contains("secret"));
	}

	@Test
	public void failedRequestAnswersWithEsriJsonError() throws Exception {
		JSONObject error = request(start(MODULE_CONFIG), "", "calculate", "not json").getJSONObject("error");
		assertEquals("failed to handle SOE request (resourceName: , operationName: calculate)", error.getString("message"));
		JSONArray details = error.getJSONArray("details");
		// Three detail lines are expected, one per cause below the top-level error; the first two
		// are checked by text.
		assertEquals(3, details.length());
		assertEquals("failed to bind the input of operation calculate", details.getString(0));
		assertEquals("cannot bind the calculation request", details.getString(1));
	}

	@Test
	public void debugOnlyWhenConfigured() throws Exception {
		// Each start reads a new config file, so the second start turns debug on in the
		// DebugConfig singleton, while the first entry is written with it off.
		start("{\"handlerFactories\": []}").getLog().debug(ELogCategory.UTIL, "first %s", "off");
		start("{\"debug\": true, \"handlerFactories\": []}").getLog().debug(ELogCategory.UTIL, "second %s", "on");
		String log = serverLog();
		assertFalse(log, log.contains("first off"));
		assertTrue(log, log.contains("level 100, code 200: [UTIL] second on"));
	}

	@Test
	public void messageIsFormattedOnlyWithSubstitutionsAndCausesWithoutMessageShowTheirClass() {
		// A lone '%' with no substitution values is kept as is instead of making String.format
		// fail.
		assertEquals("value 100%", ContextRuntimeException.create(null, ELogCode.ERROR_INIT, "value 100%").getMessage());
		ContextRuntimeException cre = ContextRuntimeException.create(new IllegalStateException("outer", new NullPointerException()), ELogCode.ERROR_DATA, "bad %s", "data");
		assertEquals(ELogCode.ERROR_DATA, cre.getLogCode());
		assertEquals("bad data", TrackingUtil.getJSONError(cre).getMessage());
		// The NullPointerException has no message, so its class name serves as its detail line.
		assertEquals(Arrays.asList("outer", "java.lang.NullPointerException"), TrackingUtil.getJSONError(cre).getDetails());
	}
}
