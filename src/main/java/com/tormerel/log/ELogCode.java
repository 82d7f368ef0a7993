package com.tormerel.log;

import com.tormerel.anno.ClassInfo;

/**
 * Codes we are using for logging, each with an ESRI-compatible code and
 * whether it should be tracked.
 *
 */
@ClassInfo(uid = "fef3135e-c655-4fb1-af3f-d36d227061ad", version = "109.5.0.202609282216", callback = false)
public enum ELogCode implements ILogCode {
	
	/**
	 * Codes 200 and 500 come first, then the error codes run consecutively from 9101 to 9137, so a
	 * new one takes the next number.
	 */
	OK (200, false),
	ERROR_UNSPECIFIED(500, false),
	/**
	 * Only this, ERROR_LIFECYLCE_INIT and ERROR_LIFECYLCE_CONSTRUCT are tracked; all other codes
	 * pass false.
	 */
	ERROR_INIT(9101, true), 										// Object cannot be initialized
	ERROR_BIND(9102, false), 										// Error in binding the request
	ERROR_UNBIND(9103, false), 										// Error in unbinding the response
	ERROR_WORKSPACE(9104, false), 									// Workspace can't be created or loaded
	ERROR_COMPOSITELAYER(9105, false), 								// Composite layer can't be created
	ERROR_ENUM_CONSTANT(9106, false), 								// Specified enum constant is not valid in current installation
	ERROR_SPATIAL_REFERENCE(9107, false), 							// Spatial reference (projection) creation failed
	ERROR_GEOTRANSFORMATION(9108, false), 							// Selecting or transforming between projections failed
	ERROR_LAYER_PROPERTIES(9109, false), 							// Layer properties/creation error
	ERROR_MXD(9110, false), 										// Map document can't be loaded
	ERROR_LIFECYLCE_INIT(9111, true),
	ERROR_LIFECYLCE_SHUTDOWN(9112, false),
	ERROR_LIFECYLCE_CONSTRUCT(9113, true),
	ERROR_LIFECYLCE_ACTIVATE(9114, false),
	ERROR_LIFECYLCE_DEACTIVATE(9115, false),
	ERROR_OBJECT_INSTANCE(9116, false),
	ERROR_RESOURCE(9117, false),
	ERROR_TRANSACTION(9118, false),									// Transaction identifier not found, etc
	ERROR_HANDLER(9119, false),										// Logic error.
	ERROR_FILE(9120, false),
	ERROR_RENDERER(9121, false),
	ERROR_EXTERNAL_COMPONENT(9122, false),
	ERROR_GEOMETRY(9123, false),
	ERROR_INVALID_ARGUMENTS(9124, false),								// Attempting to do something with arguments that can't be handled
	ERROR_OUTPUT(9125, false),
	ERROR_DATA(9126, false),											// Problem with data
	ERROR_EDIT(9127, false),
	ERROR_CONVERSION(9128, false), 									// Data type conversion error
	ERROR_NOT_IMPLEMENTED(9129, false), 							// Functionality is not implemented
	ERROR_GEOPROCESSING(9130, false), 								// Simplifying or other spatial operation
	ERROR_CLASSLOAD(9131, false), 									// Can't find class or issue instantiating one, etc.
	ERROR_NOT_SUPPORTED(9132, false), 								// Usually means the operation is lacking features specified in an IRequest from the client
	ERROR_MEMORY(9133, false), 										// Allocating memory failed, a file is too big, etc.
	ERROR_GEOMETRY_INPUT(9134, false), 								// Bad geometry input
	ERROR_GEOPROCESSING_INPUT(9135, false),
	ERROR_LAYER_TYPE(9136, false),
	ERROR_LAYER_ID(9137, false), 									// Layer identifier not found, etc
	/**
	 * The lone semicolon ends the constant list; new codes go above it.
	 */
	;
	
	private final int esriCode;
	
	private final boolean isTracked;
	
	/**
	 * Both fields are final, so each constant's code and tracking flag never change.
	 */
	private ELogCode(final int esriCode, final boolean isTracked) {
		this.esriCode = esriCode;
		this.isTracked = isTracked;
	}	
	
	/**
	 * Returns an ESRI-compatible log code.
	 * 
	 * @return ESRI-compatible code.
	 */
	@Override
	public int getEsriCode() {
		return esriCode;
	}
	
	/**
	 * Returns whether something with the specified log code should be tracked
	 * at some external product/service/system.
	 * 
	 * @return Tracking.
	 */
	@Override
	public boolean isTracked() {
		return isTracked;
	}
	
	/**
	 * Looks up the log code with the given ESRI-compatible code.
	 *
	 * @param code The ESRI-compatible code.
	 * @return The matching log code, or null if there is none.
	 */
	public static ELogCode fromEsriCode(int code) {
		
		// This scans in declaration order and the first constant with the code wins, so codes must
		// stay unique or later duplicates are unreachable.
		for (ELogCode elogCode : values()) {
			if (elogCode.getEsriCode() == code) {
				return elogCode;
			}
		}
		
		// An unknown code yields null, not ERROR_UNSPECIFIED; callers must check before use.
		return null;
		
	}
	
}
