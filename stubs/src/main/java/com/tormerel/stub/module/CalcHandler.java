/* Stand-in for a module that plugs into the SOE (plot, ePaper, extract and the like): it calculates. */
package com.tormerel.stub.module;

import com.tormerel.handler.IHandler;

/** Calculates a op b after the transaction's delay; an unknown op fails, a division by zero throws. */
public class CalcHandler implements IHandler<CalcTransaction> {

	@Override
	public boolean handleTransaction(CalcTransaction t) {
		try {
			Thread.sleep(t.getDelay());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
		switch (t.getOp()) {
		case "add":
			t.setResult(t.getA() + t.getB());
			return true;
		case "sub":
			t.setResult(t.getA() - t.getB());
			return true;
		case "mul":
			t.setResult(t.getA() * t.getB());
			return true;
		case "div":
			t.setResult(t.getA() / t.getB());
			return true;
		default:
			return false;
		}
	}
}
