/*
 * Collects the extension's declared default properties and the values a particular instance
 * actually received, and keeps secret values out of the log. The constructor reads the
 * "name=value" strings from the class's ServerObjectExtProperties annotation into the default
 * list. parse then looks each default name up in a supplied property set and records the values it
 * finds as instance properties, which getProperty and getProperties serve. Values are logged only
 * through toLoggableValue, which masks any property that isPasswordProperty flags.
 */
package com.tormerel.soe;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.extn.ServerObjectExtProperties;
import com.esri.arcgis.server.IServerObjectExtension;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SoeProperties {

   /**
    * Logged in place of the real value for any property that isPasswordProperty flags.
    */
   static final String MASKED_PASSWORD_VALUE = "******";

   /**
    * Holds the entries parsed from the annotation. Strings for which parseDefault returns null are
    * dropped.
    */
   private final List<SoeProperty> defaultProperties;
   /**
    * Filled by parse and addInstanceProperty. It stays empty until one of them runs, so
    * getProperty returns null before then.
    */
   private final List<SoeProperty> instanceProperties;

   public SoeProperties(Class<? extends IServerObjectExtension> soeClass) {
      super();
      this.defaultProperties = new ArrayList<SoeProperty>();
      this.instanceProperties = new ArrayList<SoeProperty>();
      ServerObjectExtProperties annotation = soeClass.getAnnotation(ServerObjectExtProperties.class);
      if (annotation != null) {
         for (String propertyString : annotation.properties()) {
            SoeProperty defaultProperty = SoeProperty.parseDefault(propertyString);
            if (defaultProperty != null) {
               this.defaultProperties.add(defaultProperty);
            }
         }
      }
   }

   List<SoeProperty> getDefaultProperties() {
      return this.defaultProperties;
   }

   List<SoeProperty> getProperties() {
      return this.instanceProperties;
   }

   /**
    * Linear search by exact, case-sensitive name. If two entries share a name, the one added first
    * is returned.
    */
   public SoeProperty getProperty(String name) {
      for (SoeProperty p : this.instanceProperties) {
         if (p.getName().equals(name)) {
            return p;
         }
      }
      return null;
   }

   public void addInstanceProperty(SoeProperty property) {
      this.instanceProperties.add(property);
   }

   /**
    * Only names in the default list are looked up, so a value in the set with no declared default
    * is ignored.
    */
   public void parse(IPropertySet set) {
      ARootLog.getInstance().info(ELogCategory.SOE, "Parsing SOE properties...");
      for (SoeProperty defaultProperty : this.defaultProperties) {
         try {
            Object instanceValue = set.getProperty(defaultProperty.getName());
            // A null value means the instance did not set the property, so nothing is recorded for
            // it.
            if (instanceValue != null) {
               // The comparison happens before string conversion, so the value counts as default
               // only when the raw value equals the default string. For example, comport set to
               // "12000" against the default "12000" is default.
               boolean isDefault = instanceValue.equals(defaultProperty.getValue());
               ARootLog.getInstance().info(ELogCategory.SOE, "got soe property (name: %s, value: %s)", defaultProperty.getName(), toLoggableValue(defaultProperty.getName(), String.valueOf(instanceValue)));
               this.instanceProperties.add(new SoeProperty(defaultProperty.getName(), String.valueOf(instanceValue), isDefault));
            }
         } catch (AutomationException e) {
            SoeSonarSootherUtil.forgetException(e);
            ARootLog.getInstance().info(ELogCategory.SOE, "Instance value of the default property '%s' not set (configured)", defaultProperty.getName());
         } catch (Throwable t) {
            // non AutomationExceptions will not be ignored
            ARootLog.getInstance().severe(ELogCategory.SOE, ContextRuntimeException.create(t, ELogCode.ERROR_INIT, "failed to parse SOE property '" + defaultProperty + "'"));
         }
      }
   }

   static String toLoggableValue(String propertyName, String value) {
      return isPasswordProperty(propertyName) ? MASKED_PASSWORD_VALUE : value;
   }

   /**
    * Looks up the upper-cased name as an ESoeProperty constant and uses that constant's flag. A
    * name that is not a constant falls back to a substring test.
    */
   private static boolean isPasswordProperty(String propertyName) {
      if (propertyName == null) {
         return false;
      }
      // Locale.ROOT makes the upper-casing independent of the server's default locale, so the enum
      // lookup sees the same spelling on every machine.
      String normalizedName = propertyName.toUpperCase(Locale.ROOT);
      try {
         return ESoeProperty.valueOf(normalizedName).isPasswordProperty();
      } catch (IllegalArgumentException e) {
         SoeSonarSootherUtil.forgetException(e);
         return normalizedName.contains("PASS") || normalizedName.contains("PWD");
      }
   }

}
