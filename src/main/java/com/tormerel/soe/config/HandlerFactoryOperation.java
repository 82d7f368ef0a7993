/*
 * Runs one named operation of a module's handler factory. The factory's binder binds the JSON
 * input into a request, each transaction in it goes to the factory's handler and gets a status,
 * and the same request is unbound back to JSON and returned as UTF-8 bytes. Failures in binding
 * and unbinding are wrapped with their own codes and thrown to the caller. Failures of single
 * transactions are only logged, so the other transactions still run.
 */
package com.tormerel.soe.config;

import com.tormerel.comm.EFormat;
import com.tormerel.comm.ETransactionStatus;
import com.tormerel.comm.IBinder;
import com.tormerel.comm.IRequest;
import com.tormerel.comm.ITransaction;
import com.tormerel.handler.IHandler;
import com.tormerel.handler.IHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.SynSOEGateway;

import java.nio.charset.StandardCharsets;

/**
 * An operation of a module's handler factory: binds the input, has each transaction handled and
 * answers with the request as JSON.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class HandlerFactoryOperation extends ASoeOperation {

   // Raw type, so the binder and handler calls compile without knowing the factory's type
   // parameters.
   private final IHandlerFactory factory;

   public HandlerFactoryOperation(IHandlerFactory<?, ?, ?, ?> factory, String operationName) {
      super(operationName);
      this.factory = factory;
   }

   @Override
   public byte[] getSOEResponse(String operationInput) {
      SynSOEGateway context = SynSOEGateway.getInstance();
      IBinder binder = factory.getBinder();
      // Checked before binding, so a binder without JSON support fails with ERROR_NOT_SUPPORTED
      // rather than somewhere inside bindString.
      if (!binder.isSupportsFormat(EFormat.JSON)) {
         throw ContextRuntimeException.create(null, ELogCode.ERROR_NOT_SUPPORTED, "binder %s does not support JSON", binder.getName());
      }
      IRequest request;
      try {
         request = binder.bindString(context, EFormat.JSON, operationInput);
      } catch (RuntimeException e) {
         throw ContextRuntimeException.create(e, ELogCode.ERROR_BIND, "failed to bind the input of operation %s", getOperationName());
      }
      // Transactions are handled one after another in the request's order, each cast to
      // ITransaction.
      for (Object transaction : request.getTransactions()) {
         handle((ITransaction) transaction);
      }
      try {
         return binder.unbindString(context, EFormat.JSON, request).getBytes(StandardCharsets.UTF_8);
      } catch (RuntimeException e) {
         throw ContextRuntimeException.create(e, ELogCode.ERROR_UNBIND, "failed to unbind the response of operation %s", getOperationName());
      }
   }

   private void handle(ITransaction transaction) {
      long start = System.currentTimeMillis();
      ETransactionStatus status;
      try {
         IHandler handler = factory.getHandler(transaction);
         if (handler == null) {
            throw ContextRuntimeException.create(null, ELogCode.ERROR_HANDLER, "no handler for transaction %s", transaction.getTransactionID());
         }
         // A false result gives FAIL, and a missing handler or any throwable is logged as a
         // warning and also gives FAIL.
         status = handler.handleTransaction(transaction) ? ETransactionStatus.COMPLETE : ETransactionStatus.FAIL;
      } catch (Throwable t) {
         ARootLog.getInstance().warn(ELogCategory.HANDLER,
               ContextRuntimeException.create(t, ELogCode.ERROR_HANDLER, "transaction %s failed", transaction.getTransactionID()));
         status = ETransactionStatus.FAIL;
      }
      // Elapsed milliseconds beyond a positive timeout override any other status: with a timeout
      // of 500 and 700 ms spent, the transaction is marked TIMEOUT even if it was handled. A
      // timeout of zero or less sets no limit.
      if (transaction.getTimeout() > 0 && System.currentTimeMillis() - start > transaction.getTimeout()) {
         status = ETransactionStatus.TIMEOUT;
      }
      transaction.setStatus(status);
   }
}
