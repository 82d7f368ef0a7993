/*
 * Acts as the ArcGIS server object extension that the server creates, initialises and calls with
 * REST requests. The constructor registers the object as the static instance, installs the server
 * log and sets up four lifecycle references. The server's lifecycle calls are forwarded to those
 * references in fixed orders. construct also parses the instance properties and builds the
 * SoeConfig that request routing, schema output and getConfigPath read. handleRESTRequest routes
 * each call by resource and operation name to a response provider from that config and turns any
 * failure into an Esri JSON error.
 */
package com.tormerel.soe;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.extn.ArcGISExtension;
import com.esri.arcgis.interop.extn.ServerObjectExtProperties;
import com.esri.arcgis.server.IServerObjectExtension;
import com.esri.arcgis.server.IServerObjectHelper;
import com.esri.arcgis.system.IObjectActivate;
import com.esri.arcgis.system.IObjectConstruct;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.IRESTRequestHandler;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.DebugConfig;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.context.CleanerUtil;
import com.tormerel.context.SoftObjectReference;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;
import com.tormerel.log.ServerLog;
import com.tormerel.soe.config.ASoeOperation;
import com.tormerel.soe.config.ISoeResponseProvider;
import com.tormerel.soe.config.SoeConfig;
import com.tormerel.soe.config.SoeStatusResource;
import com.tormerel.util.TrackingUtil;

import java.io.IOException;
import java.lang.management.ManagementFactory;

/**
 * @formatter:off <strong>Configuration SOE properties (parsed)</strong>
 *                <ul>
 *                <li><strong>config</strong>: absolute path to SOE configuration file and relative path resolution source e.g.
 *                "C:\arcgisserver\directories\WebOfficeSystem\syn_soe_ao_gateway.json"</li>
 *                </ul>
 *
 *                <ul>
 *                <li><strong>comip</strong>: ip address of the OgaClient e.g. "127.0.0.1"</li>
 *                <li><strong>comport</strong>: port of the OgaClient e.g. 12000</li>
 *                </ul>
 *
 *                <ul>
 *                <li><strong>plotlayoutpath</strong>: absolute path to plot template directory e.g. "C:\arcgisserver\directories\WebOfficePlotTemplates"</li>
 *                <li><strong>plotresamplingratio</strong>: resampling ratio for plot response images</li>
 *                <li><strong>plotcleanupinterval</strong>: cleanup interval in minutes for plot response images</li>
 *                </ul>
 *
 *                <ul>
 *                <li><strong>epaperlayoutpath</strong>: absolute path to ePaper template directory e.g. "C:\arcgisserver\directories\WebOfficeePaperTemplates"</li>
 *                <li><strong>epaperresamplingratio</strong>: resampling ratio for ePaper response images</li>
 *                <li><strong>epaperjpgquality</strong>: quality for jpg generation. Supported values 0 - 100</li>
 *                <li><strong>epapercleanupinterval</strong>: cleanup interval in minutes for ePaper response images</li>
 *                </ul>
 *
 *                <ul>
 *                <li><strong>extractconfigpath</strong>: absolute path to extract configuration directory e.g. "C:\arcgisserver\directories\WebOfficeExport\Configuration"</li>
 *                <li><strong>extractexportpath</strong>: absolute path to extract target directory e.g. "C:\arcgisserver\directories\WebOfficeExport\Export"</li>
 *                <li><strong>extractexporturl</strong>: HTTP URL to extract target directory e.g. "http://myGIS-Server/WebOfficeExport"</li>
 *                <li><strong>extractarchivepath</strong>: absolute path to where the extract archives are stored e.g. "C:\arcgisserver\directories\WebOfficeExport\Archive"</li>
 *                <li><strong>extractdatafetchpath</strong>: absolute path to data fetch directory e.g. "C:\arcgisserver\directories\WebOfficeExport\Datenabholung"</li>
 *                <li><strong>extractcleanupinterval</strong>: cleanup interval in minutes for extract target directory</li>
 *                <li><strong>extractmaxarea</strong>: maximum exportable extract area in square meters</li>
 *                <li><strong>extractdebug</strong>: boolean specifying if debug mode should be used</li>
 *                <li><strong>extractsso</strong>: use special configuration when a SSO system is present</li>
 *                <li><strong>extractumdriver</strong>: Driver for the Outputmanager database connection</li>
 *                <li><strong>extractumhost</strong>: Host address for the Outputmanager database connection</li>
 *                <li><strong>extractumdatabase</strong>: Database name for the Outputmanager database connection</li>
 *                <li><strong>extractumuser</strong>: Username for the Outputmanager database connection</li>
 *                <li><strong>extractumpass</strong>: Password for the Outputmanager database connection</li>
 *                </ul>
 * @formatter:on
 */
