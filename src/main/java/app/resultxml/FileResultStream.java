/*
 * Supplies input and output streams for one result file, kept either in an instance folder or in
 * the app files directory. Before opening input, it makes sure the file exists: for an instance it
 * first moves a copy from the default instance folder, then from the files directory, and if
 * neither exists it copies an asset. When candidate entries are set, that asset may be chosen once
 * per app by model and SKU taken from the device product code, and a shared preference flag
 * records that the choice was made. openOutput writes to the same path without these steps, and
 * saveItems swaps the candidates used by a later asset copy.
 */
package app.resultxml;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SemSystemProperties;

import app.context.InstanceContext;
import app.log.Logger;
import app.resource.FileArrayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Handles basic File result information
 */
public class FileResultStream implements ResultStorage {

    /**
     * Used for the files directory, assets and preferences; with the instance constructors it is
     * the instance itself.
     */
    private final Context context;
    /**
     * Null with the plain-context constructors, which then use the files directory and skip
     * migration.
     */
    private final InstanceContext instance;
    private final String fileName;
    /**
     * Candidates for model and SKU asset selection; null means the asset named fileName is copied.
     */
    private List<Candidate> entries = null;

    /**
     * Constructor.
     *
     * @param context  Application context
     * @param fileName Name of the local file to use
     */
    public FileResultStream(Context context, String fileName) {
        this(context, fileName, null);
    }
    
    public FileResultStream(Context context, String fileName, List<Candidate> entries) {
        this.context = context;
        this.instance = null;
        this.fileName = fileName;
        this.entries = entries;
    }

    /**
     * Constructor.
     *
     * @param context  Instance context
     * @param fileName Name of the local file to use
     */
    public FileResultStream(InstanceContext context, String fileName) {
        this(context, fileName, null);
    }
    
    /**
     * Constructor.
     *
     * @param context  Instance context
     * @param fileName Name of the local file to use
     */
    public FileResultStream(InstanceContext context, String fileName, List<Candidate> entries) {
        this.context = context;
        this.instance = context;
        this.fileName = fileName;
        this.entries = entries;
    }
    
    /**
     * Called after the old result file in the default instance folder has been removed.
     */
    public void onStaleDefaultRemoved() {
    }

    /**
     * Called after the old result file in the files directory has been removed.
     */
    public void onStaleFilesDirRemoved() {
    }


    /**
     * The flag is stored per app, not per instance, so the SKU selection runs at most once across
     * all instances.
     */
    private boolean isDefaultSkuApplied() {
        SharedPreferences defaultSkuPref = context.getSharedPreferences("PrefResultXmlFileStream", Context.MODE_PRIVATE);
        return defaultSkuPref.getBoolean("PREF_KEY_DEFAULT_SKU_APPLIED", false);
    }
    
    /**
     * apply writes to disk asynchronously, while the in-memory preference value updates at once.
     */
    private void setDefaultSkuApplied(boolean applied) {
        SharedPreferences.Editor defaultSkuPref = context.getSharedPreferences("PrefResultXmlFileStream", Context.MODE_PRIVATE).edit();
        defaultSkuPref.putBoolean("PREF_KEY_DEFAULT_SKU_APPLIED", applied);
        defaultSkuPref.apply();
        Logger.info("ResultXmlFileStream", "setDefaultSKUApplied, applied:" + applied);
    }

    /**
     * Example: instance dir "/d/inst2" and fileName "result.xml" give "/d/inst2/result.xml".
     */
    private String resolveFilePath() {
        if (instance != null) {
            return instance.getInstanceDir() + File.separator + fileName;
        } else {
            return defaultFilePath();
        }
    }

    private String defaultFilePath() {
        return context.getFilesDir() + File.separator + fileName;
    }

