/*
 * Base for the gateway tests. It drives the SOE through init, construct, activate, request and
 * deactivate as the host would, with the config file written to a temporary folder. The server log
 * is captured by redirecting System.err to a buffer before each test and restoring it afterwards,
 * and tests read that buffer through serverLog.
 */
package com.tormerel.soe;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.system.PropertySet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the SOE as the host does, with the module stand-in, and captures the server log.
 */
public abstract class AGatewayTest {

   protected static final String MODULE_CONFIG = "{\"handlerFactories\": [\"com.tormerel.stub.module.CalcHandlerFactory\"]}";
   /**
    * An anonymous map server with a fixed identity, so tests can check that the gateway hands back
    * this same object.
    */
   protected static final IMapServer MAP_SERVER = new IMapServer() {
   };

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
   private PrintStream stderr;

   @Before
   public void captureServerLog() {
      stderr = System.err;
      // Autoflush is on, so printed entries reach the buffer at once.
      System.setErr(new PrintStream(serverLog, true));
   }

   @After
   public void restoreStderr() {
      System.setErr(stderr);
   }

   protected String serverLog() throws Exception {
      return serverLog.toString("UTF-8");
   }

   protected String configFile(String json) throws Exception {
      File file = folder.newFile();
      Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
      return file.getPath();
   }

   /** Properties as "name=value". */
   protected static PropertySet properties(String... properties) {
      PropertySet set = new PropertySet();
      for (String property : properties) {
         // parseDefault returns null for a string without '=' or with an empty name, which would
         // fail on getName here, so each argument must be "name=value".
         SoeProperty p = SoeProperty.parseDefault(property);
         set.setProperty(p.getName(), p.getValue());
      }
      return set;
   }

   protected SynSOEGateway start(String configJson, String... properties) throws Exception {
      SynSOEGateway gateway = new SynSOEGateway();
      gateway.init(() -> MAP_SERVER);
      // The config property comes first, followed by the given properties; two extra properties
      // give an array of three.
      String[] all = new String[properties.length + 1];
      all[0] = "config=" + configFile(configJson);
      System.arraycopy(properties, 0, all, 1, properties.length);
      gateway.construct(properties(all));
      return gateway;
   }

   protected static JSONObject request(SynSOEGateway gateway, String resource, String operation, String input) throws Exception {
      gateway.activate();
      // The request is wrapped in activate and deactivate as the host does, and objectsForModules
      // expects objects queued with releaseLater to be released once this returns.
      byte[] response = gateway.handleRESTRequest("", resource, operation, input, "json", "{}", new String[1]);
      gateway.deactivate();
      return new JSONObject(new String(response, StandardCharsets.UTF_8));
   }
}
