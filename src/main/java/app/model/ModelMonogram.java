/*
 * Publishes a fixed monogram text to listeners. onCreate sets the text through refreshText and
 * applyDefaultText, which notifies MONOGRAM_TEXT only when the stored text differs, so later calls
 * send nothing. The receiver methods only toggle receiverRegistered and log; registerReceiver also
 * needs change notification requested and the model visible.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

/**
 * Text Model For Monogram
 */

public class ModelMonogram extends DataModel {
  private static final String TAG = "ModelMonogram";

  public String monogramText;
  /**
   * Guards registerReceiver and unregisterReceiver so each logs once per transition.
   */
  public boolean receiverRegistered;

  public ModelMonogram(Context context, final String modelName) {
    super(context, modelName);

    receiverRegistered = false;
  }

  @Override
  public void onCreate() {
    Logger.info(TAG, "create");

    refreshText();
    registerReceiver();
  }

  @Override
  public void onDestroy() {
    Logger.info(TAG, "destroy");

    unregisterReceiver();
  }

  @Override
  public void onAmbientChanged(boolean initial) {}

  @Override
  public void onInvisible() {}

  @Override
  public void onDataSourceAdded(DataField dataField) {}

  @Override
  public void onDataSourceRemoved(DataField dataField) {}

  @Override
  public void onVisible() {}

  public String getMonogramText() {
    return this.monogramText;
  }

  @Override
  public void onChangeNotifyStopped() {
    unregisterReceiver();
  }

  @Override
  public void onChangeNotifyStarted() {
    registerReceiver();
  }

  public final void registerReceiver() {
    if (!receiverRegistered && isChangeNotifyRequested() && isVisible()) {
      Logger.info(TAG, "registerReceiver");
      this.receiverRegistered = true;
    }
  }

  public final void unregisterReceiver() {
    try {
      if (!this.receiverRegistered) {
        return;
      }
      Logger.info(TAG, "unregisterReceiver");
      this.receiverRegistered = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void refreshText() {

    applyDefaultText();
  }

  public final void applyDefaultText() {
    String defaultText = "Galaxy Watch";
    // monogramText starts null, so the first call always notifies.
    if (!defaultText.equals(this.monogramText)) {
      this.monogramText = defaultText;
      notifyListeners(new UpdateMessage(DataField.MONOGRAM_TEXT), new DynamicValue(getMonogramText()), false);
    }
  }
}
