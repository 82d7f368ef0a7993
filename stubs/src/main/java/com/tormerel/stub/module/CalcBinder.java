/* Stand-in for a module that plugs into the SOE (plot, ePaper, extract and the like): it calculates. */
package com.tormerel.stub.module;

import com.tormerel.comm.EFormat;
import com.tormerel.comm.IBinder;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds {"clientID": "c", "transactions": [{"id": "t1", "op": "add", "a": 1, "b": 2, "delay": 0,
 * "timeout": 0}]} and unbinds it with each transaction's result and status.
 */
public class CalcBinder implements IBinder<CalcTransaction, CalcRequest> {

	@Override
	public CalcRequest bindString(IContext context, EFormat format, String in) {
		try {
			JSONObject jo = new JSONObject(in);
			JSONArray ja = jo.getJSONArray("transactions");
			List<CalcTransaction> transactions = new ArrayList<CalcTransaction>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject t = ja.getJSONObject(i);
				transactions.add(new CalcTransaction(t.getString("id"), t.getString("op"), t.getLong("a"), t.getLong("b"), t.optLong("delay"), t.optLong("timeout")));
			}
			return new CalcRequest(jo.optString("clientID"), transactions);
		} catch (JSONException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_BIND, "cannot bind the calculation request");
		}
	}

	@Override
	public String unbindString(IContext context, EFormat format, CalcRequest response) {
		JSONArray ja = new JSONArray();
		for (CalcTransaction t : response.getTransactions()) {
			ja.put(new JSONObject().put("id", t.getTransactionID()).put("op", t.getOp()).put("a", t.getA()).put("b", t.getB()).put("result", t.getResult())
					.put("status", t.getStatus()));
		}
		return new JSONObject().put("clientID", response.getClientID()).put("transactions", ja).toString();
	}

	@Override
	public boolean isSupportsFormat(EFormat format) {
		return format == EFormat.JSON;
	}

	@Override
	public String getName() {
		return "calcBinder";
	}

	@Override
	public String getDescription() {
		return "JSON binder of the calculation module";
	}

	@Override
	public String getVersion() {
		return "1.0";
	}
}