    // Makes sure the result file exists at the given path:
    // - For an instance, first move an existing file from the default instance folder,
    //   then from the plain files directory.
    // - Otherwise copy it from the assets, choosing a Model & SKU specific asset once.
    private void ensureFileExists(String filePath) {

        // Move an existing file into the instance folder
        File engineedFile = new File(filePath);
        // Migration runs only for an instance path whose file is missing.
        if (instance != null && !engineedFile.exists()) {
            // If Working With Default Instance, No Additional Migration Required.
            if (!instance.getInstanceId().equals("defaultInstance")) {

                // Resolved against the instance's files dir, for example
                // filesDir/defaultInstance/result.xml.
                String defaultPath = "defaultInstance" + File.separator + fileName;
                File instanceFile = new File(instance.getFilesDir(), defaultPath);
                if (instanceFile.exists()) {
                    Logger.info("ResultXmlFileStream", "get result.xml from defaultInstance" + " for instance:" + instance.getInstanceId());
                    boolean failed = false;
                    // try-with-resources closes both streams before the delete below runs.
                    try (InputStream input = new FileInputStream(instanceFile); OutputStream output = new FileOutputStream(filePath)) {
                        FileArrayUtils.copy(input, output);
                        output.flush();
                    } catch (FileNotFoundException e) {
                        failed = true;
                        Logger.error("ResultXmlFileStream", "Failed to open result.xml from the defaultInstance!!");
                        e.printStackTrace();
                    } catch (IOException e) {
                        failed = true;
                        Logger.error("ResultXmlFileStream", "Failed to copy result.xml from the defaultInstance!!");
                        e.printStackTrace();
                    }
                    // The source is deleted and the hook is called only if the copy succeeded.
                    if (failed) {
                        // Removes a partial copy, so the next step and later calls see the target
                        // as missing again.
                        new File(filePath).delete();
                    } else {
                        instanceFile.delete();
                        Logger.error("ResultXmlFileStream", "removed old result.xml from defaultInstance!!");
                        onStaleDefaultRemoved();
                    }
                }
            }

            // If Migration File Wasn't Found, Check For File Using Default Path (Non Instance Aware)
            engineedFile = new File(filePath);
            // Also reached after a failed or skipped move from the default instance folder.
            if (!engineedFile.exists()) {

                // defaultFilePath uses context.getFilesDir(), and here context is the same
                // instance object.
                File legacyFile = new File(defaultFilePath());
                if (legacyFile.exists()) {
                    Logger.info("ResultXmlFileStream", "get result.xml from filesDir" + " for instance:" + instance.getInstanceId());
                    boolean failed = false;
                    try (InputStream input = new FileInputStream(legacyFile); OutputStream output = new FileOutputStream(filePath)) {
                        FileArrayUtils.copy(input, output);
                        output.flush();
                    } catch (FileNotFoundException e) {
                        failed = true;
                        Logger.error("ResultXmlFileStream", "Failed to open result.xml from the filesDir!!");
                        e.printStackTrace();
                    } catch (IOException e) {
                        failed = true;
                        Logger.error("ResultXmlFileStream", "Failed to copy result.xml from the filesDir!!");
                        e.printStackTrace();
                    }
                    if (failed) {
                        new File(filePath).delete();
                    } else {
                        legacyFile.delete();
                        Logger.error("ResultXmlFileStream", "removed old result.xml from filesDir!!");
                        onStaleFilesDirRemoved();
                    }
                }
            }
        }

        // Checked again after migration; for a plain context this is the only check.
        engineedFile = new File(filePath);
        if (!engineedFile.exists()) {
            // copy from the assets
            String assetPath = fileName;
            if (entries != null) {
                boolean defaultSKUApplied = isDefaultSkuApplied();
                Logger.info("ResultXmlFileStream", "defaultSKUApplied:" + defaultSKUApplied);
                // check once
                if (!defaultSKUApplied) {
                    Logger.info("ResultXmlFileStream", "check defaultResultXmlForSKU!!");

                    String modelCode = "";
                    String sku = "";
                    String productCode = SemSystemProperties.get("ril.product_code");
                    if (productCode != null && !productCode.isEmpty()) {
                        try {
                            // Example: product code "ABCDEFGHIJ" gives modelCode "DEFGH"
                            // (characters 3 to 7) and sku "IJ" (characters 8 and 9); a code
                            // shorter than 10 characters throws, leaving sku, and possibly
                            // modelCode, empty.
                            modelCode = productCode.substring(3, 8);
                            sku = productCode.substring(8, 10);
                        } catch (StringIndexOutOfBoundsException e) {
                            Logger.error("ResultXmlFileStream", "failed to get the Model & SKU code!!");
                        }
                    } else {
                        Logger.info("ResultXmlFileStream", "failed to get product code!!");
                    }

                    // Both parts must be non-empty, otherwise the asset named fileName is kept.
                    if (!modelCode.isEmpty() && !sku.isEmpty()) {
                        Logger.info("ResultXmlFileStream", "Model and SKU confirmed!!");
                        // The first candidate matching both parts wins, and its label becomes the
                        // asset path.
                        for (int i = 0; i < entries.size(); i++) {
                            Candidate item = entries.get(i);
                            if (item.matchesPrefix(modelCode) && item.matchesValue(sku)) {
                                assetPath = item.getLabel();
                                Logger.info("ResultXmlFileStream", "name[" + item.getKey() + "] is selected for this Model & SKU!!");
                                break;
                            }
                        }
                    }

                    // Set even when nothing matched or no code was read, so every later asset copy
                    // uses fileName.
                    setDefaultSkuApplied(true);
                }
            }

            // The input opens first, so a missing asset creates no output file; failures are only
            // logged, and openInput's FileInputStream then throws if no file exists.
            try (InputStream input = context.getAssets().open(assetPath); OutputStream output = new FileOutputStream(filePath)) {
                FileArrayUtils.copy(input, output);
                output.flush();
            } catch (FileNotFoundException e) {
                Logger.error("ResultXmlFileStream", "Failed to open " + assetPath + " in the asset!!");
                e.printStackTrace();
            } catch (IOException e) {
                Logger.error("ResultXmlFileStream", "Failed to copy " + assetPath + " in the asset!!");
                e.printStackTrace();
            }
        }
    }

    @Override
    public InputStream openInput() throws FileNotFoundException {
        String filePath = resolveFilePath();
        ensureFileExists(filePath);
        return new FileInputStream(filePath);
    }

    @Override
    public OutputStream openOutput() throws FileNotFoundException {
        // Skips ensureFileExists; FileOutputStream creates or truncates the file at the resolved
        // path.
        String filePath = resolveFilePath();
        return new FileOutputStream(filePath);
    }

    @Override
    public void saveItems(List<Candidate> savedItems) {
        // Affects only a later asset copy, and only while the one-time SKU flag is still unset.
        entries = savedItems;
    }
}
