/*
 * Renders the articles item of the word detail list as one inflated row per article inside a
 * LinearLayout. On each bind, the holder is injected through the shared ViewAttacher and attached
 * to its presenter, and then the rows are rebuilt. A tap on a row goes to the presenter, and
 * onViewRecycled detaches the holder again.
 */
package com.zenvavio.kamusku.worddetail.relatedarticles;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.di.ViewAttacher;
import com.zenvavio.kamusku.retrofit.model.Article;
import com.zenvavio.kamusku.utils.HtmlUtils;
import com.zenvavio.kamusku.worddetail.WordDetailAdapter;
import com.zenvavio.kamusku.worddetail.WordDetailItem;

import java.util.List;

import javax.inject.Inject;

public class RelatedArticlesViewHolder
    extends WordDetailAdapter.BaseViewHolder<WordDetailItem.ArticlesItem>
    implements RelatedArticlesContract.RelatedArticlesView {

  /**
   * Filled in bind rather than in the constructor, so it is null until the first bind.
   */
  @Inject RelatedArticlesContract.RelatedArticlesPresenter presenter;
  @BindView(R.id.viewgroup_article_list) LinearLayout articleListViewGroup;

  private Context context;
  private ViewAttacher component;

  public RelatedArticlesViewHolder(Context context, ViewAttacher component, ViewGroup parent) {
    super(LayoutInflater.from(context)
        .inflate(R.layout.viewholder_related_articles, parent, false));
    ButterKnife.bind(this, itemView);
    this.context = context;
    this.component = component;
  }

  @Override public void bind(WordDetailItem.ArticlesItem data) {
    // Injection and attachView repeat on every bind; each attach is paired with the detachView in
    // onViewRecycled.
    component.inject(this);
    presenter.attachView(this);
    List<Article> articles = data.getArticles();
    // A recycled holder may still show an earlier item's rows, or be hidden by an empty list.
    articleListViewGroup.removeAllViews();
    if (articles.size() > 0) {
      itemView.setVisibility(View.VISIBLE);
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      // With three articles, i runs from 0 to 2, and only the row at i == 2 loses its separator.
      for (int i = 0; i < articles.size(); i++) {
        final Article article = articles.get(i);
        View articleView = layoutInflater.inflate(R.layout.item_article, articleListViewGroup, false);
        TextView titleView = (TextView) articleView.findViewById(R.id.textview_article_title);
        titleView.setText(article.getTitle());
        TextView excerptTextView = (TextView) articleView.findViewById(R.id.textview_article_excerpt);
        // Paragraph tags are stripped first; Html.fromHtml then turns any remaining markup into
        // styled text.
        excerptTextView.setText(Html.fromHtml(HtmlUtils.stripTag(article.getExcerpt(), "p")));
        // The last article has no separator below it
        if (i == articles.size() - 1) {
          articleView.findViewById(R.id.view_separator).setVisibility(View.GONE);
        }

        // The listener captures this iteration's final article, so each row reports its own
        // article.
        articleView.setOnClickListener(view -> {
          onArticleClick(article, view);
        });

        articleListViewGroup.addView(articleView);
      }
    } else {
      itemView.setVisibility(View.GONE);
    }
  }

  private void onArticleClick(Article article, View view) {
    presenter.onArticleSelected(article);
  }

  @Override public void onViewRecycled() {
    presenter.detachView();
  }

}
