/* Stand-in for ArcGIS Server, which is not to be had here: only what the SOE calls. */
package com.esri.arcgis.interop.extn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class the host loads as an extension. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ArcGISExtension {
}
