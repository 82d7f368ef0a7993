/* Stand-in for a module that plugs into the SOE (plot, ePaper, extract and the like): it calculates. */
package com.tormerel.stub.module;

import com.tormerel.comm.IRequest;

import java.util.List;

/** A client's calculations. */
public class CalcRequest implements IRequest<CalcTransaction> {

	private final String clientID;
	private final List<CalcTransaction> transactions;

	public CalcRequest(String clientID, List<CalcTransaction> transactions) {
		this.clientID = clientID;
		this.transactions = transactions;
	}

	@Override
	public List<CalcTransaction> getTransactions() {
		return transactions;
	}

	@Override
	public String getClientID() {
		return clientID;
	}
}
