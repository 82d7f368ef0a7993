package com.tormerel.soe;

/**
 * One SOE property: a default from the SOE class's annotation, or a value of this instance.
 */
public class SoeProperty {

   private final String name;
   private final String value;
   private final boolean isDefault;

   public SoeProperty(String name, String value, boolean isDefault) {
      this.name = name;
      this.value = value;
      this.isDefault = isDefault;
   }

   /**
    * Splits "name=value" at the first '='; null where there is no '=' or the name is empty.
    */
   public static SoeProperty parseDefault(String propertyString) {
      int index = propertyString.indexOf('=');
      if (index <= 0) {
         return null;
      }
      return new SoeProperty(propertyString.substring(0, index), propertyString.substring(index + 1), true);
   }

   public String getName() {
      return name;
   }

   public String getValue() {
      return value;
   }

   @Override
   public String toString() {
      return name + "=" + SoeProperties.toLoggableValue(name, value);
   }
}
