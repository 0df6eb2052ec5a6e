package app.converters

import com.zenvavio.kamusku.module.bookmark.entity.EditAction
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * The text forms of the enum columns in the bookmark and history tables.
 */
class BookmarkConverters {
    fun fromDictionaryType(type: DictionaryType?): String? = type?.value

    fun toDictionaryType(value: String?): DictionaryType? = value?.let { DictionaryType.fromValue(it) }

    fun fromEditAction(action: EditAction?): String? = action?.name

    fun toEditAction(value: String?): EditAction? = value?.let { EditAction.valueOf(it) }
}
