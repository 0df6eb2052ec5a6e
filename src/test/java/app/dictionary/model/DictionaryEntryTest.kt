/*
 * Checks DictionaryEntry against content that encode produces: decoding with the headword,
 * rendering to a spannable, detecting examples, equality and removing the numbering. An entry
 * whose content is null decodes to null and renders nothing.
 */
package app.dictionary.model

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content format of the dictionary database: each byte is shifted by the headword's bytes, read backwards. */
fun encode(word: String, text: String): ByteArray {
    val key = word.toByteArray(Charsets.UTF_8)
    // Byte i is added to key byte size-1-(i mod size), wrapping at 256 through toByte. For the key
    // dog the key bytes cycle g, o, d, g and so on, so a first text byte 'a' (0x61) plus 'g'
    // (0x67) gives 0xC8.
    return text.toByteArray(Charsets.UTF_8).mapIndexed { i, b ->
        ((b.toInt() and 0xFF) + (key[key.size - 1 - i % key.size].toInt() and 0xFF)).toByte()
    }.toByteArray()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DictionaryEntryTest {

    @Test
    fun contentEncodedWithItsWordsKeyDecodes() {
        val text = "kb. 1. anjing <ex>the dog barks</ex> <mn>anjing itu menggonggong</mn>"
        val entry = DictionaryEntry(7, "dog", encode("dog", text), DictionaryType.EnId, emptyList<String>())
        // Decoding with the same headword gives back the exact text.
        assertEquals(text, entry.decodedText)
        assertTrue(entry.hasExample())
        // another word's key gives other text
        assertFalse(DictionaryEntry(8, "cat", encode("dog", text), DictionaryType.EnId, emptyList<String>()).decodedText == text)
    }

    @Test
    fun entryWithoutContentGivesEmptyResult() {
        val entry = DictionaryEntry(1, "dog", null, DictionaryType.EnId, emptyList<String>())
        assertNull(entry.decodedText)
        // With no content the spannable is empty, not even the headword.
        assertEquals("", entry.toSpannable().toString())
        assertFalse(entry.hasExample())
    }

    @Test
    fun toSpannableDropsWhatStandsBetweenListedTags() {
        val text = "anjing <syn>hound</syn> <forms><plu>s</plu></forms> <i>jinak</i>"
        val entry = DictionaryEntry(1, "dog", encode("dog", text), DictionaryType.EnId, emptyList<String>())
        val shown = entry.toSpannable().toString()
        // The shown text opens with the headword followed directly by 1.
        assertTrue(shown, shown.startsWith("dog1"))
        assertFalse(shown, shown.contains("hound"))
        // Neither the synonym nor the forms content appears, so the plural ending never yields
        // dogs.
        assertFalse(shown, shown.contains("dogs"))
        assertTrue(shown, shown.contains("anjing"))
        // an unlisted tag is removed, the text inside it stays
        assertTrue(shown, shown.contains("jinak"))
    }

    @Test
    fun equalityUsesIdAndTypeAndNumberingIsRemoved() {
        val a = DictionaryEntry(3, "bank(1)", null, DictionaryType.EnId, emptyList<String>())
        // Equality ignores the word text: entries with the same id and type are equal, and a
        // different type makes them unequal.
        assertEquals(a, DictionaryEntry(3, "bank(2)", null, DictionaryType.EnId, emptyList<String>()))
        assertFalse(a == DictionaryEntry(3, "bank(1)", null, DictionaryType.IdEn, emptyList<String>()))
        // withoutNumbering strips the bracketed suffix, so bank(1) gives bank.
        assertEquals("bank", a.withoutNumbering())
    }
}
