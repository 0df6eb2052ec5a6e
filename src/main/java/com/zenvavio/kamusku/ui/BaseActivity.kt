/*
 * Base activity that republishes every activity result on the default EventBus and, while started,
 * answers a forced sign-out event by opening the sign-in screen and showing a toast. Subclasses
 * get both behaviours just by extending it. The bus registration lasts only from onStart to
 * onStop, so a stopped activity receives no sign-out event.
 */
package com.zenvavio.kamusku.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alrito.kamusku.R
import com.zenvavio.kamusku.ui.signin.SignInActivity
import event.ActivityResultEvent
import event.ForceSignOutEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("OnActivityResult")
        // Any subscriber registered at this moment gets the request code, result code and data,
        // including the result of the sign-in launch with code 8900 below.
        EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, data))
    }

    // Posted from the network's thread (TokenAuthenticator): the toast and the start need the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceSignOut(event: ForceSignOutEvent) {
        SignInActivity.launch(this, 8900)
        Toast.makeText(this, R.string.youve_signed_out, Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
