/*
 * Feeds plain entry text to DictionaryParser and checks the elements it returns. A leading
 * abbreviation comes back as full words. Each numbered sense becomes a TextGroup holding plain
 * text, examples with their meaning and split word lists, and the word forms come back as their
 * own element.
 */
package app.dictionary.parser

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import dictionary.text.Abbreviation
import dictionary.text.CommaSemicolonSplitter
import dictionary.text.CommaSplitter
import dictionary.text.ExampleEntry
import dictionary.text.SpannableWordBuilder
import dictionary.text.TextGroup
import dictionary.text.WordClickSpan
import dictionary.text.WordForm
import dictionary.text.WordForms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DictionaryParserTest {

    @Test
    fun entryWithSensesFormsSynonymsAntonymsAndExample() {
        val text = "kb. 1.anjing <ex>the dog barks</ex> <mn>anjing itu menggonggong</mn> <syn>hound, cur; pup</syn> " +
            "2. <ref>hound</ref> <ant>cat</ant> <forms><v2>ed</v2> <plu>s</plu> <v2>dogged</v2></forms>"
        val elements = DictionaryParser().parse(text, DictionaryType.EnId)

        // There are four elements: the abbreviation, two senses and the forms.
        assertEquals(4, elements.size)
        // kb. becomes its full wording, and 1. still opens a group although no space follows it.
        assertEquals("kata benda", (elements[0] as Abbreviation).text)

        val first = elements[1] as TextGroup
        assertEquals("1.", first.title)
        val firstItems = first.items
        assertEquals(3, firstItems.size)
        assertEquals("anjing", (firstItems[0] as SpannableWordBuilder).spannable.toString().trim())
        // An <ex> followed by an <mn> becomes one ExampleEntry holding both the example and its
        // translation.
        val example = firstItems[1] as ExampleEntry
        assertEquals("the dog barks", example.example.trim())
        assertEquals("anjing itu menggonggong", example.translation.trim())
        // Synonyms split on both commas and semicolons.
        assertEquals(listOf("hound", "cur", "pup"), (firstItems[2] as CommaSemicolonSplitter).split())

        val second = elements[2] as TextGroup
        assertEquals("2.", second.title)
        val reference = (second.items[0] as SpannableWordBuilder).spannable
        assertEquals("hound", reference.toString().trim())
        // A <ref> becomes text with exactly one WordClickSpan over it.
        assertEquals(1, reference.getSpans(0, reference.length, WordClickSpan::class.java).size)
        // Antonyms use the splitter that splits on commas only.
        assertEquals(listOf("cat"), (second.items[1] as CommaSplitter).split())

        // forms always go to the top level; sorting keeps the first of each tag
        val forms = elements[3] as WordForms
        forms.sortForms()
        val tags = forms.forms.map { (it as dictionary.text.TaggedWord).tag }
        // Three tagged forms come down to two; the second v2, dogged, is the one dropped, and ed
        // is kept.
        assertEquals(listOf(WordForm.VERB_2, WordForm.PLURAL), tags)
        assertTrue((forms.forms[0] as dictionary.text.TaggedWord).text.trim() == "ed")
    }

    @Test
    fun exampleWithoutMeaningKeepsWhatFollows() {
        val elements = DictionaryParser().parse("1. <ex>run fast</ex> 2. lari <ex>walk</ex> <syn>go</syn>", DictionaryType.EnId)

        assertEquals(2, elements.size)
        val first = elements[0] as TextGroup
        // An example with no <mn> after it gets an empty translation, and the next number still
        // opens a new group.
        assertEquals("", (first.items[0] as ExampleEntry).translation)
        val second = elements[1] as TextGroup
        assertEquals("2.", second.title)
        assertEquals("lari", (second.items[0] as SpannableWordBuilder).spannable.toString().trim())
        // Sense 2 holds lari, then the example, then the synonyms at index 2.
        assertEquals(listOf("go"), (second.items[2] as CommaSemicolonSplitter).split())
    }
}
