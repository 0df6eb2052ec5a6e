package com.zenvavio.kamusku.ui.dbupdate;

import ub.Continuation;

/**
 * Interface present which operation to be executed on update process
 */
public interface DbUpdateController {
    /**
     * Each step takes a continuation and returns an untyped result object.
     */
    Object downloadDictionary(String url, Continuation continuation);
    Object updateDatabase(Continuation continuation);
}
