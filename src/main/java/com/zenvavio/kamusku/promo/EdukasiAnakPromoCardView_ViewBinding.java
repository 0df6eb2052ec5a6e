/*
 * Wires the Edukasi card's two buttons to its directToYoutube and closeCard methods, and unbind
 * detaches both handlers. Each view is looked up in source by id with findRequiredView, which
 * throws when the id is absent and uses the description string in its message. The handlers are
 * DebouncingOnClickListener instances, which drop rapid repeat clicks.
 */
package com.zenvavio.kamusku.promo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

public class EdukasiAnakPromoCardView_ViewBinding implements Unbinder {

  /**
   * Also serves as the bound flag; a null value means unbind has already run.
   */
  private EdukasiAnakPromoCardView target;

  private View visitYoutubeView;

  private View closeView;

  public EdukasiAnakPromoCardView_ViewBinding(final EdukasiAnakPromoCardView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_visit_youtube, "method 'directToYoutube'");
    visitYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.directToYoutube();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'closeCard'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCard();
      }
    });
  }

  @Override
  public void unbind() {
    // Binding can be cleared only once; a second unbind call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    visitYoutubeView.setOnClickListener(null);
    visitYoutubeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
