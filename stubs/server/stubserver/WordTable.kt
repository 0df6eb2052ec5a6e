// Part of the stand-in server (StandInServer.kt): the small word table its online translation works from. Each English
// word lists its Indonesian meanings, first the usual one; the Indonesian-to-English table is the same table turned round.
package stubserver

object WordTable {
    val englishToIndonesian: Map<String, List<String>> = mapOf(
        "i" to listOf("saya", "aku"),
        "you" to listOf("kamu", "anda"),
        "we" to listOf("kami", "kita"),
        "he" to listOf("dia"),
        "she" to listOf("dia"),
        "eat" to listOf("makan"),
        "drink" to listOf("minum"),
        "read" to listOf("membaca"),
        "love" to listOf("cinta", "sayang"),
        "like" to listOf("suka"),
        "rice" to listOf("nasi", "beras"),
        "water" to listOf("air"),
        "book" to listOf("buku"),
        "house" to listOf("rumah"),
        "good" to listOf("baik", "bagus"),
        "big" to listOf("besar"),
        "small" to listOf("kecil"),
        "morning" to listOf("pagi"),
        "night" to listOf("malam"),
        "dog" to listOf("anjing"),
        "cat" to listOf("kucing"),
        "and" to listOf("dan"),
        "very" to listOf("sangat", "sekali"),
    )

    val indonesianToEnglish: Map<String, List<String>> = englishToIndonesian.entries
        .flatMap { (english, meanings) -> meanings.map { it to english } }
        .groupBy({ it.first }, { it.second })
}
