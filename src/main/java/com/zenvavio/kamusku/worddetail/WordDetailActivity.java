/*
 * Shows one word's detail screen as a growing list. onCreate takes the word, translation mode and
 * source from the intent extras, or from the "word" and "mode" query parameters of the intent's
 * data URI, and passes them to the injected presenter. The presenter reports back through the view
 * callbacks, and most of them append one item to the adapter, so rows appear in the order results
 * are reported. The presenter is attached before loading and detached in onDestroy. Bookmark state
 * lives in one flag that the options menu reads each time it is rebuilt.
 */
package com.zenvavio.kamusku.worddetail;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.di.ActivityComponent;
import com.zenvavio.kamusku.di.ActivityModule;
import com.zenvavio.kamusku.model.SearchResultItem;
import com.zenvavio.kamusku.model.TranslationMode;
import com.zenvavio.kamusku.retrofit.model.Article;
import com.zenvavio.kamusku.utils.ActivityUtils;

import java.util.List;

import javax.inject.Inject;

public class WordDetailActivity extends AppCompatActivity implements WordDetailContract.WordDetailView {

  /**
   * Set from the "word" extra or the link query; it can still be null or blank when handed to the
   * presenter if neither source supplies it.
   */
  protected String searchWord;
  /**
   * Null when neither the extras nor a link provide a mode.
   */
  protected TranslationMode searchingMode;
  WordDetailAdapter adapter;
  @BindView(R.id.toolbar_detail) Toolbar toolbar;
  @BindView(R.id.recyclerview_word_detail) RecyclerView detailRecyclerView;
  @Inject WordDetailContract.WordDetailPresenter presenter;

  private ActivityComponent component;
  /**
   * Read by onCreateOptionsMenu to choose the bookmark icon; only markBookmarked and
   * unmarkBookmarked change it, and each of them forces the menu to be rebuilt.
   */
  private boolean bookmarked = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_word_detail);
    // Binding must happen before toolbar and detailRecyclerView are used further down, or they are
    // still null.
    ButterKnife.bind(this);
    // Builds an activity-level component from the application component; inject then fills the
    // presenter field, so attachView can only follow it.
    component = ActivityUtils.getApp(this).getComponent().plus(new ActivityModule(this));
    component.inject(this);
    // Attached before loadWord so that callbacks made during loading have a view to reach.
    presenter.attachView(this);

    // The adapter must exist before loadWord, because the show callbacks add their items to it.
    adapter = new WordDetailAdapter(this);
    detailRecyclerView.setAdapter(adapter);
    detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    Bundle extras = getIntent().getExtras();
    // getString with a default also returns "" when the key holds null, so source is never null.
    String source = "";
    if (extras != null) {
      searchWord = extras.getString("word");
      // A missing extra gives null here, and the cast accepts null.
      searchingMode = (TranslationMode) extras.getSerializable("searching_mode");
      source = extras.getString("source", "");
    }

    // Fall back to the query of the opening link when no word was passed as an extra
    if (searchWord == null || searchWord.trim().equals("")) {
      // For a link such as ?word=X&mode=Y this yields searchWord "X" and the mode that
      // getTranslationMode maps "Y" to; a link without a "word" parameter leaves searchWord null.
      Uri uri = getIntent().getData();
      Log.d("WordDetailActivity", "Data uri " + uri);
      if (uri != null) {
        Log.d("WordDetailActivity", "Query word " + uri.getQueryParameter("word"));
        searchWord = uri.getQueryParameter("word");
        searchingMode = TranslationMode.getTranslationMode(uri.getQueryParameter("mode"));
      }
    }

    // Clears the activity title, so the toolbar installed below shows no label.
    setTitle("");
    presenter.loadWord(searchWord, searchingMode, source);
    ActivityUtils.setup(this);

    // While this screen is showing, the volume keys adjust the media stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    setSupportActionBar(toolbar);
    // getSupportActionBar only returns the toolbar after setSupportActionBar, so this call must
    // come last.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override public void showWord(SearchResultItem searchResult) {
    adapter.addItem(new WordDetailItem.WordDetail(searchResult));
  }

  @Override public void showRelatedWords(List<SearchResultItem> searchResults) {
    adapter.addItem(new WordDetailItem.RelatedWordsItem(searchResults));
  }

  @Override public void showSuggestion(SearchResultItem searchResult) {
    adapter.addItem(new WordDetailItem.SuggestionItem(searchResult));
  }

  @Override public void showLoading() {
    adapter.addItem(new WordDetailItem.LoadingItem());
  }

  @Override public void hideLoading() {

  }

  @Override public void showError() {

  }

  @Override public void showEmpty() {
    adapter.addItem(new WordDetailItem.EmptyItem());
  }

  @Override public void close() {
    finish();
  }

  @Override public void showNotAvailable() {
    Toast.makeText(this, "Definisi " + searchWord + " belum tersedia", Toast.LENGTH_SHORT)
        .show();
  }

  @Override public void showArticles(List<Article> articles) {
    adapter.addItem(new WordDetailItem.ArticlesItem(articles));
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        overridePendingTransition(R.anim.scale_in, R.anim.slide_out);
      }
      return true;
    }
    // The toast is shown after copyWord returns, whatever the presenter did.
    if (item.getItemId() == R.id.copy_menu) {
      presenter.copyWord();
      Toast.makeText(this, "Word has been copied", Toast.LENGTH_SHORT).show();
      return true;
    }

    if (item.getItemId() == R.id.speak_word_menu) {
      presenter.speakWord();
      return true;
    }

    // The icon does not change here; it changes only when the presenter calls markBookmarked or
    // unmarkBookmarked.
    if (item.getItemId() == R.id.bookmark_menu) {
      presenter.bookmarkWord();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      overridePendingTransition(R.anim.scale_in, R.anim.slide_out);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_word_detail, menu);
    // Unless the flag is set, the icon declared in the menu resource stays.
    MenuItem menuItem = menu.findItem(R.id.bookmark_menu);
    if (bookmarked) {
      menuItem.setIcon(R.drawable.ic_action_bookmarked);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void markBookmarked() {
    bookmarked = true;
    // Invalidating makes the framework call onCreateOptionsMenu again, so the icon follows the new
    // flag.
    supportInvalidateOptionsMenu();
  }

  @Override public void unmarkBookmarked() {
    bookmarked = false;
    supportInvalidateOptionsMenu();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the attachView call in onCreate.
    presenter.detachView();
  }
}
