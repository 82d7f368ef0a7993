/*
 * Tests the services the gateway gives to modules and its lifecycle handling. Every ref must
 * receive the host's calls, and a failing participant must not stop the others. Further tests
 * cover SOE property lookup, the ID and links derived from the service name, object creation and
 * release, and the parsing and masking rules of SoeProperty.
 */
package com.tormerel.soe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.Cleaner;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;

import org.junit.Test;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class GatewayContextTest extends AGatewayTest {

   @Test
   public void hostLifecycleReachesEveryRef() throws Exception {
      SynSOEGateway gateway = start(MODULE_CONFIG);
      assertSame(MAP_SERVER, gateway.getServerObject());
      // MODULE_CONFIG names one factory, so exactly one is loaded, and shutdown must then clear
      // both the map server and the factory list.
      assertEquals(1, RootHandlerFactory.getInstance().getHandlerFactories().size());
      gateway.shutdown();
      assertNull(gateway.getServerObject());
      assertTrue(RootHandlerFactory.getInstance().getHandlerFactories().isEmpty());
   }

   @Test
   public void failingParticipantIsLoggedAndTheOtherRefsRun() throws Exception {
      SynSOEGateway gateway = new SynSOEGateway();
      // The helper throws instead of returning a map server, so only the init call fails and is
      // logged, while construct must still load the module.
      gateway.init(() -> {
         throw new AutomationException("no map server");
      });
      gateway.construct(properties("config=" + configFile(MODULE_CONFIG)));
      assertTrue(serverLog().contains("level 1, code 9111: [SOE] lifecycle call 'init' failed; caused by com.esri.arcgis.interop.AutomationException: no map server"));
      // One add transaction is expected back as COMPLETE, showing that the module still handles
      // requests without a map server.
      assertEquals("COMPLETE", request(gateway, "", "calculate", "{\"transactions\": [{\"id\": \"t\", \"op\": \"add\", \"a\": 1, \"b\": 1}]}").getJSONArray("transactions")
            .getJSONObject(0).getString("status"));
   }

   @Test
   public void settingsForModules() throws Exception {
      assertNull(new SynSOEGateway().getConfigPath());
      SynSOEGateway gateway = start(MODULE_CONFIG, "comport=12001", "extractumuser=syn_default");
      assertTrue(gateway.getConfigPath().startsWith(folder.getRoot().getPath()));
      // The comport value is returned as given, while extractumuser set to syn_default is expected
      // as null, as is a property that was never set.
      assertEquals("12001", gateway.getSoePropertyValue(ESoeProperty.COMPORT));
      assertNull(gateway.getSoePropertyValue(ESoeProperty.EXTRACTUMUSER));
      assertNull(gateway.getSoePropertyValue(ESoeProperty.PLOTLAYOUTPATH));
   }

   @Test
   public void linksForModules() throws Exception {
      // The service property Folder.Svc is expected to become the ID prefix and the path
      // Folder/Svc of the REST link.
      System.setProperty("service", "Folder.Svc");
      try {
         SynSOEGateway gateway = start(MODULE_CONFIG);
         assertTrue(gateway.getID().startsWith("Folder.Svc@"));
         assertEquals(ServerUtilities.getServerBaseURL() + "/rest/services/Folder/Svc/exts/SynSOEGateway/a/b", SynSOEGateway.getSOEGatewayResource("a", "b"));
      } finally {
         System.clearProperty("service");
      }
   }

   @Test
   public void objectsForModules() throws Exception {
      SynSOEGateway gateway = start(MODULE_CONFIG);
      assertTrue(gateway.createObject(List.class, ArrayList.class) instanceof ArrayList);
      try {
         // AbstractList can't be instantiated, so createObject must throw with
         // ERROR_OBJECT_INSTANCE.
         gateway.createObject(List.class, AbstractList.class);
         fail();
      } catch (ContextRuntimeException e) {
         assertEquals(ELogCode.ERROR_OBJECT_INSTANCE, e.getLogCode());
      }
      Object now = new Object();
      Object later = new Object();
      IObjectReference<Object> reference = gateway.getObjectReference(now);
      assertSame(now, reference.copy().get());
      // The first object is released at once, and the second only after the next request has run.
      gateway.releaseImmediately(now);
      gateway.releaseLater(later);
      assertTrue(Cleaner.isReleased(now));
      assertFalse(Cleaner.isReleased(later));
      request(gateway, "", "", "{}");
      assertTrue(Cleaner.isReleased(later));
      assertEquals(ELogCode.ERROR_DATA, ((ContextRuntimeException) gateway.getUncheckedException(null, ELogCode.ERROR_DATA, "x")).getLogCode());
      assertSame(ARootLog.getInstance(), gateway.getLog());
      assertEquals("109.5.0.202609282218", gateway.getVersion());
   }

   @Test
   public void propertyRules() {
      // The split happens only at the first '=', so the value keeps any later '='.
      SoeProperty property = SoeProperty.parseDefault("a=b=c");
      assertEquals("a", property.getName());
      assertEquals("b=c", property.getValue());
      assertNull(SoeProperty.parseDefault("abc"));
      // An empty name is rejected just like a string without '='.
      assertNull(SoeProperty.parseDefault("=x"));
      assertEquals("extractumpass=******", SoeProperty.parseDefault("extractumpass=x").toString());
      // The dbPwd name is masked as well as extractumpass, while the user name is shown as given.
      assertEquals("dbPwd=******", SoeProperty.parseDefault("dbPwd=x").toString());
      assertEquals("extractumuser=x", SoeProperty.parseDefault("extractumuser=x").toString());
   }
}
