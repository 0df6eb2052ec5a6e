/*
 * Reads text handed over under EXTRA_PROCESS_TEXT and forwards it to DictionaryPage as a send
 * intent carrying EXTRA_TEXT. It then finishes itself whether or not any text arrived, so it never
 * shows a screen of its own.
 */
package com.zenvavio.kamusku.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alrito.kamusku.DictionaryPage

class HandleTextIntentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT) != null) {
            val intent = Intent(this, DictionaryPage::class.java)
            intent.action = Intent.ACTION_SEND
            // NEW_TASK is set, so DictionaryPage starts in a task of its own rather than inside
            // the caller's.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                getIntent()?.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
            )
            startActivity(intent)
        }
        finish()
    }
}
