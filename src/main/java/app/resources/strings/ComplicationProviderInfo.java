/*
 * Holds one complication provider's description in public fields and flattens it into a Bundle so
 * it can travel inside an Intent extra. ComplicationIntents reads the package and class names
 * through the getters to decide whether to keep a provider, then calls toBundle for each one it
 * keeps.
 */
package app.resources.strings;

import android.graphics.drawable.Icon;
import android.os.Bundle;

public class ComplicationProviderInfo {
   public String providerId;
   public String packageName;
   public String className;
   public int providerNameResId;
   public int appNameResId;
   public Icon icon;
   public Icon appIcon;
   public String action;
   public String packageNameForResource;
   public String conditional;

   /**
    * The nine-argument form leaves conditional null, and toBundle still writes that null under its
    * key.
    */
   public ComplicationProviderInfo(String providerId, String packageName, String className, int providerNameResId, int appNameResId, Icon icon, Icon appIcon, String action, String packageNameForResource) {
      this(providerId, packageName, className, providerNameResId, appNameResId, icon, appIcon, action, packageNameForResource, (String)null);
   }

   public String getClassName() {
      return this.className;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public ComplicationProviderInfo(String providerId, String packageName, String className, int providerNameResId, int appNameResId, Icon icon, Icon appIcon, String action, String packageNameForResource, String conditional) {
      this.providerId = providerId;
      this.packageName = packageName;
      this.className = className;
      this.providerNameResId = providerNameResId;
      this.appNameResId = appNameResId;
      this.icon = icon;
      this.appIcon = appIcon;
      this.action = action;
      this.packageNameForResource = packageNameForResource;
      this.conditional = conditional;
   }

   /**
    * Each field goes under a key spelled like the field, with the two icons stored as Parcelables.
    * Null strings and icons are written as null entries rather than skipped. A new Bundle is built
    * on every call, so reassigning a field later does not change bundles already made.
    */
   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putString("providerId", this.providerId);
      bundle.putString("packageName", this.packageName);
      bundle.putString("className", this.className);
      bundle.putInt("providerNameResId", this.providerNameResId);
      bundle.putInt("appNameResId", this.appNameResId);
      bundle.putParcelable("icon", this.icon);
      bundle.putParcelable("appIcon", this.appIcon);
      bundle.putString("action", this.action);
      bundle.putString("packageNameForResource", this.packageNameForResource);
      bundle.putString("conditional", this.conditional);
      return bundle;
   }
}
