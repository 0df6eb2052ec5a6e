package bookmark2

interface BookmarkMigrationCheck {
    suspend fun isMigrationNeeded(): Boolean
}
