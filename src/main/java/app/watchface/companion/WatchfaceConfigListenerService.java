/*
 * Bound service that lets one companion helper app, identified by its package uid, drive watch
 * face customization through a Messenger. Messages run on the main looper in MessageHandler, which
 * checks the sender uid and passes what-10 bundles to handleRequest; a non-null result bundle goes
 * back to the message's replyTo as what 11. handleRequest dispatches on the "msgId" string to
 * report editability, resource versions, setting and result XML, to apply or save layouts on the
 * headless watch face, to reset configuration, or to store public complication slots.
 * watchfaceInfo must be set before requests arrive, because storage paths, the meta-data lookup
 * and every response's package and class fields come from it. The companion uid is resolved in
 * onCreate and looked up again while it is unknown.
 */
package app.watchface.companion;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.PublicComplicationStorage;
import app.resources2.AbstractWatchface;
import app.resources2.WatchFaceInfo;
import app.resultxml.FileResultStream;
import app.resultxml.ResultStorage;
import app.resultxml.SimpleResultData;
import app.resultxml.StringResultStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchfaceConfigListenerService extends Service {

    /**
     * Accepts every uid; it is the handler's initial validator and the fallback for a null one,
     * and onCreate replaces it with isCompanionUid.
     */
    public static final CallerValidator ALLOW_ALL_VALIDATOR = uid -> true;

    /**
     * Returns the shared accept-everything instance, not the uid check that onCreate installs.
     */
    public static CallerValidator getDefaultValidator() {
        return ALLOW_ALL_VALIDATOR;
    }

    /**
     * Created in onCreate and set to null in onDestroy after its callback and validator are reset.
     */
    public MessageHandler messageHandler;
    /**
     * Wraps messageHandler; its binder is what onBind gives to every client.
     */
    public Messenger messenger;

    /**
     * Null until set; supplies the version used as the result XML name, the title used as the
     * setting XML name, and the author and description used as package and class names.
     */
    public WatchFaceInfo watchfaceInfo;

    /**
     * Uid of the companion helper package, or -1 while that package cannot be found.
     */
    public int companionUid;

    /**
     * Turns a request bundle into a reply bundle; returning null means no reply is sent.
     */
    public interface BundleHandler {
        Bundle handle(Bundle bundle);
    }

    /**
     * A false result makes handleMessage drop the message after logging the uid.
     */
    public interface CallerValidator {
        boolean isUidAllowed(int uid);
    }

    /**
     * Bound to the main looper, so requests and all handleRequest work run one at a time on the
     * main thread.
     */
    public static class MessageHandler extends Handler {
        public CallerValidator validator = ALLOW_ALL_VALIDATOR;
        public BundleHandler callback;

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        public void setValidator(CallerValidator validator) {
            // Null falls back to the allow-all validator, so handleMessage can always call it
            // without a null check.
            this.validator = (validator != null) ? validator : ALLOW_ALL_VALIDATOR;
        }

        public void setCallback(BundleHandler callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            String tag = "WatchfaceConfigListenerService";
            Message message = null;
            // The check uses the uid of the sending process, not anything in the message payload.
            boolean isValidated = validator.isUidAllowed(msg.sendingUid);
            if (!isValidated) {
                Logger.error(tag, "CallerValidator.validate failed!! uid:" + msg.sendingUid);
                return;
            }

            switch (msg.what) {
                case 10: // companion message
                    Logger.warn(tag, "IPCMessengerConstants.COMPANION_MESSAGE");
                    if (callback != null) {
                        Bundle retData = callback.handle(msg.getData());
                        if (retData != null) {
                            // The reply carries the callback's bundle as data under what 11; a
                            // null bundle means no message is built or sent.
                            message = Message.obtain(null, 11);
                            message.setData(retData);
                            try {
                                msg.replyTo.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Logger.error(tag, "messageReceiver is nulL!!");
                    }
                    break;
                case 20: // companion disconnected
                    Logger.warn(tag, "IPCMessengerConstants.COMPANION_MESSAGE_DISCONNECTED");
                    break;
                default:
                    // Any other what code is answered with an empty message whose what is 9999.
                    super.handleMessage(msg);
                    try {
                        message = Message.obtain(null, 9999);
                        Logger.warn(tag, "reply :" + message.what);
                        msg.replyTo.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("WatchfaceConfigListenerService", "onCreate");

        try {
            // Caching the uid here lets the validator compare integers without querying the
            // package manager on each message once the helper is known.
            companionUid = getPackageManager().getPackageUid("com.samsung.android.watch.watchface.companionhelper", 0);

            Logger.debugLazy("WatchfaceConfigListenerService", () -> "companionHelperUid:" + companionUid);
        } catch (PackageManager.NameNotFoundException e) {
            // -1 marks the helper as absent; isCompanionUid retries the lookup on each message, so
            // a helper installed later is picked up without restarting the service.
            companionUid = -1;

            Logger.warnWithThrowable("WatchfaceConfigListenerService", "CompanionHelper not found!!", e);
        }

        messageHandler = new MessageHandler();
        // Ties every accepted what-10 message to this instance's handleRequest and its companion
        // uid check.
        messageHandler.setCallback(this::handleRequest);
        messageHandler.setValidator(this::isCompanionUid);

        messenger = new Messenger(messageHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests do no work, and the system does not recreate the service after killing
        // it; clients are served through binding.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.warn("WatchfaceConfigListenerService", "onBind()");
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("WatchfaceConfigListenerService", "onDestroy()");

        if (messageHandler != null) {
            // With the callback cleared, a what-10 message still reaching the handler is logged as
            // lacking a receiver instead of calling into this service.
            messageHandler.setCallback(null);
            messageHandler.setValidator(null);
            messageHandler = null;
        }
    }

    public void setWatchfaceInfo(WatchFaceInfo watchfaceInfo) {
        this.watchfaceInfo = watchfaceInfo;
    }

    // Unknown companion uid (-1) is looked up again; until the helper is found no caller is accepted
    public final boolean isCompanionUid(int uidToCheck) {
        if (companionUid == -1) {
            try {
                companionUid = getPackageManager().getPackageUid("com.samsung.android.watch.watchface.companionhelper", 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        // Example: with the helper at uid 10123, only messages whose sendingUid is 10123 pass.
        return companionUid == uidToCheck;
    }

    /**
     * Reads the whole result XML from the storage getConfigStorage picks and decodes it with the
     * platform default charset.
     */
    public final String readResultXml(int favoriteId) throws IOException {
        ResultStorage storage = getConfigStorage(favoriteId);
        try(InputStream inputStream = storage.openInput()) {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);

            return new String(bytes);
        }
    }

    /**
     * When the watch face allows multiple instances, or a folder for this instance already exists,
     * the result XML lives under files/<instanceId> through an InstanceContext in companion
     * customization mode; otherwise the application context's files dir root is used.
     * getConfigPath repeats this branch rule.
     */
    public final ResultStorage getConfigStorage(int favoriteId) {
        String instanceId = getInstanceId(favoriteId);
        File configFile = new File(getFilesDir(), instanceId);

        if (isMultipleInstancesAllowed() || configFile.exists()) {
            if (!configFile.exists()) {
                // Creating the folder makes configFile.exists() true from then on, so later calls
                // take this branch even if the meta-data check would now return false.
                configFile.mkdirs();
            }

            InstanceContext context = new InstanceContext(
                    this,
                    instanceId,
                    DisplayMode.COMPANION_CUSTOMIZATION
            );

            return new FileResultStream(context, watchfaceInfo.getVersion());
        }

        Logger.info("WatchfaceConfigListenerService", "get result.xml from files dir root!!");
        return new FileResultStream(getApplicationContext(), watchfaceInfo.getVersion());
    }

    /**
     * Discards the success flag; handleRequest calls writeResultXmlChecked to report it.
     */
    public void writeResultXml(int favoriteId, byte[] data) {
        writeResultXmlChecked(favoriteId, data);
    }

    /**
     * Returns false on any IOException while opening, writing or closing, which the modify-saved
     * reply turns into result 0.
     */
    private boolean writeResultXmlChecked(int favoriteId, byte[] data) {
        try (OutputStream outputStream = getConfigStorage(favoriteId).openOutput()) {
            outputStream.write(data);

            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a path relative to getFilesDir: "<instanceId>/<version>" in the per-instance case,
     * else just the version. Example: favoriteId 7, no default instance, multiple instances
     * allowed and version "3" give "wfId-7/3".
     */
    public final String getConfigPath(int favoriteId) {
        String instanceId = getInstanceId(favoriteId);
        File configFile = new File(getFilesDir(), instanceId);

        if (isMultipleInstancesAllowed() || configFile.exists()) {
            if (!configFile.exists()) {
                configFile.mkdirs();
            }

            return instanceId + File.separator + watchfaceInfo.getVersion();
        }

        Logger.info("WatchfaceConfigListenerService", "get result.xml from files dir root!!");
        return watchfaceInfo.getVersion();
    }

    /**
     * Reads the MULTIPLE_INSTANCES_ALLOWED meta-data flag of the service component whose package
     * is watchfaceInfo's author and whose class is its description; a component that is not found
     * yields false.
     */
    public final boolean isMultipleInstancesAllowed() {
        boolean isMultipleInstanceAllowed = false;
        try {
            PackageManager packageManager = getPackageManager();
            ServiceInfo info = packageManager.getServiceInfo(new ComponentName(watchfaceInfo.getAuthor(), watchfaceInfo.getDescription()), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            // A missing key also yields false.
            isMultipleInstanceAllowed = bundle.getBoolean("androidx.wear.watchface.MULTIPLE_INSTANCES_ALLOWED", false);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return isMultipleInstanceAllowed;
    }

    /**
     * Uses the same name for the files-dir copy and the bundled asset.
     */
    public final String readAssetOrFile(String path) throws IOException {
        return readTextFile(path, path);
    }

    // Prefers a copy in the files dir, falls back to the bundled asset
    public final String readTextFile(String fileName, String assetName) throws IOException {
        // Only when no file of this name exists in the files dir is the asset opened.
        File target = new File(getFilesDir(), fileName);
        if (target.exists()) {
            try (InputStream inputStream = new FileInputStream(target)) {
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                return new String(bytes);
            }
        }

        try (InputStream inputStream = getAssets().open(assetName)) {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            return new String(bytes);
        }
    }

    /**
     * Deflates the UTF-8 bytes into zlib-format data; returns null on IOException, which
     * handleRequest would store as a null settingXml entry.
     */
    public static byte[] compress(String str) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            OutputStream deflaterOutputStream = new DeflaterOutputStream(baos);
            deflaterOutputStream.write(str.getBytes(StandardCharsets.UTF_8));
            // Closing finishes the deflate stream, so all compressed bytes are in baos before
            // toByteArray.
            deflaterOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return baos.toByteArray();
    }

    /**
     * Always false here; the modify-saved response includes updatePreview only when this returns
     * true, so a subclass can turn it on.
     */
    public boolean shouldUpdatePreview() {
        return false;
    }

    /**
     * Deletes the file at getConfigPath; a missing file counts as success, so resetting a
     * never-saved instance still answers result 1.
     */
    public final boolean deleteConfigFile(int favoriteId) {
        boolean success = true;
        File file = new File(getFilesDir(), getConfigPath(favoriteId));
        if (file.exists()) {
            if (!file.delete()) {
                success = false;
                Logger.error("WatchfaceConfigListenerService", "delete file failed = " + file.getName());
            } else {
                Logger.info("WatchfaceConfigListenerService", file.getName() + " is successfully deleted");
            }
        }
        return success;
    }

    /**
     * Order: when a default instance is active the id is "defaultInstance"; for favoriteId 0 the
     * headless, then the interactive instance's host id is used; otherwise, and when both are
     * null, it is "wfId-<favoriteId>", so favoriteId 0 with no instances gives "wfId-0".
     */
    public String getInstanceId(int favoriteId) {
        if (AbstractWatchface.isDefaultInstance()) {
            return "defaultInstance";
        }
        else {
            if (favoriteId == 0) {
                Logger.info("WatchfaceConfigListenerService", "favoriteId is 0!!");
                AbstractWatchface headlessInstance = AbstractWatchface.getHeadlessInstance();
                if (headlessInstance != null) {
                    Logger.info("WatchfaceConfigListenerService", "get instanceId from headless instance, instanceId:"+headlessInstance.getHostInstanceId());
                    return headlessInstance.getHostInstanceId();
                }
                else {
                    AbstractWatchface interactiveInstance = AbstractWatchface.getInteractiveInstance();
                    if (interactiveInstance != null) {
                        Logger.info("WatchfaceConfigListenerService", "get instanceId from interactive instance, instanceId:"+interactiveInstance.getHostInstanceId());
                        return interactiveInstance.getHostInstanceId();
                    }
                    else {
                        Logger.error("WatchfaceConfigListenerService", "failed to get favorite id from the instances!!");
                    }
                }
            }
            return "wfId-" + favoriteId;
        }
    }

    /**
     * Returns null for an unknown msgId, for public complication requests and when a resource edit
     * fails, so the handler sends no reply. getInt gives 0 when favoriteId is absent, which sends
     * getInstanceId down its instance lookup.
     */
    public Bundle handleRequest(Bundle data) {
        Bundle retData = null;
        String msgId = data.getString("msgId");
        int favoriteId = data.getInt("favoriteId");
        Logger.warn("WatchfaceConfigListenerService", "msgId:" + msgId);
        Logger.info("WatchfaceConfigListenerService", "favoriteId:" + favoriteId);
        if (msgId.equals("watchface_editable_request")) {
            retData = new Bundle();
            retData.putString("msgId", "watchface_editable_response");
            retData.putString("packageName", watchfaceInfo.getAuthor());
            retData.putString("className", watchfaceInfo.getDescription());
            retData.putInt("result", 1);
            retData.putBoolean("isEditable", true);
        } else if (msgId.equals("watchface_resource_edit_request")) {
            try {
                retData = new Bundle();
                retData.putString("msgId", "watchface_resource_edit_response");
                retData.putString("packageName", watchfaceInfo.getAuthor());
                retData.putString("className", watchfaceInfo.getDescription());
                retData.putInt("favoriteId", favoriteId);
                retData.putInt("result", 1);

                // The companion's version; 0 when absent.
                int resourceVersion = data.getInt("resourceVersion");
                int theirResourceVersion = Integer.parseInt(readAssetOrFile("resource_version.txt").trim());
                Logger.info("WatchfaceConfigListenerService", "companionVersion[" + resourceVersion + "] wearVersion[" + theirResourceVersion + "]");

                // Example: companion 3 and watch 5 reply with "<description>.zip" and version 5;
                // companion 5 and watch 5 reply with 5 and no zip name.
                if (theirResourceVersion > resourceVersion) {
                    retData.putString("resourceZip", watchfaceInfo.getDescription() + ".zip");
                    retData.putInt("resourceVersion", theirResourceVersion);
                } else {
                    retData.putInt("resourceVersion", resourceVersion);
                }

                // The setting XML, named by watchfaceInfo's title, is sent deflated, while the
                // result XML is sent as plain text.
                retData.putByteArray("settingXml", compress(readAssetOrFile(watchfaceInfo.getTitle())));
                retData.putString("resultXml", readResultXml(favoriteId));

                // Reached only after every read succeeded; an IOException skips it.
                AbstractWatchface.markHeadlessPending();
            } catch (IOException e) {
                e.printStackTrace();
                // A null bundle means the companion gets no reply at all for this request.
                retData = null;
            }
        } else if (msgId.equals("watchface_screenshot_request")) {
            String resultXmlBuffer = data.getString("resultXml");
            Logger.info("WatchfaceConfigListenerService", "resultXmlBuffer[" + resultXmlBuffer + "]");
            AbstractWatchface androidXHeadlessWatchface = AbstractWatchface.getHeadlessInstance();

            if (androidXHeadlessWatchface != null) {
                // Applies the companion's XML to the headless watch face only, with true as second
                // argument; nothing is written to disk on this path.
                androidXHeadlessWatchface.applyLayoutState(new StringResultStream(resultXmlBuffer), true);
                retData = new Bundle();
                retData.putString("msgId", "watchface_screenshot_response");
                retData.putString("packageName", watchfaceInfo.getAuthor());
                retData.putString("className", watchfaceInfo.getDescription());
                retData.putInt("favoriteId", favoriteId);
                retData.putInt("result", 1);
            } else {
                Logger.error("WatchfaceConfigListenerService", "androidXHeadlessWatchface is null!!");
                retData = new Bundle();
                retData.putString("msgId", "watchface_screenshot_response");
                retData.putString("packageName", watchfaceInfo.getAuthor());
                retData.putString("className", watchfaceInfo.getDescription());
                retData.putInt("result", 0);
                // reason 1 with result 0 marks the missing headless instance, and this reply
                // carries no favoriteId.
                retData.putInt("reason", 1);
            }

        } else if (msgId.equals("watchface_modify_saved_request")) {
            String resultXmlBuffer = data.getString("resultXml");
            Logger.info("WatchfaceConfigListenerService", "resultXmlBuffer[" + resultXmlBuffer + "]");
            AbstractWatchface androidXHeadlessWatchface = AbstractWatchface.getHeadlessInstance();

            if (androidXHeadlessWatchface != null) {
                // The saved layout goes to the headless instance when it exists, and the disk
                // write below runs either way.
                androidXHeadlessWatchface.setLayoutState(new StringResultStream(resultXmlBuffer));
                androidXHeadlessWatchface.notifyHeadlessCreated(false);
            } else {
                Logger.error("WatchfaceConfigListenerService", "androidXHeadlessWatchface is null!!");
            }

            boolean written = writeResultXmlChecked(favoriteId, resultXmlBuffer.getBytes());
            if (written) {
                // Other components are told to reload only after the write succeeded.
                SimpleResultData.sendReloadBroadcast(this);
            }

            retData = new Bundle();
            retData.putString("msgId", "watchface_modify_saved_response");
            retData.putString("packageName", watchfaceInfo.getAuthor());
            retData.putString("className", watchfaceInfo.getDescription());
            retData.putInt("favoriteId", favoriteId);
            // 0 when the result XML could not be written.
            retData.putInt("result", written ? 1 : 0);

            if (shouldUpdatePreview()) {
                retData.putBoolean("updatePreview", true);
            }
        } else if (msgId.equals("watchface_modify_canceled_request")) {
            retData = new Bundle();
            retData.putString("msgId", "watchface_modify_canceled_response");
            retData.putString("packageName", watchfaceInfo.getAuthor());
            retData.putString("className", watchfaceInfo.getDescription());
            retData.putInt("favoriteId", favoriteId);
            retData.putInt("result", 1);
        } else if (msgId.equals("watchface_reset_request")) {
            // Deletion uses getConfigPath, which can create the instance folder as a side effect.
            boolean success = deleteConfigFile(favoriteId);

            retData = new Bundle();
            retData.putString("msgId", "watchface_reset_response");
            retData.putString("packageName", watchfaceInfo.getAuthor());
            retData.putString("className", watchfaceInfo.getDescription());
            retData.putInt("favoriteId", favoriteId);
            retData.putInt("result", success ? 1 : 0);
        } else if (msgId.equals("watchface_customizable_data_request")) {
            retData = new Bundle();
            retData.putString("msgId", "watchface_customizable_data_response");
            retData.putString("packageName", watchfaceInfo.getAuthor());
            retData.putString("className", watchfaceInfo.getDescription());

            int success = 0;
            try {
                // Read from the files dir or assets; result stays 0 when neither can be read.
                String customizableData = readAssetOrFile("customize_description.txt");
                Logger.debugLazy("WatchfaceConfigListenerService", () -> "customizableData = " + customizableData);
                retData.putString("customizableData", customizableData);
                success = 1;
            } catch (IOException e) {
                e.printStackTrace();
            }
            retData.putInt("result", success);
        } else if (msgId.equals("watchface_public_complication_request")) {
            String json = data.getString("data");
            try {
                PublicComplicationStorage storage = new PublicComplicationStorage(this);
                // Existing slots are cleared before parsing, so the stored set is replaced rather
                // than merged; on a JSONException save is not reached.
                storage.clearAll();

                // Expects an array of objects, each with an int slotId and a string component.
                JSONArray array = new JSONArray(json);
                for (int index = 0; index < array.length(); index++) {
                    JSONObject obj = array.getJSONObject(index);

                    int slotId = obj.getInt("slotId");
                    String component = obj.getString("component");

                    storage.setComponent(slotId, component);
                    Logger.secureDebugLazy("WatchfaceConfigListenerService", () -> "slotId:" + slotId + " componentName:" + component);
                }

                storage.save();
            } catch (JSONException e) {
                Logger.error("WatchfaceConfigListenerService", "failed to parse public complication data!!");
            }
        } else {
            // Returns null, so no reply is sent.
            Logger.error("WatchfaceConfigListenerService", "unhandled message: " + msgId);
        }
        return retData;
    }
}
