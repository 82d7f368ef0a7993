/*
 * Builds the list of handler factories named in the configuration's handlerFactories entry. Each
 * factory is created through the gateway and given the gateway as its context. The list is kept in
 * the shared singleton, where SoeConfig reads it to build the REST resources, operations and
 * schema. Shutdown replaces it with an empty list.
 */
package com.tormerel.handler;

import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.ISoeLifecycle;
import com.tormerel.soe.SynSOEGateway;
import com.tormerel.soe.config.SoeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the modules' handler factories that the SOE's configuration names.
 */
public class RootHandlerFactory implements ISoeLifecycle {

	private static final RootHandlerFactory INSTANCE = new RootHandlerFactory();

	/**
	 * Starts empty, so a caller that reads it before construct gets no factories rather than null.
	 */
	private List<IHandlerFactory<?, ?, ?, ?>> handlerFactories = new ArrayList<IHandlerFactory<?, ?, ?, ?>>();

	public static RootHandlerFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Creates each configured factory and hands it the gateway; a class that can't be loaded or
	 * created is logged and skipped.
	 */
	@Override
	public void construct(SoeConfig soeConfig) {
		SynSOEGateway gateway = SynSOEGateway.getInstance();
		// The list is filled locally and assigned only at the end, so readers never see a
		// half-built list, and a second construct replaces the earlier list instead of adding to
		// it.
		List<IHandlerFactory<?, ?, ?, ?>> factories = new ArrayList<IHandlerFactory<?, ?, ?, ?>>();
		for (String className : soeConfig.getHandlerFactoryClassNames()) {
			try {
				// asSubclass throws when the named class is not an IHandlerFactory, so such a name
				// is logged and skipped like one that can't be loaded.
				IHandlerFactory<?, ?, ?, ?> factory = gateway.createObject(IHandlerFactory.class, Class.forName(className).asSubclass(IHandlerFactory.class));
				factory.setContext(gateway);
				factories.add(factory);
				ARootLog.getInstance().info(ELogCategory.CLASSLOAD, "loaded handler factory %s", className);
			} catch (Throwable t) {
				ARootLog.getInstance().severe(ELogCategory.CLASSLOAD, ContextRuntimeException.create(t, ELogCode.ERROR_CLASSLOAD, "could not load handler factory %s", className));
			}
		}
		this.handlerFactories = factories;
	}

	public List<IHandlerFactory<?, ?, ?, ?>> getHandlerFactories() {
		return handlerFactories;
	}

	@Override
	public void shutdown() {
		this.handlerFactories = new ArrayList<IHandlerFactory<?, ?, ?, ?>>();
	}

}
