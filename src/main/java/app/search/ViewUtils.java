/*
 * Static view helpers for the language bar. Two methods change a language label by playing an out
 * animation and then an in animation, and one tints an image button from a theme attribute. The
 * two swap methods differ only in the animation resources they load.
 */
package app.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.alrito.kamusku.R;

import app.ui.ContextExtensionsKt;

public abstract class ViewUtils {

    public static final void swapSourceLanguageText(final TextView textView, final String name) {
        // An empty label is filled at once, so the first assignment is never animated.
        if (textView.getText().length() == 0) {
            textView.setText(name);
            return;
        }

        Animation swapOutAnimation = AnimationUtils.loadAnimation(textView.getContext(), R.anim.source_lang_swap_out);
        swapOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The in animation is loaded only when the out animation ends, and setText runs
                // between the two, so the label changes after the out animation has finished.
                Animation swapInAnimation = AnimationUtils.loadAnimation(textView.getContext(), R.anim.source_lang_swap_in);
                textView.setText(name);
                textView.startAnimation(swapInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        textView.startAnimation(swapOutAnimation);
    }

    public static final void swapTargetLanguageText(final TextView textView, final String name) {
        // Follows the same rules as swapSourceLanguageText but uses the target-side animations.
        if (textView.getText().length() == 0) {
            textView.setText(name);
            return;
        }
        Animation swapOutAnimation = AnimationUtils.loadAnimation(textView.getContext(), R.anim.target_lang_swap_out);
        swapOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation swapInAnimation = AnimationUtils.loadAnimation(textView.getContext(), R.anim.target_lang_swap_in);
                textView.setText(name);
                textView.startAnimation(swapInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        textView.startAnimation(swapOutAnimation);
    }

    public static final void tintButton(AppCompatImageButton imageButton, int attrResId) {
        Context context = imageButton.getContext();
        // The attribute is resolved against the button's own context, so that context's theme
        // decides the colour; the single-colour list applies it in every state.
        int buttonColor =
            ContextExtensionsKt.resolveThemeAttr(context, attrResId);
        imageButton.setImageTintList(ColorStateList.valueOf(buttonColor));
    }
}
