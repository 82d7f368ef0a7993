package com.tormerel.soe;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.soe.config.SoeConfig;

/**
 * A participant in the SOE's lifecycle; the gateway's refs forward the host's calls to it. A
 * participant overrides only the calls it needs.
 */
public interface ISoeLifecycle {

   default void init(IServerObjectHelper soh) throws Exception {
   }

   default void construct(SoeConfig soeConfig) throws Exception {
   }

   default void activate() throws Exception {
   }

   default void deactivate() throws Exception {
   }

   default void shutdown() throws Exception {
   }
}
