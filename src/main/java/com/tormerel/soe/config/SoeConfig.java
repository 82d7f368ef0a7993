/*
 * Reads the SOE's JSON configuration file once, in the constructor, and derives the REST surface
 * from the factories that RootHandlerFactory has loaded. The file path comes from the 'config'
 * property. The file must hold a handlerFactories array, while debug is optional and defaults to
 * false. The resource, operation and schema methods read the factory list at call time, so they
 * reflect whatever RootHandlerFactory holds at that moment.
 */
package com.tormerel.soe.config;

import com.tormerel.comm.IBinder;
import com.tormerel.handler.IHandlerFactory;
import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.SoeProperties;
import com.tormerel.soe.SoeProperty;
import com.tormerel.soe.SynSOEGateway;

import org.json.JSONArray;
import org.json.JSONObject;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SOE's configuration, read from the JSON file that the instance property 'config' names, and
 * the REST resources and operations of the loaded modules.
 */
public class SoeConfig {

   /**
    * The gateway's simple class name names both the root resource and the schema.
    */
   private static final String NAME = SynSOEGateway.class.getSimpleName();

   private final String configPath;
   private final boolean debug;
   private final List<String> handlerFactoryClassNames = new ArrayList<String>();

   public SoeConfig(SoeProperties properties) {
      SoeProperty config = properties.getProperty("config");
      // A missing 'config' property fails with ERROR_INIT before any file is touched.
      if (config == null) {
         throw ContextRuntimeException.create(null, ELogCode.ERROR_INIT, "the SOE property 'config' is not set");
      }
      this.configPath = config.getValue();
      try {
         // The whole file is read as UTF-8. A missing file, invalid JSON or a missing
         // handlerFactories array all land in the catch and become ERROR_FILE, with the path in
         // the message.
         JSONObject jo = new JSONObject(new String(Files.readAllBytes(Paths.get(configPath)), StandardCharsets.UTF_8));
         this.debug = jo.optBoolean("debug", false);
         JSONArray classNames = jo.getJSONArray("handlerFactories");
         // Names are kept in file order, duplicates included, and an empty array is valid and
         // yields no factories.
         for (int i = 0; i < classNames.length(); i++) {
            handlerFactoryClassNames.add(classNames.getString(i));
         }
      } catch (Exception e) {
         throw ContextRuntimeException.create(e, ELogCode.ERROR_FILE, "could not read the SOE configuration file '%s'", configPath);
      }
   }

   public String getConfigPath() {
      return configPath;
   }

   public boolean isDebug() {
      return debug;
   }

   public List<String> getHandlerFactoryClassNames() {
      return handlerFactoryClassNames;
   }

   /**
    * The JSON is built when this method is called, and the returned provider ignores its input and
    * always answers with that snapshot.
    */
   public ISoeResponseProvider getSoeRootResource() {
      JSONArray handlers = new JSONArray();
      for (IHandlerFactory<?, ?, ?, ?> factory : RootHandlerFactory.getInstance().getHandlerFactories()) {
         IBinder<?, ?> binder = factory.getBinder();
         // Each loaded factory becomes one entry holding its name, description and version, plus
         // the name, description and version of its binder.
         handlers.put(new JSONObject().put("name", factory.getName()).put("description", factory.getDescription()).put("version", factory.getVersion()).put("binder",
               new JSONObject().put("name", binder.getName()).put("description", binder.getDescription()).put("version", binder.getVersion())));
      }
      JSONObject root = new JSONObject().put("name", NAME).put("version", SynSOEGateway.getInstance().getVersion()).put("handlers", handlers);
      return operationInput -> root.toString().getBytes(StandardCharsets.UTF_8);
   }

   public List<SoeStatusResource> getSoeStatusResources() {
      List<SoeStatusResource> resources = new ArrayList<SoeStatusResource>();
      for (IHandlerFactory<?, ?, ?, ?> factory : RootHandlerFactory.getInstance().getHandlerFactories()) {
         resources.add(new SoeStatusResource(factory));
      }
      return resources;
   }

   /**
    * Gives one operation for each key of each factory's operation requests. Keys of different
    * factories are not merged, so the same name can appear twice.
    */
   public List<ASoeOperation> getSoeOperations() {
      List<ASoeOperation> operations = new ArrayList<ASoeOperation>();
      for (IHandlerFactory<?, ?, ?, ?> factory : RootHandlerFactory.getInstance().getHandlerFactories()) {
         for (String key : factory.getOperationRequests().keySet()) {
            operations.add(new HandlerFactoryOperation(factory, key));
         }
      }
      return operations;
   }

   public JSONObject getSchemaJO() {
      JSONArray resources = new JSONArray();
      JSONArray rootOperations = new JSONArray();
      for (IHandlerFactory<?, ?, ?, ?> factory : RootHandlerFactory.getInstance().getHandlerFactories()) {
         JSONArray operations = new JSONArray();
         // Each operation object is put both under its factory's resource and in the root's
         // operations list, so it appears twice in the schema.
         for (Map.Entry<String, ?> operation : factory.getOperationRequests().entrySet()) {
            JSONObject operationJO = new JSONObject().put("name", operation.getKey()).put("parameters", getParameters(operation.getValue())).put("supportedOutputFormats",
                  new JSONArray().put("json"));
            operations.put(operationJO);
            rootOperations.put(operationJO);
         }
         resources.put(new JSONObject().put("name", factory.getName()).put("isCollection", false).put("operations", operations));
      }
      return new JSONObject().put("name", NAME).put("isCollection", false).put("resources", resources).put("operations", rootOperations);
   }

   /**
    * Parameters are the bean property names of the request object's class, found by introspection
    * that stops before Object so that "class" is not listed. For example, a request with getA and
    * getB gives the names a and b.
    */
   private static JSONArray getParameters(Object request) {
      JSONArray parameters = new JSONArray();
      try {
         for (PropertyDescriptor descriptor : Introspector.getBeanInfo(request.getClass(), Object.class).getPropertyDescriptors()) {
            parameters.put(descriptor.getName());
         }
      } catch (IntrospectionException e) {
         throw ContextRuntimeException.create(e, ELogCode.ERROR_CLASSLOAD, "could not read the parameters of %s", request.getClass().getName());
      }
      return parameters;
   }
}
