/*
 * Holds a shared companion whose getHistoryComponent rejects a null fragment and casts it to
 * HistoryFragment, returning it as a HistoryItemListener; any other fragment type raises
 * ClassCastException.
 */
package app.dictionary.history;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract  class FragmentEntryPoints {
   public static final CompanionObject Companion = new CompanionObject((DefaultConstructorMarker)null);

   public static final class CompanionObject {
      private CompanionObject() {
         super();
      }

      public final HistoryItemListener getHistoryComponent(Fragment fragment) {
         Intrinsics.checkNotNullParameter(fragment, "fragment");
         return (HistoryFragment)fragment;
      }

      /**
       * Only delegates to the private constructor.
       */
      public CompanionObject(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
