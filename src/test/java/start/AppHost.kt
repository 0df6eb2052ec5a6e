package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import com.zenvavio.kamusku.module.history.database.HistoryDatabase
import database.KamusDatabase
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The host's part of the start (start.sh, StartTest): Robolectric has made the manifest's Application; this launches
 * the manifest's launcher activity as Android does, keeps the activity stack (a started activity goes on top, a
 * finished one hands its result back to the one below, a singleTop one on top gets a new intent) and acts as a user
 * would: type, tap, drawer, menu, back, and text shared from another app.
 */
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)
    private val stack = ArrayList<Entry>()
    val top: Activity get() = stack.last().controller.get()
    val closed get() = stack.isEmpty()

    /** The activities started so far, by class name. */
    val started = ArrayList<String>()

    /** Intents that the app sent to other apps (a store page...), not yet shown by [screen]. */
    private val outside = ArrayList<String>()

    /** The app's request for another app's result (the speech recognizer's), not yet answered. */
    private var asked: Intent? = null

    /** Starts the app as the launcher does, or with another app's [intent]. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): AppHost {
        start(intent, -1)
        settle()
        return this
    }

    /** Starts the activity that the manifest gives for [intent]; one of another app is only noted. */
    private fun start(intent: Intent, requestCode: Int) {
        val info = intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
        // a chooser is shown as the intent that the user chooses an app for (with the text shared)
        if (info?.packageName != app.packageName) return run {
            outside += (intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent).toUri(0)
            if (requestCode >= 0) asked = intent
        }
        intent.setClassName(info.packageName, info.name)
        val current = stack.lastOrNull { !it.controller.get().isFinishing }?.controller
        // a singleTop activity already on top gets the intent as a new one
        if (current?.get()?.javaClass?.name == info.name &&
            (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)) {
            current!!.newIntent(intent)
            return
        }
        val below = stack.lastOrNull()?.controller?.pause()
        started += info.name.substringAfterLast('.')
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        stack += Entry(Robolectric.buildActivity(type, intent).setup(), intent, requestCode)
        below?.stop()
    }

    private fun finish(done: Entry) {
        if (done === stack.last()) {
            done.controller.pause()
            stack.getOrNull(stack.size - 2)?.controller?.let { below ->
                below.restart()
                val result = shadowOf(done.controller.get())
                if (done.requestCode >= 0) shadowOf(below.get()).receiveResult(done.intent, result.resultCode, result.resultIntent)
                below.resume()
            }
            done.controller.stop()
        }
        stack.remove(done)
        done.controller.destroy()
    }

    /** Runs the main looper until the app rests: started activities shown, finished ones gone, background work done. */
    fun settle() {
        val end = System.currentTimeMillis() + 60_000
        var quietSince = System.currentTimeMillis()
        while (stack.isNotEmpty() && System.currentTimeMillis() < end) {
            // the app's clock goes on as the real one does: animations and delayed messages run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (stack.isNotEmpty()) frame()
            val next = shadowOf(top).nextStartedActivityForResult
            when {
                next != null -> start(next.intent, next.requestCode)
                stack.any { it.controller.get().isFinishing } -> finish(stack.last { it.controller.get().isFinishing })
                // background work running, or its answer posted to the main thread and not yet run
                busy() || !shadowOf(Looper.getMainLooper()).isIdle -> {}
                System.currentTimeMillis() - quietSince > 300 -> return
                else -> { Thread.sleep(10); continue }
            }
            quietSince = System.currentTimeMillis()
            Thread.sleep(10)
        }
    }

    /** The drawer slides while the app's clock goes on: settle waits until it rests. */
    private val drawerMoving = object : DrawerLayout.SimpleDrawerListener() {
        var moving = false
        override fun onDrawerStateChanged(newState: Int) { moving = newState != DrawerLayout.STATE_IDLE }
    }

    /**
     * The app's background work: a coroutine worker, a Room query or an OkHttp call running, or a coroutine delay
     * pending; or the drawer sliding.
     */
    private fun busy() = drawerMoving.moving || Thread.getAllStackTraces().keys.any {
        it.name == "kotlinx.coroutines.DefaultExecutor" || (it.state == Thread.State.RUNNABLE &&
            listOf("DefaultDispatcher-worker", "arch_disk_io", "OkHttp").any { name -> it.name.startsWith(name) })
    }

    /** The shown views: those of a dialog on top first, then the top activity's. */
    private fun views() = (listOfNotNull(dialog()) + top.window)
        .asSequence().flatMap { views(it.decorView) }

    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun idName(id: Int) = if (id > 0xffffff) runCatching { app.resources.getResourceEntryName(id) }.getOrNull() else null

    /** A view's name: its id, else its description, else (one to tap) the id of its nearest container that has one. */
    private fun name(view: View): String? = idName(view.id) ?: view.contentDescription?.toString()
        ?: generateSequence(view.parent as? View) { it.parent as? View }.takeIf { view.isClickable }?.firstNotNullOfOrNull { idName(it.id) }

    private fun Menu.item(name: String) = (0 until size()).map { getItem(it) }
        .firstOrNull { it.isVisible && (it.title.toString().equals(name, true) || idName(it.itemId) == name) }

    private var toastsSeen = 0

    /**
     * The shown texts of the top screen: the intents sent to other apps and the latest toast since the last look, then
     * the texts of views (a field in brackets, what can be tapped without a text by its id or description in angle
     * brackets, the shown toolbars' menu titles in parentheses).
     */
    fun screen(): List<String> {
        val news = outside.map { "to another app: $it" } +
            listOfNotNull(ShadowToast.getTextOfLatestToast()?.takeIf { ShadowToast.shownToastCount() > toastsSeen }?.let { "toast: $it" })
        outside.clear()
        toastsSeen = ShadowToast.shownToastCount()
        return news + views().flatMap { view ->
        when {
            view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            view is Toolbar -> (0 until view.menu.size()).map { view.menu.getItem(it) }.filter { it.isVisible }.map { "(${it.title})" }
            view.isClickable && view !is ViewGroup -> listOfNotNull(name(view)?.let { "<$it>" })
            else -> emptyList()
        }
    }.toList()
    }

    /**
     * One step as a user: type:TEXT, tap:TEXT-or-id, drawer:TITLE-or-id, menu:TITLE-or-id, back, share:TEXT (from another
     * app), allow (what the app asked permission for), say:TEXT (to the speech recognizer that the app started).
     */
    fun act(step: String) {
        val arg = step.substringAfter(':')
        when (step.substringBefore(':')) {
            "share" -> launch(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, arg))
            "type" -> views().filterIsInstance<EditText>().let { fields ->
                // a dialog's field, else the focused one, else the first
                fields.firstOrNull { it.rootView === dialog()?.decorView } ?: fields.firstOrNull { it.isFocused } ?: fields.first()
            }.setText(arg)
            "tap" -> {
                // the view whose text or name is arg (one to tap first), else one whose text begins with it as a word (a row)
                fun text(v: View) = if (v is TextView && v !is EditText) v.text.toString() else null
                var view: View = views().filter { text(it) == arg || name(it) == arg }.sortedBy { !it.isClickable }.firstOrNull()
                    ?: views().firstOrNull { text(it)?.startsWith("$arg ") == true } ?: return act("menu:$arg")
                while (!view.isClickable && view.parent is View && view.parent !is AdapterView<*>) view = view.parent as View
                val list = view.parent as? AdapterView<*>
                // a list's row (a dialog's choices) is tapped through its list
                if (list == null) view.performClick() else list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
            }
            "drawer" -> {
                val drawer = views().filterIsInstance<DrawerLayout>().firstOrNull() ?: throw IllegalArgumentException("no drawer here")
                drawer.openDrawer(GravityCompat.START, false)
                settle()
                drawer.removeDrawerListener(drawerMoving)
                drawer.addDrawerListener(drawerMoving)
                val menu = views().filterIsInstance<NavigationView>().first().menu
                menu.performIdentifierAction(requireNotNull(menu.item(arg)) { "no drawer item $arg" }.itemId, 0)
            }
            "menu" -> {
                val menu = views().filterIsInstance<Toolbar>().map { it.menu }.firstOrNull { it.item(arg) != null }
                    ?: throw IllegalArgumentException("nothing named \"$arg\" on this screen")
                menu.performIdentifierAction(menu.item(arg)!!.itemId, 0)
            }
            "back" -> {
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            // the system's permission dialog: the user allows what the app asked for
            "allow" -> shadowOf(top).lastRequestedPermission?.let {
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                top.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
            }
            // the speech recognizer hears TEXT and hands it back to the app that asked
            "say" -> shadowOf(top).receiveResult(requireNotNull(asked) { "no recognizer listens" }, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(arg))).also { asked = null }
            else -> throw IllegalArgumentException("unknown step $step")
        }
        settle()
    }

    /** Draws the top screen, as the display does each frame: what moves while drawn (the drawer sliding) moves on. */
    private fun frame(): Bitmap {
        val view = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).also { view.draw(it) }
        dialog()?.decorView?.let {
            val at = IntArray(2).also(it::getLocationOnScreen)
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            it.draw(canvas)
        }
        return bitmap
    }

    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window

    /** Writes the top screen (and a dialog on it) as a PNG file: Robolectric's native graphics draw it. */
    fun png(file: File): Boolean = runCatching {
        file.parentFile?.mkdirs()
        file.outputStream().use { frame().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.isSuccess
}

/**
 * What a new process has and Robolectric leaves out: it gives each test a new Application but keeps the classes'
 * statics (the databases and the event bus that an earlier test's app held), and it makes none of the manifest's
 * content providers.
 */
fun newProcess() {
    KamusDatabase.setInstance(null)
    for ((type, name) in listOf(HistoryDatabase::class.java to "instance", BookmarkDatabase::class.java to "instance",
        EventBus::class.java to "defaultInstance")) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
}
