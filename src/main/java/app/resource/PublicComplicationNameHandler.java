package app.resource;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.log.Logger;
import app.display.DisplayMode;

import java.util.Locale;

/**
 * the PublicComplicationNameHandler let us easily get a public complication app's name and component's name
 * Precondition: We should have run setMode(newMode, listener) before start working.
 */
public class PublicComplicationNameHandler {
    public final Context context;
    public PublicComplicationStorage storage;
    public DisplayMode state;

    public PublicComplicationNameHandler(Context c) {
        this.context = c;
    }

    /**
     * this function do the necessary things for differ mode
     * @param mode state mode
     * @param listener StorageListener
     */
    public void setMode(DisplayMode mode, PublicComplicationStorage.StorageListener listener){
        // NORMAL mode is the only one that passes the listener, so only it registers for
        // preference changes and reloads when they happen. CUSTOMIZATION storage reads once and is
        // never told about later edits. Any other mode leaves storage untouched, and
        // isModeInvalid() then turns every getter into a null or no-op.
        this.state = mode;
        if(this.state == DisplayMode.NORMAL) {
            storage = new PublicComplicationStorage(context, listener);
        } else if(this.state == DisplayMode.CUSTOMIZATION){
            storage = new PublicComplicationStorage(context);
        }
    }

    /**
     * this function sets the storage listener to null
     */
    public void releaseStorage(){
        // Only detaches the listener, which unregisters the preference observer if one was
        // registered. The storage and its in-memory map are kept, so save() and setComponent()
        // still work afterwards.
        if(storage != null){
            storage.setListener(null);
        }
    }

    /**
     * This function reads localized resources by locale. Used for getting app name and component name of provider
     * @param context Context
     * @param serviceInfo ServiceInfo
     * @param locale Locale
     * @return localized Resources
     * @throws PackageManager.NameNotFoundException PackageManager.NameNotFoundException
     */
    public Resources getLocalizedResources(Context context, ServiceInfo serviceInfo, Locale locale)
            throws PackageManager.NameNotFoundException {
        // A separate configuration context is created, so the provider package's shared Resources
        // keep their locale. The configuration comes from the caller's context, so only the locale differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);

        Context packageContext = context.createPackageContext(serviceInfo.packageName, 0);
        Resources localizedResources = packageContext.createConfigurationContext(configuration).getResources();

        return localizedResources;
    }

