/*
 * Exposes update messages as a LiveEvent for the screen to observe; onMessage uses postValue,
 * which queues delivery on the main thread instead of setting the value directly.
 */
package com.zenvavio.kamusku.ui.dbupdate;

import androidx.lifecycle.ViewModel;

import event.LiveEvent;

public final class DbUpdateViewModel extends ViewModel implements MessageReceiver {
    private final LiveEvent<String> messageEvent = new LiveEvent<>();

    @Override
    public void onMessage(String message) {
        // Called from the interactor's IO thread.
        messageEvent.postValue(message);
    }

    public final LiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

}
