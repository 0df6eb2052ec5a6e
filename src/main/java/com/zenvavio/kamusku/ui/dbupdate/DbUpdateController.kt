package com.zenvavio.kamusku.ui.dbupdate

/**
 * Interface present which operation to be executed on update process
 */
interface DbUpdateController {
    /**
     * The failure path: ends the update with the error message.
     */
    suspend fun finishWithError(message: String)

    suspend fun finishUpdated()
}