    /**
     * This function gets ServiceInfo of complication from componentName of PublicComplicationStorage
     * @param complicationSlotId ComplicationSlot id
     * @return ServiceInfo
     */
    public final ServiceInfo getServiceInfo2(int complicationSlotId) {
        // Returns null for an unset or invalid mode, a missing storage, a slot with no stored
        // component, or a component whose package is not installed. Flags 0 request no extra
        // metadata.
        if (isModeInvalid()){
            return null;
        }
        if(storage == null){
            Logger.error("PublicComplicationNameHandler", "getPublicCompServiceInfo: publicComplicationStorage is null!");
            return null;
        }

        ComponentName cn = storage.getComponent(complicationSlotId);
        Logger.debug("PublicComplicationNameHandler", "getPublicCompServiceInfo: complicationSlotId = [" + complicationSlotId + "] componentName = [" + cn + "]");
        if (cn == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        try {
            return pm.getServiceInfo(cn, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("PublicComplicationNameHandler", "getPublicCompServiceInfo: exception message = [" + e.getMessage() + "]");
        }
        return null;
    }

    /**
     * This function gets public complication label from complication slot id
     * @param complicationSlotId ComplicationSlot id
     * @return component label
     */
    public String getLabel(int complicationSlotId) {
        if (isModeInvalid()){
            return null;
        }
        ServiceInfo serviceInfo = getServiceInfo2(complicationSlotId);
        if (serviceInfo == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        return serviceInfo.loadLabel(pm).toString();
    }

    /**
     * this function gets public complication localizedAppName & localizedCompName & appName & compName from complication slot id
     * @param complicationSlotId ComplicationSlot id
     * @return For localized and not localized app name & component name
     */
    public ComplicationNames getComplicationNames(int complicationSlotId){
        String localizedAppName = null;
        String localizedCompName = null;
        String appName = null;
        String compName = null;

        // All four names start null and are returned as null when there is no mode or no service
        // to read from.
        if (isModeInvalid()){
            return new ComplicationNames(localizedAppName, localizedCompName, appName, compName);
        }

        ServiceInfo serviceInfo = getServiceInfo2(complicationSlotId);
        if(serviceInfo == null) {
            Logger.error("PublicComplicationNameHandler", "getPublicComplicationNames: serviceInfo is null");
            return new ComplicationNames(localizedAppName, localizedCompName, appName, compName);
        }


        if (serviceInfo.applicationInfo != null) {
            // A null label is only logged, so localizedAppName stays null and getDisplayName
            // leaves that part out.
            if (serviceInfo.applicationInfo.loadLabel(context.getPackageManager()) != null) {
                localizedAppName = serviceInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            } else {
                Logger.error("PublicComplicationNameHandler", "getPublicComplicationNames: serviceInfo.applicationInfo.loadLabel is null");
            }
        } else {
            Logger.error("PublicComplicationNameHandler", "getPublicComplicationNames: serviceInfo.applicationInfo is null");
        }
        if(serviceInfo.loadLabel(context.getPackageManager()) != null) {
            localizedCompName = serviceInfo.loadLabel(context.getPackageManager()).toString();
        } else {
            Logger.error("PublicComplicationNameHandler", "getPublicComplicationNames: serviceInfo.loadLabel is null");
        }

        // Any failure here, such as a label resource id that does not resolve, replaces both
        // non-localized names with the localized ones. An appName already read is overwritten too.
        try {
            // non-localized names are read from English resources
            final Resources appResources = getLocalizedResources(context, serviceInfo, Locale.US);
            if (serviceInfo.applicationInfo != null) {
                appName = appResources.getString(serviceInfo.applicationInfo.labelRes);
            }
            compName = appResources.getString(serviceInfo.labelRes);
        } catch (Exception e) {
            Logger.error("PublicComplicationNameHandler", "getPublicComplicationNames: exception message = [" + e.getMessage() + "]");
            appName = localizedAppName;
            compName = localizedCompName;
        }
        Logger.debug("PublicComplicationNameHandler", "getPublicCompServiceInfo: appName = [" + localizedAppName + "] compName = [" + localizedCompName + "] nonLocalizedAppName [" + appName + "] nonLocalizedCompName [" + compName + "]");
        return new ComplicationNames(localizedAppName, localizedCompName, appName, compName);
    }

    /**
     * this is just to check current state
     * @return is mode invalid
     */
    public final Boolean isModeInvalid(){
        // A state that was never set (null) also counts as invalid, so every public call is a
        // no-op until setMode() has run with NORMAL or CUSTOMIZATION.
        return state != DisplayMode.NORMAL && state != DisplayMode.CUSTOMIZATION;
    }

    /**
     * this function would call save to put data into preferences
     */
    public void save(){
        if (isModeInvalid()){
            return;
        }
        if (storage != null) {
            storage.save();
        }
    }

    /**
     * this function would set componentMap[complicationSlotId] = componentName
     * @param complicationSlotId ComplicationSlot id
     * @param componentName stored in flatten format
     */
    public void setComponent(int complicationSlotId, String componentName){
        if (isModeInvalid()){
            return;
        }
        if (storage != null) {
            // This only changes memory; nothing reaches preferences until save() is called.
            storage.setComponent(complicationSlotId, componentName);
        }
    }

    public static class ComplicationNames{
        public final String localizedAppName;
        public final String localizedCompName;
        public final String appName;
        public final String compName;

        public ComplicationNames(String localizedAppName, String localizedCompName, String appName, String compName){
            this.localizedAppName = localizedAppName;
            this.localizedCompName = localizedCompName;
            this.appName = appName;
            this.compName = compName;
        }

        /**
         * get application name for display
         * @param isLocalized should we Localize AppName & CompName
         * @return for display
         */
        public String getDisplayName(boolean isLocalized){
            // Null or empty parts are skipped and ", " is added only between two present parts.
            // For example, ("Weather", "Forecast") gives "Weather, Forecast", (null, "Forecast")
            // gives "Forecast", and two missing parts give "".
            String result = "";
            String targetAppName = isLocalized ? localizedAppName : appName;
            if(targetAppName != null && !targetAppName.isEmpty()){
                result = result + targetAppName;
            }

            String targetCompName = isLocalized ? localizedCompName : compName;
            if(targetCompName != null && !targetCompName.isEmpty()){
                if(!result.isEmpty()){
                    result = result + ", ";
                }
                result = result + targetCompName;
            }
            return result;
        }
    }
}
