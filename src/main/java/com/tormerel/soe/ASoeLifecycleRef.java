/*
 * Wraps one lifecycle participant, which the subclass's createLifecycleInstance creates lazily,
 * and forwards each host lifecycle call to it. Every forwarded call goes through call, which
 * catches any Throwable and logs it as SEVERE in the SOE category with a code for that call. One
 * failing participant therefore doesn't stop the refs after it.
 */
package com.tormerel.soe;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.config.SoeConfig;

/**
 * Forwards the lifecycle calls to the instance it creates once. A failing call is logged, so it
 * does not stop the next ref.
 */
public abstract class ASoeLifecycleRef<T extends ISoeLifecycle> {

   private T instance;

   public abstract T createLifecycleInstance();

   /**
    * Synchronized so that concurrent first calls create only one instance; after shutdown clears
    * it, the next call creates a new one.
    */
   public synchronized T getLifecycleInstance() {
      if (instance == null) {
         instance = createLifecycleInstance();
      }
      return instance;
   }

   public void init(IServerObjectHelper soh) {
      call(ELogCode.ERROR_LIFECYLCE_INIT, "init", lifecycle -> lifecycle.init(soh));
   }

   public void construct(SoeConfig soeConfig) {
      call(ELogCode.ERROR_LIFECYLCE_CONSTRUCT, "construct", lifecycle -> lifecycle.construct(soeConfig));
   }

   public void activate() {
      call(ELogCode.ERROR_LIFECYLCE_ACTIVATE, "activate", ISoeLifecycle::activate);
   }

   public void deactivate() {
      call(ELogCode.ERROR_LIFECYLCE_DEACTIVATE, "deactivate", ISoeLifecycle::deactivate);
   }

   public synchronized void shutdown() {
      call(ELogCode.ERROR_LIFECYLCE_SHUTDOWN, "shutdown", ISoeLifecycle::shutdown);
      // Cleared even when the shutdown call failed, so a later call starts from a fresh instance.
      instance = null;
   }

   /**
    * Lets the lambdas throw the checked exceptions that ISoeLifecycle methods declare, which
    * Consumer would not allow.
    */
   private interface ILifecycleCall {
      void call(ISoeLifecycle lifecycle) throws Exception;
   }

   private void call(ELogCode code, String callName, ILifecycleCall call) {
      try {
         call.call(getLifecycleInstance());
      } catch (Throwable t) {
         ARootLog.getInstance().severe(ELogCategory.SOE, ContextRuntimeException.create(t, code, "lifecycle call '%s' failed", callName));
      }
   }
}
