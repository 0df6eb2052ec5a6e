package items

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A row of the word-detail, bookmark and history lists (shown by adapter.BookmarkAdapter): its layout, the view
 * binding made from that layout and how the row is bound.
 */
abstract class BaseItem {
    abstract fun getLayoutId(): Int

    abstract fun createViewBinding(view: View): ViewBinding

    abstract fun bind(viewBinding: ViewBinding, position: Int)
}
