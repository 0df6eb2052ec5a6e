/*
 * Sends a piece of text out through whatever sharing mechanism implements it.
 */
package share

interface ShareService {
    fun share(text: String)
}
