package com.zenvavio.kamusku.ui.dbupdate;

public interface MessageReceiver {
    /**
     * Receives one text message per call; DbUpdateViewModel implements this.
     */
    void onMessage(String message);
}
