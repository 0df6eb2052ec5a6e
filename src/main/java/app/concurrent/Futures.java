/*
 * Delivers a future's outcome to a callback. addCallback registers a runner as the future's
 * listener on the given executor. When the runner fires, it reads the finished result through
 * getDone and routes it to either onSuccess or onFailure.
 */
package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

public abstract class Futures extends FutureSupport {

    private static final class CallbackRunner implements Runnable {
        final FutureCallback callback;
        final Future future;

        CallbackRunner(Future future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        public void run() {
            Future uninterruptibles = this.future;
            Object value;
            try {
                value = Futures.getDone(uninterruptibles);
            } catch (ExecutionException e) {
                this.callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error th) {
                this.callback.onFailure(th);
                return;
            }
            // This call sits outside the try, so an exception thrown by onSuccess itself is not
            // reported back to the same callback as a failure.
            this.callback.onSuccess(value);
        }

        public String toString() {
            return MoreObjects.toStringHelper(this).addValue(this.callback).toString();
        }
    }

    public static void addCallback(final ListenableFuture future, final FutureCallback futureCallback, Executor executor) {
        Preconditions.checkNotNull(futureCallback);
        future.addListener(new CallbackRunner(future, futureCallback), executor);
    }

    public static Object getDone(Future future) throws ExecutionException {
        // Reading is only allowed once the future reports done; an unfinished future fails here
        // with IllegalStateException.
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return FutureResults.awaitResult(future);
    }
}
