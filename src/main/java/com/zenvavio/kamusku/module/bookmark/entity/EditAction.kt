package com.zenvavio.kamusku.module.bookmark.entity

/**
 * What a bookmark edit does. The names are stored in the edit queue and sent to the server.
 */
enum class EditAction {
    Add,
    Remove
}
