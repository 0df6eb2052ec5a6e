/*
 * Screen that runs the database update and returns its outcome to the activity that launched it.
 * After setting its layout, it starts toasting view-model messages and then calls
 * interactor.onReady. The update ends through finishUpdated or finishWithError, which
 * DbUpdateInteractorImpl calls from an IO coroutine.
 */
package com.zenvavio.kamusku.ui.dbupdate

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.alrito.kamusku.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbUpdateActivity : Hilt_DbUpdateActivity(), DbUpdateController {

    companion object {
        fun start(sourceActivity: AppCompatActivity, requestCode: Int) {
            val intent = Intent(sourceActivity, DbUpdateActivity::class.java)
            // The caller reads the outcome in its onActivityResult under this request code: 3511
            // on success, or 2384 with an ERROR_MESSAGE extra on failure.
            sourceActivity.startActivityForResult(intent, requestCode)
        }

    }

    @Inject
    lateinit var viewModel: DbUpdateViewModel

    @Inject
    lateinit var interactor: ReadyCallback

    private fun observeMessages() {
        viewModel.messageEvent.observe(this, Observer { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_db_update)
        observeMessages()
        interactor.onReady()
    }

    override suspend fun finishWithError(message: String) {
        // This switches to the main dispatcher because the caller shown runs on Dispatchers.IO,
        // and the result and finish belong on the main thread.
        withContext(Dispatchers.Main) {
            val intent = Intent()
            intent.putExtra("ERROR_MESSAGE", message)
            setResult(2384, intent)
            finish()
        }
    }

    override suspend fun finishUpdated() {
        withContext(Dispatchers.Main) {
            setResult(3511)
            finish()
        }
    }

}