@ArcGISExtension
@ServerObjectExtProperties(//
      displayName = "WebOffice Server Object Extension", //
      description = "WebOffice general purpose Server Object Extension (109.5.0.202609282218)", //
      properties = { //
            "config=C:\\arcgisserver\\directories\\WebOfficeSystem\\syn_soe_ao_gateway.json", //
            "comip=127.0.0.1", "comport=12000", //
            "plotlayoutpath=C:\\arcgisserver\\directories\\WebOfficePlotTemplates", "plotresamplingratio=1", "plotcleanupinterval=20", //
            "epaperlayoutpath=C:\\arcgisserver\\directories\\WebOfficeePaperTemplates", "epaperresamplingratio=1", "epaperjpgquality=85", "epapercleanupinterval=20", //
            "extractconfigpath=C:\\arcgisserver\\directories\\WebOfficeExport\\Configuration", //
            "extractexportpath=C:\\arcgisserver\\directories\\WebOfficeExport\\Export", //
            "extractexporturl=http://<myGIS-Server>/WebOfficeExport", //
            "extractarchivepath=C:\\arcgisserver\\directories\\WebOfficeExport\\Archive", //
            "extractdatafetchpath=syn_default", //
            "extractcleanupinterval=20", //
            "extractmaxarea=syn_default", //
            "extractdebug=false", //
            "extractsso=false", //
            "extractumdriver=syn_default", //
            "extractumhost=syn_default", //
            "extractumdatabase=syn_default", //
            "extractumuser=syn_default", //
            "extractumpass=syn_default" //
      }, //
      allSOAPCapabilities = { "plot", "ePaper", "extract server" })
public class SynSOEGateway implements IServerObjectExtension, IObjectActivate, IObjectConstruct, IRESTRequestHandler, ISoeContext {
   private static final long serialVersionUID = 2780118411922460204L;
   // Placeholder value used in the annotation's defaults. getSoePropertyValue treats a property
   // that still holds it as unset.
   private static final String SYN_DEFAULT = "syn_default";
   private static final String VERSION = "109.5.0.202609282218";
   // Overwritten by each constructor call, so it holds the most recently constructed gateway, or
   // null before any.
   private static SynSOEGateway INSTANCE;

   // Created in construct and null until then. getSoePropertyValue reads it without a null check.
   private SoeProperties properties;
   // Built from the parsed properties in construct. handleRESTRequest and getSchema depend on it,
   // while getConfigPath tolerates its absence.
   private SoeConfig soeConfig;

   // Each reference wraps one collaborator and receives the forwarded init, construct, activate,
   // deactivate and shutdown calls. The anonymous subclasses in the constructor decide which
   // object each one wraps.
   private ASoeLifecycleRef<ARootLog> logRef;
   private ASoeLifecycleRef<DebugConfig> debugRef;
   private ASoeLifecycleRef<RootHandlerFactory> rootHandlerRef;
   private ASoeLifecycleRef<ServerObjectRef> soRef;

   private String id;
   private String service;

   // The ServerLog is installed before anything else, so every later ARootLog.getInstance() call
   // goes to it, including the messages logged in init.
   public SynSOEGateway() throws Exception {
      INSTANCE = this;
      ARootLog.setInstance(new ServerLog());

      this.logRef = new ASoeLifecycleRef<ARootLog>() {
         @Override
         public ARootLog createLifecycleInstance() {
            return ARootLog.getInstance();
         }
      };
      this.debugRef = new ASoeLifecycleRef<DebugConfig>() {
         @Override
         public DebugConfig createLifecycleInstance() {
            return DebugConfig.getInstance();
         }
      };
      this.rootHandlerRef = new ASoeLifecycleRef<RootHandlerFactory>() {
         @Override
         public RootHandlerFactory createLifecycleInstance() {
            return RootHandlerFactory.getInstance();
         }
      };
      // The other three references return shared getInstance() objects, but this one creates a new
      // ServerObjectRef.
      this.soRef = new ASoeLifecycleRef<ServerObjectRef>() {
         @Override
         public ServerObjectRef createLifecycleInstance() {
            return new ServerObjectRef();
         }

      };
   }

   public static SynSOEGateway getInstance() {
      // can be null - be careful!
      return INSTANCE;
   }

   // Forwards the helper to all four references, starting with the server object reference and
   // ending with the handler factory.
   @Override
   public void init(IServerObjectHelper soh) throws IOException, AutomationException {
      ARootLog.getInstance().fine(ELogCategory.SOE, "Initialized %s SOE.", this.getClass().getName());

      // propagate 'init'
      soRef.init(soh);
      logRef.init(soh);
      debugRef.init(soh);
      rootHandlerRef.init(soh);
   }

