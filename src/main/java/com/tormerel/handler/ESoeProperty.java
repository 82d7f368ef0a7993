package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;

/**
 * The enum representing the keys to the SOE properties.
 *
 */
@ClassInfo(uid = "7B3D3230-D9B8-4359-9971-2A9283A8E5B3", version = "109.5.0.202609282216", callback = false)
public enum ESoeProperty {
	
    /**
     * Keys passed to ISoeContext.getSoePropertyValue.
     */
    CONFIG, 
	COMIP, 
	COMPORT, 
	PLOTLAYOUTPATH, 
	PLOTRESAMPLINGRATIO, 
	PLOTCLEANUPINTERVAL,
	EPAPERLAYOUTPATH,
	EPAPERRESAMPLINGRATIO,
	EPAPERJPGQUALITY,
	EPAPERCLEANUPINTERVAL,
	EXTRACTCONFIGPATH,
	EXTRACTEXPORTPATH,
	EXTRACTEXPORTURL,
	EXTRACTARCHIVEPATH,
	EXTRACTDATAFETCHPATH,
	EXTRACTCLEANUPINTERVAL,
	EXTRACTMAXAREA,
	EXTRACTDEBUG,
	EXTRACTSSO,
	EXTRACTUMDRIVER,
	EXTRACTUMHOST,
	EXTRACTUMDATABASE,
	EXTRACTUMUSER,
	EXTRACTUMPASS;
	
	/**
     * Is this the password property?
     * @return - true if yes.
     */
    public boolean isPasswordProperty() {
        // Only EXTRACTUMPASS counts as a password; any new key holding a password must be added to
        // this check.
        return this == EXTRACTUMPASS;
    }

}
