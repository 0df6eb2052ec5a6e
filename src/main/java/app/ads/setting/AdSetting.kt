package app.ads.setting

/**
 * The ad layouts under test; value is the name sent with the ad stats.
 */
enum class AdSetting(val value: String) {
    SMALL_BANNER("small_banner"),
    BIG_BANNER("big_banner")
}
