/*
 * Shows the details of one dictionary word. In onCreate it finds the word to show and hands
 * loading to the interactor, then renders the view model's LiveData: words go into the
 * RecyclerView adapter, messages become toasts, bookmark changes rebuild the menu, and a dialog
 * event opens an AlertDialog. Menu actions, the dialog's confirm button and other-dictionary
 * clicks from Bus are all passed to the interactor. Bus delivers those clicks only between onStart
 * and onStop. Through the navigator callbacks the interactor can close the screen, open another
 * entry in a new instance, or start sign-in.
 */
package com.zenvavio.kamusku.ui.worddetail

import adapter.WordAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.Bus
import com.alrito.kamusku.R
import com.google.android.material.appbar.MaterialToolbar
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.zenvavio.kamusku.ui.BaseActivity
import com.zenvavio.kamusku.ui.signin.SignInActivity
import dictionary.DictionaryEntry
import event.OtherDictItemEvent
import item.WordItem
import logging.Logger
import org.greenrobot.eventbus.Subscribe

class WordDetailActivity : BaseActivity(), WordDetailNavigator {

    /**
     * The interactor handles every user action and load request. It and viewModel are lateinit, so
     * both must be assigned before onCreate reaches observeViewModel, or the first access throws.
     */
    lateinit var interactor: WordDetailInteractor

    lateinit var viewModel: WordDetailViewModel
    private lateinit var recyclerViewAdapter: WordAdapter<WordItem>

    companion object {
        // The extra keys match those read in onCreate, so a non-empty word takes the first lookup
        // branch there; the DictionaryType travels as a Serializable.
        fun launch(sourceActivity: Activity, word: String, dictionaryType: DictionaryType) {
            val intent = Intent(sourceActivity, WordDetailActivity::class.java)
            intent.putExtra("word", word)
            intent.putExtra("dictionary_type", dictionaryType)
            sourceActivity.startActivity(intent)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = ""
        // The adapter is created here, so setupToolbar must run before observeViewModel, whose
        // words observer calls setItems on it.
        recyclerViewAdapter = WordAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = recyclerViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun observeViewModel() {

        viewModel.words.observe(this, Observer { newItems: List<WordItem> ->
            recyclerViewAdapter.setItems(newItems)
        })

        viewModel.message.observe(this, Observer { message: String? ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        })

        // A bookmark change only invalidates the menu; onCreateOptionsMenu then reads the current
        // value again and chooses the icon.
        viewModel.bookmarked.observe(this, Observer {
            invalidateOptionsMenu()
        })

        // The dialog's texts are read from the view model when the event fires. The positive
        // button calls interactor.confirm, and the negative one only dismisses.
        viewModel.dialogEvent.observe(this, Observer {
            val dialog = AlertDialog.Builder(this)
                .setTitle(viewModel.dialogTitle)
                .setPositiveButton(viewModel.dialogPositiveText
                ) { _, _ -> interactor.confirm() }
                .setNegativeButton(viewModel.dialogNegativeText
                ) {
                        dialog, _ -> dialog.dismiss()
                }
                .create()

            dialog.show()
        })
    }

    override fun closeScreen() {
       finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d("After injection")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_word_detail)
        setupToolbar()
        observeViewModel()

        // Lookup order is a non-empty "word" extra, then a non-zero "word_id" (each with a
        // "dictionary_type" extra), then the intent's data URI. Without any extras the flag stays
        // false and the URI is not read.
        var isOpenedFromIntent = false


        var bundle = intent.extras
        if (bundle != null) {
            val dictType = bundle.getSerializable("dictionary_type") as DictionaryType?
            var word = bundle.getString("word", "")
            if (dictType != null && word.length > 0) {
                interactor.loadWord(word, dictType)
            } else {
                // A word_id of 0 counts as absent, so an entry with id 0 can never be loaded by id
                // and falls through to the URI path.
                val wordId = bundle.getInt("word_id", 0)
                if (dictType != null && wordId != 0) {
                    interactor.loadWordById(wordId, dictType)
                } else {
                    isOpenedFromIntent = true
                }
            }
        }

        if (isOpenedFromIntent) {
            val appLinkData = intent.data
            if (appLinkData != null) {
                // A missing "word" query parameter is loaded as an empty string; without a "type"
                // nothing is loaded.
                val word = appLinkData.getQueryParameter("word") ?: ""
                val type = appLinkData.getQueryParameter("type") ?: return
                val dictType = DictionaryType.fromValue(type)

                interactor.loadWord(word, dictType)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_word_detail, menu)
        val bookMarkMenuItem = menu.findItem(R.id.bookmark_menu)
        // A null bookmark value, before the view model has set one, counts as not bookmarked, and
        // the menu keeps its default icon.
        val bookmarked = viewModel.bookmarked.value ?: false

        if (bookmarked) {
            bookMarkMenuItem.setIcon(R.drawable.ic_action_bookmarked)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            // Going up finishes with a custom scale and slide animation, while closeScreen
            // finishes with the default transition.
            overridePendingTransition(R.anim.scale_in, R.anim.slide_out)
            true
        } else if (item.itemId == R.id.copy_menu) {
            interactor.copyWord()
            Toast.makeText(this, "Word has been copied", Toast.LENGTH_SHORT).show()
            true
        } else if (item.itemId == R.id.speak_word_menu) {
            interactor.speakWord()
            true
        } else if (item.itemId == R.id.bookmark_menu) {
            interactor.toggleBookmark()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called through Bus while this activity is registered, from onStart to onStop.
     */
    @Subscribe
    fun onOtherDictItemClicked(event: OtherDictItemEvent) {
        interactor.openOtherWord(event.word)
    }

    override fun onStart() {
        super.onStart()
        Bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        Bus.unregister(this)
    }


    override fun onDictItemSelected(dictItem: DictionaryEntry) {
        // Starts this activity again through launch, so the selected entry arrives as word and
        // dictionary_type extras and loads through the first branch of onCreate.
        launch(this, dictItem.word, dictItem.dictionaryType)
    }

    override fun onSignInRequested() {
        // request code for the sign-in result
        SignInActivity.launch(this, 9888)
    }


}