   // The order runs from the handler factory to the debug config, then the server object, and
   // shuts down the log reference last.
   @Override
   public void shutdown() throws IOException, AutomationException {

      ARootLog.getInstance().fine(ELogCategory.SOE, "Shutting down %s SOE.", this.getClass().getName());

      // propagate 'shutdown'
      rootHandlerRef.shutdown();
      debugRef.shutdown();
      soRef.shutdown();
      logRef.shutdown();
   }

   // Activation starts with the log reference and ends with the handler factory. deactivate
   // handles the debug and handler references first and the log reference last.
   @Override
   public void activate() {

      ARootLog.getInstance().fine(ELogCategory.SOE, "activating %s SOE (%s)", this.getClass().getName(), System.currentTimeMillis());

      // propagate 'activate'
      logRef.activate();
      soRef.activate();
      debugRef.activate();
      rootHandlerRef.activate();
   }

   @Override
   public void deactivate() {
      ARootLog.getInstance().fine(ELogCategory.SOE, "deactivating %s SOE (%s)", this.getClass().getName(), System.currentTimeMillis());

      // propagate 'deactivate'
      debugRef.deactivate();
      rootHandlerRef.deactivate();
      soRef.deactivate();
      logRef.deactivate();
   }

   @Override
   public void construct(IPropertySet propertySet) throws IOException, AutomationException {
      // called after the init (given properties are available)
      ARootLog.getInstance().fine(ELogCategory.SOE, "construct called %s SOE.", this.getClass().getName());

      // parse the properties
      properties = new SoeProperties(getClass());
      properties.parse(propertySet);

      // SoeConfig contains references to all critical configuration
      this.soeConfig = new SoeConfig(properties);

      // All four references receive the same config object, the server object reference first.
      this.soRef.construct(this.soeConfig);
      this.logRef.construct(this.soeConfig);
      this.debugRef.construct(this.soeConfig);
      this.rootHandlerRef.construct(this.soeConfig);
   }

   // Lazily reads the "service" system property. A null result is not cached, so the property is
   // read again on the next call.
   public String getService() {
      if (service == null) {
         service = System.getProperty("service");
      }
      return service;
   }

   // Builds the REST URL of this extension for the current service. It needs a constructed gateway
   // and a set "service" property. For example, service "Folder.MyMap" with path "a", "b" gives
   // the server base URL plus "/rest/services/Folder/MyMap/exts/SynSOEGateway/a/b".
   public static String getSOEGatewayResource(String... path) {
      String servicePath = getInstance().getService().replace(".", "/");
      StringBuilder sb = new StringBuilder();

      sb.append(ServerUtilities.getServerBaseURL());
      sb.append("/rest/services/");
      sb.append(servicePath);
      sb.append("/exts/");
      sb.append(SynSOEGateway.class.getSimpleName());

      for (String segment : path) {
         sb.append("/");
         sb.append(segment);
      }

      return sb.toString();
   }

   // Joins the service name and the JVM runtime name with "@", so processes serving the same
   // service get different ids. The result is computed once and cached.
   public String getID() {
      if (id == null) {
         StringBuilder sb = new StringBuilder();
         sb.append(getService());
         sb.append("@");
         sb.append(ManagementFactory.getRuntimeMXBean().getName());
         id = sb.toString();
      }
      return id;
   }

   public IMapServer getServerObject() {
      return soRef.getLifecycleInstance().getServerObject();
   }

   // The caller always gets bytes back: either a provider's response or an Esri JSON error.
   @Override
   public byte[] handleRESTRequest(String capabilities, String resourceName, String operationName, String operationInput, String outputFormat, String requestProperties,
         String[] responseProperties) throws IOException, AutomationException {

      ARootLog.getInstance().fine(ELogCategory.SOE, "handleRESTRequest called %s SOE (%s)", this.getClass().getName(), System.currentTimeMillis());

      try {

         // track the COM objects created in this thread
         CleanerUtil.trackObjectsInCurrentThread();

         // Routing rules: when both names are empty, the root resource is used. A resource name
         // selects a status resource, optionally narrowed to one of its operations. An operation
         // name alone selects a top-level operation.
         ISoeResponseProvider jsonHandler = null;
         if (resourceName.equals("") && operationName.equals("")) {
            jsonHandler = this.soeConfig.getSoeRootResource();
         } else if (!resourceName.equals("")) {
            // find the right StatusResource
            for (SoeStatusResource soeStatusResource : this.soeConfig.getSoeStatusResources()) {
               // The first resource with a matching name is used. If that resource lacks the named
               // operation, the lookup yields null and the check below throws.
               if (soeStatusResource.getResourceName().equals(resourceName)) {
                  if (!operationName.equals("")) {
                     jsonHandler = soeStatusResource.getStatusResourceOperation(operationName);
                  } else {
                     jsonHandler = soeStatusResource;
                  }
                  break;
               }
            }
            // This one check covers both an unknown resource name and a known resource whose
            // operation lookup returned null.
            if (jsonHandler == null) {
               throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS,
                     "no StatusResource resolvable for resourceName/operationName (resourceName: %s, operationName: %s)", resourceName, operationName);
            }
         } else {
            // find the right ASoeOperation
            for (ASoeOperation asoeOperation : this.soeConfig.getSoeOperations()) {
               // The loop has no break, so if several operations share a name, the last one in the
               // list is used.
               if (asoeOperation.getOperationName().equals(operationName)) {
                  jsonHandler = asoeOperation;
               }
            }
            if (jsonHandler == null) {
               throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS, "no SoeOperation resolvable for operationName (operationName: %s)", operationName);
            }
         }

