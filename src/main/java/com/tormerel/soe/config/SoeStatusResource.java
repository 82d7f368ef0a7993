package com.tormerel.soe.config;

import com.tormerel.comm.EFormat;
import com.tormerel.comm.IBinder;
import com.tormerel.handler.IHandlerFactory;
import com.tormerel.soe.SynSOEGateway;

import java.nio.charset.StandardCharsets;

/**
 * The REST resource of one module: answers with the module's status request as JSON, and holds
 * the module's operations.
 */
public class SoeStatusResource implements ISoeResponseProvider {

   private final IHandlerFactory<?, ?, ?, ?> factory;

   public SoeStatusResource(IHandlerFactory<?, ?, ?, ?> factory) {
      this.factory = factory;
   }

   public String getResourceName() {
      return factory.getName();
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   @Override
   public byte[] getSOEResponse(String operationInput) {
      IBinder binder = factory.getBinder();
      return binder.unbindString(SynSOEGateway.getInstance(), EFormat.JSON, factory.getStatusRequest()).getBytes(StandardCharsets.UTF_8);
   }

   /**
    * @return The module's operation of that key, or null.
    */
   public ASoeOperation getStatusResourceOperation(String operationName) {
      return factory.getOperationRequests().containsKey(operationName) ? new HandlerFactoryOperation(factory, operationName) : null;
   }
}
