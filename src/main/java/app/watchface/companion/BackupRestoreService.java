/*
 * A bound service hands out a Messenger whose handler runs on its own HandlerThread and accepts
 * messages only from the uid of a helper package looked up in onCreate. Message what 0 reads the
 * stored result XML of each backup directory into the received bundle and replies with what 1.
 * Message what 2 writes the bundle's result XML into the app files directory, broadcasts a reload
 * and replies with what 3. Message what 4 deletes the backup directories and replies with what 5,
 * and any other code gets 9999.
 */
package app.watchface.companion;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.log.Logger;
import app.resource.FileArrayUtils;
import app.resultxml.SimpleResultData;
import app.watchface.resultxml.ResultXmlNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Pattern;

public class BackupRestoreService extends Service {
    private static final String TAG = "WatchfaceBackupAndRestoreService";

    /**
     * Created in onCreate; onBind returns its binder, so every client talks to the one handler on
     * backupThread.
     */
    public Messenger messenger;
    /**
     * Owns the looper all messages run on, one at a time, so backup, restore and clear never
     * overlap.
     */
    public HandlerThread backupThread;
    /**
     * Holds -1 when the helper package is missing, which makes isCompanionUid reject every
     * message.
     */
    public int companionUid;

    public class BackupHandler extends Handler {
        public BackupHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Rejected messages get no reply at all, so the sender must not wait on replyTo for
            // them.
            if (!isCompanionUid(msg.sendingUid)) {
                Logger.error(TAG, "message is not from the CompanionHelper!! uid:" + msg.sendingUid);
                return;
            }
            Message reply;
            switch (msg.what) {
                case 2:
                    // Files are written and the reload broadcast is sent before the reply goes
                    // out, so the sender sees what 3 only after the restore has run.
                    reply = saveResults(msg.getData());
                    Logger.warn(TAG, "reply :" + reply.what);
                    printResultXml(msg.getData());
                    try {
                        msg.replyTo.send(reply);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    // The entries are added to the received bundle itself, and the logging below
                    // reads that bundle after they were added.
                    reply = buildBackupMessage(msg.getData());
                    Logger.warn(TAG, "reply :" + reply.what);
                    printResultXml(msg.getData());
                    try {
                        msg.replyTo.send(reply);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // The reply is built first but sent only after clearBackups has finished
                    // deleting.
                    reply = Message.obtain(null, 5);
                    Logger.warn(TAG, "reply :" + reply.what);
                    clearBackups();
                    try {
                        msg.replyTo.send(reply);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // The base Handler does nothing here; the 9999 reply tells the sender its code
                    // was not recognised.
                    super.handleMessage(msg);
                    try {
                        Message defaultReply = Message.obtain(null, 9999);
                        Logger.warn(TAG, "reply :" + defaultReply.what);
                        msg.replyTo.send(defaultReply);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.warn(TAG, "onBind()");
        return this.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "onCreate()");
        try {
            // Resolved once per service creation; the flags argument 0 asks for no extra options.
            this.companionUid = getPackageManager().getPackageUid("com.samsung.android.watch.watchface.companionhelper", 0);
            Logger.debugLazy(TAG, () -> "companionHelperUid:" + this.companionUid);
        } catch (PackageManager.NameNotFoundException e) {
            this.companionUid = -1;
            Logger.warnWithThrowable(TAG, "CompanionHelper not found!!", e);
        }
        this.backupThread = new HandlerThread("Backup&Restore");
        this.backupThread.start();
        this.messenger = new Messenger(new BackupHandler(this.backupThread.getLooper()));
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy()");
        // quitSafely lets messages that are already due finish before the looper stops.
        this.backupThread.quitSafely();
    }

    // A uid of -1 means the companion helper was not found; every sender is then rejected.
    public final boolean isCompanionUid(int uid) {
        return this.companionUid != -1 && this.companionUid == uid;
    }

    /**
     * For each backup entry, reads the file named by getResultXmlName inside it and stores the
     * text under the key joinWithSlash builds from "resultXml" and the entry name; a missing file
     * yields an empty string, not a missing key.
     */
    public Message buildBackupMessage(Bundle data) {
        Message msg = Message.obtain(null, 1);

        for (File file : listBackupFiles()) {
            String instanceId = file.getName();
            Logger.warn(TAG, "instanceId = " + instanceId);
            String xml = readResultXml(instanceId + "/" + ResultXmlNames.getResultXmlName(getApplicationContext()));
            data.putString(ResultXmlNames.joinWithSlash("resultXml", instanceId), xml);
        }

        msg.setData(data);
        return msg;
    }

    /**
     * The top-level "resultXml" value goes to the root of the files directory, and each
     * per-instance value goes into a directory named by its instance id.
     */
    public Message saveResults(Bundle data) {
        Message msg = Message.obtain(null, 3);
        if (data.getString("resultXml") != null) {
            String xml = data.getString("resultXml");
            transformResultXml(xml);
            writeFile(ResultXmlNames.getResultXmlName(getApplicationContext()), xml.getBytes());
        }
        for (String instanceId : ResultXmlNames.collectResultXmls(data)) {
            Logger.warn(TAG, "instanceId = " + instanceId);
            String xml = data.getString(ResultXmlNames.joinWithSlash("resultXml", instanceId));
            // Returns null for ids that leave the files directory; for example "../other"
            // canonicalizes to the parent directory, fails the prefix check and is skipped.
            File instanceDir = resolveInFilesDir(instanceId);
            if (instanceDir == null) {
                Logger.error(TAG, "invalid instanceId = " + instanceId);
                continue;
            }
            try {
                // A failure here is only logged; writeFile then cannot open the file and logs its
                // own error.
                Files.createDirectories(Paths.get(instanceDir.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            transformResultXml(xml);
            writeFile(instanceId + "/" + ResultXmlNames.getResultXmlName(getApplicationContext()), xml.getBytes());
        }
        // The broadcast and the what 3 reply happen whether or not any write succeeded.
        SimpleResultData.sendReloadBroadcast(getApplicationContext());
        return msg;
    }

    // Called before each result XML is written; its return value is not used.
    public String transformResultXml(String xmlContent) {
        return xmlContent;
    }

    /**
     * Only entries matched by listBackupFiles are removed; the top-level result XML at the files
     * root is left in place.
     */
    public void clearBackups() {
        for (File file : listBackupFiles()) {
            deleteRecursive(file);
        }
    }

    /**
     * Children are deleted first because deleting a non-empty directory fails. A path that does
     * not exist is a no-op, and each failure is logged, not thrown.
     */
    public final void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            // listFiles gives null for a plain file, and orEmpty covers that, so a plain file goes
            // straight to the delete below.
            for (File file : FileArrayUtils.orEmpty(fileOrDirectory.listFiles())) {
                if (file.isDirectory()) {
                    deleteRecursive(file);
                } else if (file.delete()) {
                    Logger.debugLazy(TAG, () -> file.getName() + " is successfully deleted");
                } else {
                    Logger.error(TAG, "delete file failed = " + file.getName());
                }
            }
            if (fileOrDirectory.delete()) {
                Logger.debugLazy(TAG, () -> fileOrDirectory.getName() + " is successfully deleted");
            } else {
                Logger.error(TAG, "delete file failed = " + fileOrDirectory.getName());
            }
        }
    }

    public final File[] listBackupFiles() {
        // matches() needs the whole name to fit: "wfId-12" and "defaultInstance" pass, while
        // "xwfId-12" and "defaultInstance2" do not. Files and directories alike are returned.
        Pattern wfIdPattern = Pattern.compile("wfId-.*");
        Pattern defaultInstancePattern = Pattern.compile("defaultInstance");
        return FileArrayUtils.orEmpty(getFilesDir().listFiles(
                (file) -> wfIdPattern.matcher(file.getName()).matches()
                        || defaultInstancePattern.matcher(file.getName()).matches()));
    }

    /**
     * Overwrites an existing file, since FileOutputStream truncates it; parent directories are not
     * created, so saveResults creates them first.
     */
    public final void writeFile(String filename, byte[] bytes) {
        FileOutputStream fos = null;
        try {
            File f = resolveInFilesDir(filename);
            if (f == null) {
                Logger.error(TAG, "invalid filename = " + filename);
                return;
            }
            if (!f.exists()) {
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException event) {
                    event.printStackTrace();
                }
            }
        }
    }

    /**
     * Both paths are made canonical so ".." and symlinks are resolved first. Path.startsWith
     * compares whole name elements, so a sibling such as "files2" does not count as inside
     * "files".
     */
    private File resolveInFilesDir(String name) {
        try {
            File base = getFilesDir().getCanonicalFile();
            File f = new File(base, name).getCanonicalFile();
            return f.toPath().startsWith(base.toPath()) ? f : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With no per-instance keys, only the top-level entry is logged, which shows null when it is
     * absent.
     */
    public final void printResultXml(Bundle data) {
        List<String> keys = ResultXmlNames.collectResultXmls(data);
        if (keys.size() == 0) {
            Logger.info(TAG, "printResultXmlData: resultXmlData = [" + data.getString("resultXml") + "]");
        } else {
            for (String key : keys) {
                Logger.info(TAG, "printResultXmlData: resultXmlData = [" + key + "][" + data.getString(ResultXmlNames.joinWithSlash("resultXml", key)) + "]");
            }
        }
    }

    public final String readResultXml(String filename) {
        return readFile(new File(getFilesDir() + File.separator + filename));
    }

    /**
     * Returns "" both for a missing file and for a read error, so callers cannot tell these from
     * an empty file.
     */
    public final String readFile(File f) {
        if (f.exists()) {
            try (FileInputStream stream = new FileInputStream(f)) {
                return readStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The buffer is sized from available() and filled by one read call; the bytes are decoded with
     * the platform default charset.
     */
    public final String readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        return new String(buffer);
    }
}
