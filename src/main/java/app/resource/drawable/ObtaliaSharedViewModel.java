/*
 * Wraps each requested message string in a new OneTimeValue and publishes it through one
 * MutableLiveData; getMessages hands out that same object typed as read-only LiveData.
 */
package app.resource.drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.log.Logger;

public class ObtaliaSharedViewModel extends ViewModel {
    public MutableLiveData<OneTimeValue<String>> messages;

    public ObtaliaSharedViewModel(){
        messages = new MutableLiveData<OneTimeValue<String>>();
    }

    public LiveData<OneTimeValue<String>> getMessages() {
        return messages;
    }

    public void requestViewMessage(String msg){
        Logger.debug("[ObtaliaSharedViewModel]", "requestViewMsg " + msg);
        // MutableLiveData.setValue must be called on the main thread and notifies active observers
        // before returning.
        messages.setValue(new OneTimeValue<String>(msg));
    }
}
