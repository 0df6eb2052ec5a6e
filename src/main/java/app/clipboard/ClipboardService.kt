/*
 * Declares a single copy call that takes the text to copy.
 */
package app.clipboard

interface ClipboardService {
    fun copy(text: String)
}
