/*
 * Base of the REST operations, holding the name fixed at construction under which an operation
 * answers through getSOEResponse.
 */
package com.tormerel.soe.config;

/**
 * A REST operation of the SOE.
 */
public abstract class ASoeOperation implements ISoeResponseProvider {

   private final String operationName;

   protected ASoeOperation(String operationName) {
      this.operationName = operationName;
   }

   public String getOperationName() {
      return operationName;
   }
}
