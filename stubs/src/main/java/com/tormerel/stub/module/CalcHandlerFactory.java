/* Stand-in for a module that plugs into the SOE (plot, ePaper, extract and the like): it calculates. */
package com.tormerel.stub.module;

import com.tormerel.handler.IHandlerFactory;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The calculation module: one operation, "calculate"; its status lists the transactions it handled. */
public class CalcHandlerFactory implements IHandlerFactory<CalcTransaction, CalcRequest, CalcBinder, CalcHandler> {

	private final CalcBinder binder = new CalcBinder();
	private final List<CalcTransaction> handled = Collections.synchronizedList(new ArrayList<CalcTransaction>());
	private ISoeContext context;

	@Override
	public void setContext(ISoeContext context) {
		this.context = context;
	}

	@Override
	public CalcBinder getBinder() {
		return binder;
	}

	@Override
	public CalcHandler getHandler(CalcTransaction transaction) {
		context.getLog().fine(ELogCategory.HANDLER, "handling transaction %s", transaction.getTransactionID());
		handled.add(transaction);
		return new CalcHandler();
	}

	@Override
	public CalcRequest getStatusRequest() {
		return new CalcRequest("status", new ArrayList<CalcTransaction>(handled));
	}

	@Override
	public Map<String, CalcRequest> getOperationRequests() {
		return Collections.singletonMap("calculate", new CalcRequest(null, Collections.<CalcTransaction> emptyList()));
	}

	@Override
	public String getName() {
		return "calc";
	}

	@Override
	public String getDescription() {
		return "Calculation module";
	}

	@Override
	public String getVersion() {
		return "1.0";
	}
}
