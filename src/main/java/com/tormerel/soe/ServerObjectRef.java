/*
 * Keeps the map server that the host hands over in init, by casting the helper's server object to
 * IMapServer. Shutdown drops it, so getServerObject then returns null.
 */
package com.tormerel.soe;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.server.IServerObjectHelper;

/**
 * Holds the map server that the SOE extends.
 */
public class ServerObjectRef implements ISoeLifecycle {

   private IMapServer serverObject;

   @Override
   public void init(IServerObjectHelper soh) throws Exception {
      this.serverObject = (IMapServer) soh.getServerObject();
   }

   public IMapServer getServerObject() {
      return serverObject;
   }

   @Override
   public void shutdown() {
      this.serverObject = null;
   }
}
