/*
 * Checks Moshi adapters for two DTOs, using a Moshi built with no added factories. One test
 * round-trips a BookmarkEditResource through its adapter, and the other checks that
 * KodeAuthSignInResult input with a missing or null required field is rejected.
 */
package com.zenvavio.kamusku.module

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.zenvavio.kamusku.module.bookmark.backend.dto.BookmarkEditResource
import com.zenvavio.kamusku.module.bookmark.entity.EditAction
import com.zenvavio.kamusku.module.kodeauth.backend.dto.KodeAuthSignInResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdapterTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun roundTripThroughTheProjectsAdapter() {
        val adapter = moshi.adapter(BookmarkEditResource::class.java)
        // The adapter's string form names the DTO class, which shows that the adapter came for
        // this type.
        assertTrue(adapter.toString().contains("BookmarkEditResource"))
        val edit = BookmarkEditResource(EditAction.Remove, "b-1", 42, 7L)
        val json = adapter.toJson(edit)
        // Fields come out in declaration order, with the enum written as its name and the Long as
        // a plain number.
        assertEquals("""{"action":"Remove","bookmarkId":"b-1","wordId":42,"revisionNumber":7}""", json)
        assertEquals(edit, adapter.fromJson(json))
    }

    @Test
    fun missingRequiredFieldIsRejected() {
        val adapter = moshi.adapter(KodeAuthSignInResult::class.java)
        val e = assertThrows(JsonDataException::class.java) {
            // The unknown "extra" key alone does not cause the failure; the missing refreshToken
            // does, and the message names it.
            adapter.fromJson("""{"idToken":"i","accessToken":"a","extra":1}""")
        }
        assertTrue(e.message, e.message!!.contains("refreshToken"))
        // An explicit null for idToken is rejected just as a missing field is.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"idToken":null,"accessToken":"a","refreshToken":"r"}""")
        }
    }
}
