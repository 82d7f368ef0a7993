/*
 * Drives the gateway end to end with the calculation module from MODULE_CONFIG. Each test starts a
 * gateway, sends a resource name, an operation name and a JSON input, and checks the JSON answer,
 * the schema or the server log. The module's binder, factory and handler decide each outcome, so
 * the expected statuses follow from their code. configurationErrors checks instead how construct
 * reacts to missing or bad settings.
 */
package com.tormerel.soe.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.AGatewayTest;
import com.tormerel.soe.SynSOEGateway;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class DispatchTest extends AGatewayTest {

   /**
    * Each transaction ends differently. t1 adds 2 and 3 to 5 and completes. t2 divides by zero, so
    * the handler throws ArithmeticException. t3 asks for pow, which the handler does not know, so
    * it returns false. t4 sleeps 40 before multiplying but allows only 5, so it times out.
    */
   private static final String INPUT = "{\"clientID\": \"me\", \"transactions\": [{\"id\": \"t1\", \"op\": \"add\", \"a\": 2, \"b\": 3}, "
         + "{\"id\": \"t2\", \"op\": \"div\", \"a\": 1, \"b\": 0}, {\"id\": \"t3\", \"op\": \"pow\", \"a\": 2, \"b\": 3}, "
         + "{\"id\": \"t4\", \"op\": \"mul\", \"a\": 6, \"b\": 7, \"delay\": 40, \"timeout\": 5}]}";

   /**
    * Joins each transaction's status with single spaces in array order, so INPUT reads "COMPLETE
    * FAIL FAIL TIMEOUT"; an empty array gives an empty string, and a transaction without a status
    * makes getString throw.
    */
   private static String statuses(JSONObject request) {
      StringBuilder sb = new StringBuilder();
      JSONArray transactions = request.getJSONArray("transactions");
      for (int i = 0; i < transactions.length(); i++) {
         sb.append(transactions.getJSONObject(i).getString("status")).append(' ');
      }
      return sb.toString().trim();
   }

   @Test
   public void rootResource() throws Exception {
      // Empty resource and operation names ask for the root resource, which describes the gateway
      // and its handler factories together with their binders.
      JSONObject root = request(start(MODULE_CONFIG), "", "", "");
      assertEquals("SynSOEGateway", root.getString("name"));
      assertEquals("109.5.0.202609282218", root.getString("version"));
      JSONObject handler = root.getJSONArray("handlers").getJSONObject(0);
      assertEquals("calc", handler.getString("name"));
      assertEquals("calcBinder", handler.getJSONObject("binder").getString("name"));
   }

   @Test
   public void operationHandlesEachTransaction() throws Exception {
      SynSOEGateway gateway = start(MODULE_CONFIG);
      JSONObject answer = request(gateway, "", "calculate", INPUT);
      assertEquals("me", answer.getString("clientID"));
      assertEquals("COMPLETE FAIL FAIL TIMEOUT", statuses(answer));
      assertEquals(5, answer.getJSONArray("transactions").getJSONObject(0).getLong("result"));
      // The failure of t2 is logged together with the exception that caused it.
      assertTrue(serverLog().contains("code 9119: [HANDLER] transaction t2 failed; caused by java.lang.ArithmeticException"));
      // Naming the calc resource gives the same statuses as the empty resource name.
      assertEquals("COMPLETE FAIL FAIL TIMEOUT", statuses(request(gateway, "calc", "calculate", INPUT)));
   }

   @Test
   public void statusResourceShowsHandledTransactions() throws Exception {
      SynSOEGateway gateway = start(MODULE_CONFIG);
      request(gateway, "", "calculate", INPUT);
      // The calc resource with no operation gives the factory's status request: the client ID
      // "status" and every transaction handed to getHandler so far.
      JSONObject status = request(gateway, "calc", "", "");
      assertEquals("status", status.getString("clientID"));
      assertEquals("COMPLETE FAIL FAIL TIMEOUT", statuses(status));
   }

   @Test
   public void schema() throws Exception {
      JSONObject schema = new JSONObject(start(MODULE_CONFIG).getSchema());
      assertEquals("SynSOEGateway", schema.getString("name"));
      JSONObject resource = schema.getJSONArray("resources").getJSONObject(0);
      assertEquals("calc", resource.getString("name"));
      JSONObject operation = resource.getJSONArray("operations").getJSONObject(0);
      assertEquals("calculate", operation.getString("name"));
      assertEquals("[\"clientID\",\"transactions\"]", operation.getJSONArray("parameters").toString());
      assertEquals("[\"json\"]", operation.getJSONArray("supportedOutputFormats").toString());
      assertEquals("calculate", schema.getJSONArray("operations").getJSONObject(0).getString("name"));
   }

   @Test
   public void mistakesAnswerWithErrorAndTheNextRequestWorks() throws Exception {
      SynSOEGateway gateway = start(MODULE_CONFIG);
      // An unknown resource or operation name gives an error whose first detail names the value
      // that was asked for.
      assertTrue(request(gateway, "nores", "", "").getJSONObject("error").getJSONArray("details").getString(0).contains("resourceName: nores"));
      assertTrue(request(gateway, "calc", "nope", "").getJSONObject("error").getJSONArray("details").getString(0).contains("operationName: nope"));
      // A transaction without an id cannot be bound, so the binder's JSONException becomes an
      // error answer. The last request shows the gateway still handles the next one.
      assertTrue(request(gateway, "", "calculate", "{\"transactions\": [{}]}").has("error"));
      assertEquals("COMPLETE FAIL FAIL TIMEOUT", statuses(request(gateway, "", "calculate", INPUT)));
   }

   @Test
   public void configurationErrors() throws Exception {
      try {
         // Without a config property, construct throws with ERROR_INIT; a config file that does
         // not exist gives ERROR_FILE.
         new SynSOEGateway().construct(properties());
         fail();
      } catch (ContextRuntimeException e) {
         assertEquals(ELogCode.ERROR_INIT, e.getLogCode());
      }
      try {
         new SynSOEGateway().construct(properties("config=" + folder.getRoot() + "/missing.json"));
         fail();
      } catch (ContextRuntimeException e) {
         assertEquals(ELogCode.ERROR_FILE, e.getLogCode());
      }
      // A handler factory class that cannot be loaded is logged and skipped, so the calc factory
      // listed after it becomes the first factory of the root handler factory.
      start("{\"handlerFactories\": [\"no.such.Factory\", \"com.tormerel.stub.module.CalcHandlerFactory\"]}");
      assertTrue(serverLog().contains("level 1, code 9131: [CLASSLOAD] could not load handler factory no.such.Factory"));
      assertEquals("calc", RootHandlerFactory.getInstance().getHandlerFactories().get(0).getName());
   }
}
