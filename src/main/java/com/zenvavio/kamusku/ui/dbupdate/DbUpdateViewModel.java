package com.zenvavio.kamusku.ui.dbupdate;

import androidx.lifecycle.ViewModel;

import p7.b_2;

public final class DbUpdateViewModel extends ViewModel implements MessageReceiver {
    private final b_2 messageEvent = new b_2();

    @Override
    public void onMessage(String message) {
        messageEvent.l(message);
    }

    public final b_2 getMessageEvent() {
        return messageEvent;
    }

}
