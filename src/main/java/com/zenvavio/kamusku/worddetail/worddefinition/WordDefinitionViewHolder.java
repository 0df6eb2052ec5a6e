/*
 * Inflates the word-definition row layout, binds its RelativeLayout container, and acts as the
 * view side of a presenter pair. When a WordDetail is bound, the holder injects its presenter,
 * attaches itself as the presenter's view, and passes the detail on. The presenter calls back into
 * renderDefinitions with parsed items and a render mode. A fresh DefinitionParser then fills the
 * container with them.
 */
package com.zenvavio.kamusku.worddetail.worddefinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.di.WordDetailComponent;
import com.zenvavio.kamusku.model.RenderMode;
import com.zenvavio.kamusku.utils.definition.DefinitionParser;
import com.zenvavio.kamusku.utils.definition.item.DefinitionItem;
import com.zenvavio.kamusku.worddetail.BaseViewHolder;
import com.zenvavio.kamusku.worddetail.WordDetail;

import java.util.List;

import javax.inject.Inject;

public class WordDefinitionViewHolder extends BaseViewHolder<WordDetail>
    implements WordDefinitionContract.View {

  @Inject
  WordDefinitionContract.Presenter presenter;

  @BindView(R.id.viewgroup_translation_detail)
  RelativeLayout definitionViewGroup;

  private Context context;
  private WordDetailComponent attacher;

  public WordDefinitionViewHolder(Context context, WordDetailComponent attacher, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the inflated view is
    // returned rather than added to it.
    super(LayoutInflater.from(context).inflate(R.layout.viewholder_word_def, parent, false));
    // Runs after super so itemView exists, and fills definitionViewGroup before anything renders
    // into it.
    ButterKnife.bind(this, itemView);
    this.context = context;
    this.attacher = attacher;
  }

  @Override public void bindWordDetail(WordDetail wordDetail) {
    // The presenter is injected here, so this must run before it is used
    attacher.inject(this);
    presenter.attachView(this);
    presenter.setWordDetail(wordDetail);
  }

  @Override public void detach() {
    // Relies on an earlier bindWordDetail, because presenter is only assigned by the injection
    // made there.
    presenter.detachView();
  }

  @Override public void renderDefinitions(List<DefinitionItem> definitionItems, RenderMode renderMode) {
    // A new parser is built on every render, so each call uses the render mode passed in with it.
    DefinitionParser parser = new DefinitionParser(context, renderMode);
    parser.populate(definitionViewGroup, definitionItems);
  }
}
