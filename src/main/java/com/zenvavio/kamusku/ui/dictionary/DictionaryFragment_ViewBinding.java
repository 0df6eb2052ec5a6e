/*
 * Connects the controls of a dictionary fragment's layout to the fragment's action methods. The
 * constructor finds seven buttons and one list by id in the source view. Each button gets a
 * debounced click listener that calls one no-argument method. The list gets an item-click listener
 * that passes the tapped position. unbind reverses all eight hookups and nulls the fields, and
 * must be called exactly once after the constructor.
 */
package com.zenvavio.kamusku.ui.dictionary;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public final class DictionaryFragment_ViewBinding implements Unbinder {
    private DictionaryFragment target;

    /**
     * Each view field keeps its found view only so that unbind can remove that view's listener;
     * unbind nulls all of them.
     */
    private View translateView;

    private View clearView;

    private View speakInputView;

    private View speakTranslationView;

    private View copyView;

    private View shareView;

    private View speechToTextView;

    private View searchResultListView;

    public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, naming the method in its
        // message. A layout without this button therefore fails when binding, not on the first
        // click.
        view = Utils.findRequiredView(source, R.id.translateImageButton, "method 'translateOnline'");
        translateView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs on the main
        // thread, so a quick double tap calls translateOnline only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.translateOnline();
            }
        });
        view = Utils.findRequiredView(source, R.id.clearImageButton, "method 'clearText'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearText();
            }
        });
        view = Utils.findRequiredView(source, R.id.speakImageButton, "method 'speakInput'");
        speakInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.speakInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.speakTranslationImageButton, "method 'speakTranslation'");
        speakTranslationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.speakTranslation();
            }
        });
        view = Utils.findRequiredView(source, R.id.copyImageButton, "method 'copyTranslate'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyTranslate();
            }
        });
        view = Utils.findRequiredView(source, R.id.shareImageButton, "method 'shareTranslate'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareTranslate();
            }
        });
        view = Utils.findRequiredView(source, R.id.speechToTextImageButton, "method 'speechToText'");
        speechToTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.speechToText();
            }
        });
        view = Utils.findRequiredView(source, R.id.searchResultListView, "method 'selectTranslate'");
        searchResultListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.selectTranslate(position);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call lands here because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        translateView.setOnClickListener(null);
        translateView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        speakInputView.setOnClickListener(null);
        speakInputView = null;
        speakTranslationView.setOnClickListener(null);
        speakTranslationView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        speechToTextView.setOnClickListener(null);
        speechToTextView = null;
        ((AdapterView<?>) searchResultListView).setOnItemClickListener(null);
        searchResultListView = null;
    }
}
