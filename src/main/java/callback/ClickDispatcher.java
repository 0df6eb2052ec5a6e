package callback;

import android.view.View;

/**
 * The click listener a data-binding class hands to its views: it passes each click on to the
 * binding with the id of the expression, so one binding method serves all of its views.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public interface ClickCallbackListener {
        void onClick(int sourceId, View view);
    }

    private final ClickCallbackListener listener;
    private final int sourceId;

    public ClickDispatcher(ClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
