/*
 * Wires the two buttons of an EzaAdiPromoCardView to its click methods and later removes that
 * wiring. The constructor finds each required button by id and keeps it in a field. It then sets a
 * debouncing listener that calls directToYoutube or closeCard on the target. unbind removes both
 * listeners and clears every reference.
 */
package com.zenvavio.kamusku.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class EzaAdiPromoCardView_ViewBinding<T extends EzaAdiPromoCardView> implements Unbinder {
  protected T target;

  private View visitYoutubeButton;

  private View closeButton;

  public EzaAdiPromoCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_visit_youtube, "method 'directToYoutube'");
    visitYoutubeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.directToYoutube();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'closeCard'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeCard();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before reaching the button
    // fields, which would then be null as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    visitYoutubeButton.setOnClickListener(null);
    visitYoutubeButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
