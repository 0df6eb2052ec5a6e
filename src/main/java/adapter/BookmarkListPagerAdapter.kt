/*
 * Gives the bookmark screen's ViewPager2 one BookmarkFragment per dictionary direction, creating
 * each page's fragment from its position when the pager asks for it.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import bookmark.BookmarkFragment
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * The bookmark screen's two tabs: English→Indonesian, then Indonesian→English.
 */
class BookmarkListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must match the positions createFragment maps: 0 gives EnId and 1 gives IdEn.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        BookmarkFragment.newInstance(if (position == 0) DictionaryType.EnId else DictionaryType.IdEn)
}
