/*
 * Retrofit API posting usage stats: a word visit, or a named event with its parameters.
 */
package com.zenvavio.kamusku.module.stats.backend

import com.zenvavio.kamusku.module.stats.backend.dto.WordVisitDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface StatsBackend {
    @POST("stats/visits")
    suspend fun recordVisit(@Body visit: WordVisitDto)

    /**
     * Without JvmSuppressWildcards, Retrofit would reject the map's wildcard value type.
     */
    @POST("stats/events/{name}")
    suspend fun logEvent(@Path("name") name: String, @Body params: Map<String, @JvmSuppressWildcards Any>)
}
