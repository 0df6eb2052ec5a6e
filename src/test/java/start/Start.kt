package start

import app.di.NetworkModule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StandInServer
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command's entry (start.sh): starts the stand-in server, points kamusku.server.url at it, then runs the app
 * under Robolectric ([StartRun]) with the user's steps.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StandInServer().start()
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        System.setProperty("kamusku.start.steps", args.joinToString("\n"))
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { println(if (it.exception is IllegalArgumentException) it.message else it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Launches the app, prints its screen (and writes it as a PNG), then takes each step and prints the screen again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun run() {
        newProcess()
        val host = AppHost().launch()
        val steps = System.getProperty("kamusku.start.steps").orEmpty().lines().filter { it.isNotBlank() }
        for ((i, step) in (listOf("") + steps).withIndex()) {
            if (step.isNotEmpty()) host.act(step)
            if (host.closed) return println("== $step: the app has closed")
            println("== ${if (step.isEmpty()) "start" else step}: ${host.top.javaClass.simpleName}")
            host.screen().forEach { println("  $it") }
            val png = File("target/start/screen-$i.png")
            if (host.png(png)) println("  -> ${png.path}")
        }
    }
}
