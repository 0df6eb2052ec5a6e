/*
 * Checks Pluralizer's shared INSTANCE on sample words for past tense, plural, -ing and third
 * person. Each word covers one spelling rule, such as y to "ies", a doubled final consonant, "es"
 * after x or ch, and f to "ves". The last test covers how the input's casing carries into the
 * output.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class PluralizerTest {
    private val p = Pluralizer.INSTANCE

    @Test
    fun pastTense() {
        assertEquals("baked", p.toPastTense("bake"))
        assertEquals("tried", p.toPastTense("try"))
        assertEquals("played", p.toPastTense("play"))
        assertEquals("stopped", p.toPastTense("stop"))
        assertEquals("fixed", p.toPastTense("fix"))
        // "picnic" gains a k before "-ed", while "fix" gets no doubling.
        assertEquals("picnicked", p.toPastTense("picnic"))
        // Empty input gives an empty string rather than a bare suffix or an exception.
        assertEquals("", p.toPastTense(""))
    }

    @Test
    fun plural() {
        assertEquals("cities", p.toPlural("city"))
        assertEquals("boxes", p.toPlural("box"))
        assertEquals("churches", p.toPlural("church"))
        assertEquals("leaves", p.toPlural("leaf"))
        assertEquals("heroes", p.toPlural("hero"))
        assertEquals("books", p.toPlural("book"))
    }

    @Test
    fun ingAndThirdPerson() {
        assertEquals("dying", p.toIng("die"))
        assertEquals("making", p.toIng("make"))
        assertEquals("seeing", p.toIng("see"))
        assertEquals("running", p.toIng("run"))
        assertEquals("goes", p.toThirdPerson("go"))
        assertEquals("flies", p.toThirdPerson("fly"))
        assertEquals("walks", p.toThirdPerson("walk"))
    }

    @Test
    fun casingOfTheWordIsKept() {
        // A capital first letter stays capital, and an all-caps word gives an all-caps result,
        // doubled letter included.
        assertEquals("Stopped", p.toPastTense("Stop"))
        assertEquals("STOPPED", p.toPastTense("STOP"))
        // Mixed casing is not kept: "McDonald" comes out all lower case.
        assertEquals("mcdonalds", p.toPlural("McDonald"))
    }
}
