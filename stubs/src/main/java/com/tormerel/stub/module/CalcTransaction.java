/* Stand-in for a module that plugs into the SOE (plot, ePaper, extract and the like): it calculates. */
package com.tormerel.stub.module;

import com.tormerel.comm.ETransactionStatus;
import com.tormerel.comm.ITransaction;

/** One calculation: a op b, handled after a delay in milliseconds. */
public class CalcTransaction implements ITransaction {

	private final String id;
	private final String op;
	private final long a;
	private final long b;
	private final long delay;
	private final long timeout;
	private Long result;
	private ETransactionStatus status;

	public CalcTransaction(String id, String op, long a, long b, long delay, long timeout) {
		this.id = id;
		this.op = op;
		this.a = a;
		this.b = b;
		this.delay = delay;
		this.timeout = timeout;
	}

	@Override
	public String getTransactionID() {
		return id;
	}

	@Override
	public long getTimeout() {
		return timeout;
	}

	@Override
	public void setStatus(ETransactionStatus status) {
		this.status = status;
	}

	public ETransactionStatus getStatus() {
		return status;
	}

	public String getOp() {
		return op;
	}

	public long getA() {
		return a;
	}

	public long getB() {
		return b;
	}

	public long getDelay() {
		return delay;
	}

	public Long getResult() {
		return result;
	}

	public void setResult(Long result) {
		this.result = result;
	}
}
