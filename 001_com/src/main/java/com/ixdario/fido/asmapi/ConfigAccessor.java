/*
 * Static lookups over configuration held in the AsmRegistry singleton. Each call resolves an entry
 * by name, then a node inside that entry, and reads one property. A missing entry or node gives a
 * fallback instead of an exception: an empty string for text getters and false for boolean checks.
 * Most getters go through findConfigItem and read from the node's item, while isConfigFlagSet and
 * isConfigRequired read straight from the node.
 */
package com.ixdario.fido.asmapi;

public abstract class ConfigAccessor {

   public static String getConfigString(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      // An absent item yields "" rather than null, so callers cannot tell an absent item from
      // empty text.
      return item != null ? item.getText() : "";
   }

   public static boolean isConfigEnabled(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null && item.isEnabled();
   }

   /**
    * Returns null when the entry or the node is missing. Otherwise it passes the node's item
    * through, and callers treat any null as absent.
    */
   public static ConfigItem findConfigItem(String entryName, String itemName) {
      ConfigEntry entry = AsmRegistry.getInstance().getEntry(entryName);
      if(entry != null) {
         ConfigNode regConfig = entry.getNode(itemName);
         if(regConfig != null) {
            return regConfig.getItem();
         }
      }

      return null;
   }

   public static String getConfigDescription(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null ? item.getDescription() : "";
   }

   public static boolean isConfigVisible(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null && item.isVisible();
   }

   /**
    * Asks the node itself rather than its item, so it does not go through findConfigItem.
    */
   public static boolean isConfigFlagSet(String entryName, String itemName) {
      ConfigEntry entry = AsmRegistry.getInstance().getEntry(entryName);
      if(entry != null) {
         ConfigNode configItem = entry.getNode(itemName);
         if(configItem != null) {
            return configItem.isFlagSet();
         }
      }

      return false;
   }

   public static String getConfigValue(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null ? item.getValue() : "";
   }

   public static boolean isConfigDefault(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null && item.isDefault();
   }

   /**
    * Like isConfigFlagSet, this reads the node directly and returns false when the entry or the
    * node is missing.
    */
   public static boolean isConfigRequired(String entryName, String itemName) {
      ConfigEntry entry = AsmRegistry.getInstance().getEntry(entryName);
      if(entry != null) {
         ConfigNode configItem = entry.getNode(itemName);
         if(configItem != null) {
            return configItem.isRequired();
         }
      }

      return false;
   }

   public static String getConfigName(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null ? item.getName() : "";
   }

   public static boolean isConfigLocked(String entryName, String itemName) {
      ConfigItem item = findConfigItem(entryName, itemName);
      return item != null && item.isLocked();
   }
}