         return jsonHandler.getSOEResponse(operationInput);

      } catch (Throwable t) {
         // Any Throwable, including the routing exceptions above, is wrapped with ERROR_HANDLER.
         // The message and details of the error body come from TrackingUtil's JSON error for that
         // wrapper.
         ContextRuntimeException cre = ContextRuntimeException.create(t, ELogCode.ERROR_HANDLER, "failed to handle SOE request (resourceName: %s, operationName: %s)", resourceName,
               operationName);
         Type_Error jsonError = TrackingUtil.getJSONError(cre);
         String errorMessage = jsonError.getMessage();
         String[] errorDetail = jsonError.getDetails().toArray(new String[jsonError.getDetails().size()]);

         // send to client: formatted JSON ESRI error
         ARootLog.getInstance().warn(ELogCategory.SOE, cre);
         // The error is logged as a warning first, then sendError builds the JSON with code 0,
         // which is returned as UTF-8 bytes.
         return ServerUtilities.sendError(0, errorMessage, errorDetail).getBytes("UTF-8");

      } finally {
         // Release runs on success and failure alike. Its own errors are only logged at debug
         // level, so they never replace the response being returned.
         try {
            // release all COM objects tracked in this thread
            CleanerUtil.releaseAllInCurrentThread();
         } catch (Throwable t) {
            ARootLog.getInstance().debug(ELogCategory.UTIL, "Esri COM objects could not be released after request handling: %s", t.getMessage());
         }
      }
   }

   // Reads soeConfig, so it needs construct to have run first.
   public String getSchema() throws IOException, AutomationException {
      ARootLog.getInstance().fine(ELogCategory.SOE, "getSchema called for %s SOE.", this.getClass().getName());
      return this.soeConfig.getSchemaJO().toString();
   }

   // Matches the constant's name against property names case-insensitively and skips entries still
   // holding "syn_default". A null result therefore means the property is absent from the instance
   // configuration or left at the placeholder. A later entry with the same name and a real value
   // can still be returned.
   public String getSoePropertyValue(ESoeProperty property) {
      for (SoeProperty prop : properties.getProperties()) {
         if (prop.getName().equalsIgnoreCase(property.name()) && !prop.getValue().equals(SYN_DEFAULT)) {
            return prop.getValue();
         }
      }
      return null;
   }

   // Returns null rather than failing while soeConfig has not been built by construct.
   public final String getConfigPath() {
      if (null == this.soeConfig) {
         return null;
      }
      return this.soeConfig.getConfigPath();
   }

   @Override
   public ILog getLog() {
      return ARootLog.getInstance();
   }

   @Override
   public RuntimeException getUncheckedException(Throwable throwable, ILogCode logCode, String message, Object... substitutionStrings) {
      return ContextRuntimeException.create(throwable, logCode, message, substitutionStrings);
   }

   // Creates the implementation through its no-argument constructor by reflection and casts it to
   // the general type. A missing or inaccessible constructor, or one that throws, is rethrown as
   // ERROR_OBJECT_INSTANCE.
   @Override
   public <I> I createObject(Class<I> generalObjectType, Class<? extends I> specificImplementationType) {
      try {
         return generalObjectType.cast(specificImplementationType.getDeclaredConstructor().newInstance());
      } catch (Exception e) {
         throw ContextRuntimeException.create(e, ELogCode.ERROR_OBJECT_INSTANCE, "could not create %s as %s", specificImplementationType, generalObjectType);
      }
   }

   @Override
   public <I> IObjectReference<I> getObjectReference(I referencedObject) {
      return new SoftObjectReference<I>(referencedObject);
   }

   // Delegates to CleanerUtil, the same utility that tracks and releases COM objects for each
   // thread around every REST request.
   @Override
   public void releaseImmediately(Object objectToRelease) {
      CleanerUtil.release(objectToRelease);
   }

   @Override
   public void releaseLater(Object objectToRelease) {
      CleanerUtil.releaseLater(objectToRelease);
   }

   @Override
   public String getVersion() {
      return VERSION;
   }
}
