/*
 * Puts the platform Topics API behind an abstract class that returns Guava futures. create returns
 * a provider only when TopicsManager.obtain finds a manager. The private subclass turns the
 * suspending getTopics call into a ListenableFuture by running it in an async coroutine.
 */
package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsProvider {
  companion object {
    // Returns null when no topics manager is available on this device.
    @JvmStatic
    fun create(context: Context): TopicsProvider? {
      return TopicsManager.obtain(context)?.let { manager ->
        PlatformTopicsProvider(manager)
      }
    }
  }

  abstract fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

  private class PlatformTopicsProvider(
    private val topicsManager: TopicsManager
  ) : TopicsProvider() {
    // Each call starts a new coroutine scope. Cancelling the returned future also cancels the
    // async job.
    override fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
      // Runs on the main dispatcher.
      return CoroutineScope(Dispatchers.Main).async { topicsManager.getTopics(request) }
        .asListenableFuture()
    }
  }
}
