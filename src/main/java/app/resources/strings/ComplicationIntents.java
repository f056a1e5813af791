/*
 * Static helpers that write extras into a caller's Intent and read the chosen provider back out of
 * a result Bundle. A caller builds one Intent and passes it through the put and set methods in any
 * order, each adding its own keys. The put methods return that same Intent so calls can be
 * chained.
 */
package app.resources.strings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ComplicationIntents {
   static {
      new ComponentName("EMPTY", "EMPTY");
   }

   public static void setEmptyProviderIcon(Intent intent, Icon icon) {
      intent.putExtra("com.samsung.android.watch.watchface.EMPTY_PROVIDER_ICON_RESOURCE", icon);
   }

   public static void setEmptyProviderString(Intent intent, int providerNameResId, String packageNameForResource) {
      intent.putExtra("com.samsung.android.watch.watchface.EMPTY_PROVIDER_STRING_RESOURCE", providerNameResId);
      intent.putExtra("com.samsung.android.watch.watchface.EMPTY_PROVIDER_STRING_PACKAGE", packageNameForResource);
   }

   /**
    * A null or empty array adds nothing, so any value already under this key is left as it was.
    */
   public static Intent putHiddenProviders(Intent intent, ComponentName... hiddenProviders) {
      if (hiddenProviders != null && hiddenProviders.length > 0) {
         intent.putExtra("com.samsung.android.watch.watchface.HIDDEN_PUBLIC_COMPLICATION_PROVIDERS", hiddenProviders);
      }

      return intent;
   }

   public static Intent putPrivateProviders(Context context, Intent intent, ComplicationProviderInfo... privateProviders) {
      if (privateProviders != null && privateProviders.length > 0) {
         List<Bundle> providerBundles = new ArrayList();

         // Providers for which shouldFilter returns true are dropped. With three inputs and one
         // dropped, the array holds two bundles; if every input is dropped, an empty array is
         // still put.
         for(int i = 0; i < privateProviders.length; ++i) {
            // 跳过被 PairAndDetachMode 过滤掉的提供者
            if (!PairAndDetachMode.shouldFilter(context, privateProviders[i].getPackageName(), privateProviders[i].getClassName())) {
               providerBundles.add(privateProviders[i].toBundle());
            }
         }

         intent.putExtra("com.samsung.android.watch.watchface.PRIVATE_COMPLICATION_PROVIDERS", (Bundle[])providerBundles.toArray(new Bundle[0]));
      }

      return intent;
   }

   /**
    * Returns null when the result has no such key; a null result Bundle throws instead.
    */
   public static String getSelectedPrivateProvider(Bundle result) {
      return result.getString("com.samsung.android.watch.watchface.PRIVATE_COMPLICATION_SELECTED");
   }
}
