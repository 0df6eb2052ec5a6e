/*
 * Answers, through a suspending call, whether the bookmark migration has to run.
 */
package app.update

interface BookmarkMigrationCheck {
    suspend fun isMigrationNeeded(): Boolean
}
