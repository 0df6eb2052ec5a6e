package com.zenvavio.kamusku.ui.dbupdate;

public interface ReadyCallback {
    /**
     * Called with no arguments; the implementer decides what readiness triggers.
     */
    void onReady();
}
