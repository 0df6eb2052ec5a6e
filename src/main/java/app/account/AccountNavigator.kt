package app.account

/**
 * DictionaryPage: opens the DB update screen (DbUpdateActivity), whose result comes back as an ActivityResultEvent.
 */
interface AccountNavigator {
    fun onDbUpdateRequired()
}
