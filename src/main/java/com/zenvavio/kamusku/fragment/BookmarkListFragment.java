/*
 * Shows the saved bookmarks for one translation mode as a list, or a no-bookmark message when
 * there are none, and opens the detail screen for a tapped entry. newInstance stores the mode in a
 * Bundle, and onCreateView reads it back, builds the BookmarkRepository and wires item clicks.
 * Each call to d then runs loadBookmarks, whose repository query ends in showBookmarks or
 * handleError. The bookmarks field is shared: showBookmarks replaces it and the click listener
 * indexes into it, so row positions line up with the list the adapter was built from.
 */
package com.zenvavio.kamusku.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.adapter.SearchResultAdapter;
import com.zenvavio.kamusku.model.SearchResultItem;
import com.zenvavio.kamusku.model.TranslationMode;
import com.zenvavio.kamusku.repository.BookmarkRepository;
import com.zenvavio.kamusku.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class BookmarkListFragment extends Fragment {

    @BindView(R.id.listview_bookmark)
    ListView bookmarkListView;

    @BindView(R.id.textview_no_bookmark)
    TextView noBookmarkTextView;

    /**
     * Starts as an empty list with room for 100 entries, which is a capacity and not a limit, and
     * is replaced by each loaded result list.
     */
    private List<SearchResultItem> bookmarks;
    private BookmarkRepository bookmarkRepository;
    private TranslationMode searchingMode;


    /**
     * The mode is stored as a Serializable under "searching_mode", the key onCreateView reads back
     * and the click listener forwards to the detail screen.
     */
    public static BookmarkListFragment newInstance(TranslationMode searchingMode) {
        BookmarkListFragment bookmarkListFragment = new BookmarkListFragment();
        Bundle b = new Bundle();
        b.putSerializable("searching_mode", searchingMode);
        bookmarkListFragment.g(b);

        return bookmarkListFragment;
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        bookmarks = new ArrayList<SearchResultItem>(100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        ButterKnife.bind(this, rootView);
        bookmarkListView = (ListView) rootView.findViewById(R.id.listview_bookmark);
        searchingMode = (TranslationMode) j().getSerializable(
                "searching_mode");
        bookmarkRepository = new BookmarkRepository(n());

        bookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // Packs the tapped row's word and result plus the current mode as extras; position
                // indexes the bookmarks field, which holds the list the adapter shows.
                Intent ir = new Intent(n(), ActivityNavigator.detailActivityClass);
                Bundle b = new Bundle();
                b.putString("word", bookmarks.get(position).getWord());
                b.putString("result", bookmarks.get(position).getResult());
                b.putSerializable("searching_mode", searchingMode);
                ir.putExtras(b);
                startActivityForResult(ir, 123);

                // The slide-in and scale-out animations are applied only on API level 14
                // (ICE_CREAM_SANDWICH) or newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    n().overridePendingTransition(R.anim.slide_in,
                            R.anim.scale_out);
                }
            }

        });

        return rootView;
    }



    /**
     * A new SearchResultAdapter is built over the current bookmarks list on each call rather than
     * updating the previous one.
     */
    private void updateAdapter() {
        SearchResultAdapter adapter = new SearchResultAdapter(n(), bookmarks);
        bookmarkListView.setAdapter(adapter);
    }

    @Override
    public void d() {
        super.d();
        Log.d("kamusku", "ONSTART bookmarklistfragment");
        loadBookmarks();

    }

    /**
     * subscribeOn moves the repository query to the scheduler given by b.b.i.a_2.c(), and toList
     * gathers every emitted item into one list. The final call receives showBookmarks for that
     * list and handleError for a failure. bookmarkRepository and searchingMode are only set in
     * onCreateView, so calling this before it has run hits a null repository.
     */
    public void loadBookmarks() {
        bookmarkRepository.getBookmarks(searchingMode)
                .subscribeOn(b.b.i.a_2.c())
                .toList()
                .a(b.b.a.b.a_2.a())
                .a(this::showBookmarks, BookmarkListFragment::handleError);

    }

    /**
     * The adapter is swapped first, then visibility follows the size: an empty result hides the
     * list and shows the no-bookmark text, while three bookmarks give a visible list and hidden
     * text.
     */
    private void showBookmarks(List bookmarks) throws Exception {
        this.bookmarks = bookmarks;
        updateAdapter();
        if (bookmarks.size() == 0) {
            bookmarkListView.setVisibility(View.GONE);
            noBookmarkTextView.setVisibility(View.VISIBLE);
        } else {
            bookmarkListView.setVisibility(View.VISIBLE);
            noBookmarkTextView.setVisibility(View.GONE);
        }
    }


    // Loading errors are logged; the list keeps what it showed.
    private static void handleError(Throwable t) throws Exception {
        Log.e("kamusku", "loading bookmarks failed", t);
    }
}
