/*
 * Renders the related words item of the word detail list as one tappable row per word. On each
 * bind, the holder is injected through the shared ViewAttacher, attaches itself to its presenter,
 * and rebuilds the rows. A tapped word goes to the presenter, which can call openWord to open
 * another detail screen; onViewRecycled detaches the holder.
 */
package com.zenvavio.kamusku.worddetail.relatedwords;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.di.ViewAttacher;
import com.zenvavio.kamusku.model.SearchResultItem;
import com.zenvavio.kamusku.worddetail.WordDetailActivity;
import com.zenvavio.kamusku.worddetail.WordDetailAdapter;
import com.zenvavio.kamusku.worddetail.WordDetailItem;

import javax.inject.Inject;

public class RelatedWordsViewHolder
    extends WordDetailAdapter.BaseViewHolder<WordDetailItem.RelatedWordsItem>
    implements RelatedWordsContract.RelatedWordsView {

  @Inject RelatedWordsContract.RelatedWordsPresenter presenter;
  @BindView(R.id.viewgroup_related_words) LinearLayout relatedWordsViewGroup;

  private Context context;
  private ViewAttacher component;

  public RelatedWordsViewHolder(Context context, ViewAttacher component, ViewGroup parent) {
    super(LayoutInflater.from(context).inflate(R.layout.viewholder_related_words, parent, false));
    this.context = context;
    ButterKnife.bind(this, itemView);
    this.component = component;
  }

  @Override public void bind(WordDetailItem.RelatedWordsItem relatedWordsItem) {
    // The presenter field is only injected here, so it is null before the first bind; attachView
    // is undone in onViewRecycled.
    component.inject(this);
    presenter.attachView(this);
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    // A recycled holder may still show an earlier item's rows.
    relatedWordsViewGroup.removeAllViews();
    // With three related words, three rows are added in list order; an empty list leaves the
    // container empty but keeps the holder visible.
    for (final SearchResultItem searchResult : relatedWordsItem.getRelatedWords()) {
      View wordView =
          layoutInflater.inflate(R.layout.item_related_word, relatedWordsViewGroup, false);
      TextView titleView = (TextView) wordView.findViewById(R.id.textview_word_entry);
      titleView.setText(searchResult.getEntry());
      wordView.setClickable(true);
      // The tap listener sits on the title text and captures this iteration's word.
      titleView.setOnClickListener(view -> {
        onWordClick(searchResult, view);
      });

      // A single LayoutParams instance serves every row: full width, with the height of its
      // content.
      relatedWordsViewGroup.addView(wordView, params);
    }
  }

  private void onWordClick(SearchResultItem searchResult, View view) {
    presenter.onWordSelected(searchResult);
  }

  @Override public void onViewRecycled() {
    presenter.detachView();
  }

  /**
   * Starts a new detail screen whose onCreate reads these two extras; no "source" extra is put, so
   * that screen passes "" as its source.
   */
  @Override public void openWord(SearchResultItem searchResult) {
    Intent intent = new Intent(context, WordDetailActivity.class);
    intent.putExtra("word", searchResult.getWord());
    intent.putExtra("searching_mode", searchResult.getTranslationMode());
    context.startActivity(intent);
  }
}
