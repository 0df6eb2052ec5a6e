/*
 * Shows the search history for one translation mode as a list, or a no-history message when it is
 * empty, and opens the detail screen for a tapped entry. It reuses the bookmark layout and its
 * view ids. newInstance stores the mode in a Bundle, and onCreateView reads it back, builds the
 * HistoryRepository and wires item clicks. Each call to d runs loadHistory, whose query ends in
 * showHistory or handleError. The histories field is replaced by showHistory and indexed by the
 * click listener, so row positions match the adapter's list.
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
import com.zenvavio.kamusku.repository.HistoryRepository;
import com.zenvavio.kamusku.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class HistoryListFragment extends Fragment {

    @BindView(R.id.listview_bookmark)
    ListView historyListView;

    @BindView(R.id.textview_no_bookmark)
    TextView noHistoryTextView;


    /**
     * Starts as an empty list and is replaced by each loaded result list.
     */
    private List<SearchResultItem> histories;
    private HistoryRepository historyRepository;
    private TranslationMode searchingMode;

    /**
     * The mode goes into the Bundle under "searching_mode", the key onCreateView reads and the
     * click listener forwards.
     */
    public static HistoryListFragment newInstance(TranslationMode searchingMode){
        HistoryListFragment bookmarkListFragment = new HistoryListFragment();
        Bundle b = new Bundle();
        b.putSerializable("searching_mode", searchingMode);
        bookmarkListFragment.g(b);

        return  bookmarkListFragment;
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        histories = new ArrayList<SearchResultItem>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        ButterKnife.bind(this, rootView);

        historyListView = (ListView) rootView.findViewById(R.id.listview_bookmark);
        searchingMode = (TranslationMode) j().getSerializable(
                "searching_mode");
        historyRepository = new HistoryRepository(n());

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // Unlike the bookmark list, the extras also carry "source" set to "HISTORY", next
                // to the tapped row's word, result and the current mode.
                Intent ir = new Intent(n(), ActivityNavigator.detailActivityClass);
                Bundle b = new Bundle();
                b.putString("word", histories.get(position).getWord());
                b.putString("result", histories.get(position).getResult());
                b.putString("source", "HISTORY");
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
     * Builds a new SearchResultAdapter over the current histories list on each call.
     */
    private void updateAdapter() {
        SearchResultAdapter adapter = new SearchResultAdapter(n(), histories);
        historyListView.setAdapter(adapter);
    }

    @Override
    public void d() {
        super.d();
        Log.d("kamusku", "ONSTART bookmarklistfragment");
        loadHistory();

    }

    /**
     * subscribeOn moves the history query to the scheduler given by b.b.i.a_2.c(), and toList
     * collects every emitted item into one list. The final call receives showHistory for that list
     * and handleError for a failure. historyRepository is only assigned in onCreateView, so this
     * must not run before it.
     */
    public void loadHistory() {
        historyRepository.getHistories(searchingMode)
                .subscribeOn(b.b.i.a_2.c())
                .toList()
                .a(b.b.a.b.a_2.a())
                .a(this::showHistory, HistoryListFragment::handleError);

    }

    /**
     * The adapter is swapped before visibility is set: zero entries hide the list and show the
     * no-history text, while any other size shows the list and hides the text.
     */
    private void showHistory(List histories) throws Exception {
        this.histories = histories;
        updateAdapter();

        if (histories.size() == 0) {
            historyListView.setVisibility(View.GONE);
            noHistoryTextView.setVisibility(View.VISIBLE);
        } else {
            historyListView.setVisibility(View.VISIBLE);
            noHistoryTextView.setVisibility(View.GONE);
        }

    }


    // Loading errors are logged; the list keeps what it showed.
    private static void handleError(Throwable t) throws Exception {
        Log.e("kamusku", "loading history failed", t);
    }
}
