/*
 * Publishes fixed device facts once. On creation it sends the model name, the brand and the SDK
 * level from android.os.Build to listeners, each under its own DataField. Every other lifecycle
 * hook is empty, so these values are never sent again.
 */
package app.model;

import android.content.Context;
import android.os.Build;

public class DeviceInfoModel extends DataModel {
    public DeviceInfoModel(Context context, String displayName) {
        super(context, displayName);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * SDK_INT is an int API level turned into decimal text, so 33 becomes "33".
     */
    public String getPlatformVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    @Override
    public void onCreate() {
        // Sends in a fixed order (model, then brand, then platform version), passing false as the
        // last argument each time.
        notifyListeners(new UpdateMessage(DataField.DEVICE_MODEL_NAME),
                new DynamicValue(getDeviceModel()), false);
        notifyListeners(new UpdateMessage(DataField.DEVICE_BRAND_NAME),
                new DynamicValue(getDeviceBrand()), false);
        notifyListeners(new UpdateMessage(DataField.DEVICE_PLATFORM_VERSION),
                new DynamicValue(getPlatformVersion()), false);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDataSourceAdded(DataField field) {

    }

    @Override
    public void onAmbientChanged(boolean ambient) {

    }

    @Override
    public void onChangeNotifyStopped() {

    }

    @Override
    public void onChangeNotifyStarted() {

    }

    @Override
    public void onDataSourceRemoved(DataField field) {

    }

    @Override
    public void onVisible() {

    }
}
