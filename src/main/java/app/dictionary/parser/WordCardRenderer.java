/*
 * Builds Android views for a dictionary word card from a list of parsed content elements and adds
 * them one by one to a RelativeLayout. renderElements walks the list, picks a builder for each
 * element type and chains the result: each new view is anchored BELOW the view before it, and
 * inside a text group also RIGHT_OF the group title. Each builder returns the view it added so the
 * next element can be placed under it. Speaker icons and word chips do not act themselves; they
 * post SpeakEvent and OtherDictItemClickedEvent on the default EventBus. Theme text colors are
 * resolved on first use and cached in fields that all builders read.
 */
package app.dictionary.parser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.model.Language;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.dictionary.model.DictionaryEntry;
import event.OtherDictItemClickedEvent;
import event.SpeakEvent;
import app.ui.DimenUtil;
import app.ui.Pluralizer;
import app.ui.SpannableTextUtils;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import dictionary.text.ExampleEntry;
import dictionary.text.TaggedWord;
import dictionary.text.Abbreviation;
import dictionary.text.WordForm;
import dictionary.text.WordForms;
import dictionary.text.TextGroup;
import dictionary.text.ContentElement;
import dictionary.text.SpannableWordBuilder;
import dictionary.text.CommaSplitter;
import dictionary.text.CommaSemicolonSplitter;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds per-card state (cleaned headword, dictionary type, cached colors), so one instance serves
 * one word's card.
 */
public final class WordCardRenderer {
    /**
     * Sole instance of the empty nested Companion class, which carries no members.
     */
    public static final Companion Companion = new Companion();
    private Context context;
    /**
     * Headword after the constructor strips its trailing parenthesized note; word forms given as a
     * bare suffix are expanded from it.
     */
    private String word;
    /**
     * Picks the speech languages for examples and is copied into the entries built when a synonym
     * or antonym chip is tapped.
     */
    private DictionaryType dictionaryType;
    /**
     * Cached ARGB value of the theme's textColorPrimary; 0 means not resolved yet, see
     * getPrimaryTextColor.
     */
    private int primaryTextColor;
    /**
     * Cached ARGB value of textColorSecondary, with the same 0-means-unresolved rule; only
     * abbreviations use it.
     */
    private int secondaryTextColor;

    /**
     * The pattern must reach the end of the string, so "set (verb) " becomes "set", while "a (b)
     * c" stays unchanged because text follows the parentheses.
     */
    public WordCardRenderer(Context context, String word, DictionaryType dictionaryType) {
        this.context = context;
        // Drop a trailing parenthesized note from the headword
        this.word = new Regex("\\s*\\([^)]*\\)\\s*$").replace(word, "").trim();
        this.dictionaryType = dictionaryType;
    }

    /**
     * Builds a padded box holding the example sentence and, if present, its translation, each row
     * led by a speaker icon. The box goes below lastView and right of verticalSibling when those
     * are given, and is returned so renderElements can chain the next view beneath it.
     */
    private View addExampleBlock(RelativeLayout rootLayout, View lastView, View verticalSibling, ExampleEntry exampleEntry) {
        LinearLayout exampleLayout = new LinearLayout(context);
        exampleLayout.setId(View.generateViewId());
        exampleLayout.setOrientation(LinearLayout.VERTICAL);
        exampleLayout.setBackgroundResource(R.drawable.background_example);
        exampleLayout.setPadding(
                DimenUtil.dpToPx(context, 12),
                DimenUtil.dpToPx(context, 12),
                DimenUtil.dpToPx(context, 12),
                DimenUtil.dpToPx(context, 12)
        );

        // Any dictionary type other than EnId is treated as Indonesian to English, so the example
        // is spoken in Indonesian and the translation in US English.
        Language sourceLang, targetLang;
        if (dictionaryType == DictionaryType.EnId) {
            sourceLang = Language.US_ENGLISH;
            targetLang = Language.INDONESIAN;
        } else {
            sourceLang = Language.INDONESIAN;
            targetLang = Language.US_ENGLISH;
        }

        TextView exampleTextView = new TextView(context);
        exampleTextView.setId(View.generateViewId());
        exampleTextView.setTextIsSelectable(true);

        // The stored example is parsed as legacy HTML so tags such as bold become spans; then
        // spaces before punctuation are removed and the text is capitalized, keeping the spans.
        SpannableString spannable = SpannableTextUtils.capitalizeSpanned(
                SpannableTextUtils.removeSpacesBeforePunctuation(
                        HtmlCompat.fromHtml(exampleEntry.getExample(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
        );
        // INCLUSIVE_EXCLUSIVE only affects text inserted later at the span edges; for this fixed
        // text the whole sentence is sans-serif.
        spannable.setSpan(new TypefaceSpan("sans-serif"), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        exampleTextView.setText(spannable);
        exampleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        exampleTextView.setTextColor(getPrimaryTextColor());

        LinearLayout sourceRow = new LinearLayout(context);
        sourceRow.setOrientation(LinearLayout.HORIZONTAL);

        ImageView sourceVolumeIcon = new ImageView(context);
        sourceVolumeIcon.setId(View.generateViewId());
        sourceVolumeIcon.setImageResource(R.drawable.ic_speaker_24);
        sourceVolumeIcon.setContentDescription("Play audio");
        sourceVolumeIcon.setOnClickListener(v -> {
            // Speaks the trimmed plain text of the processed spannable, so markup tags are never
            // sent to speech, only the visible words.
            EventBus.getDefault().post(new SpeakEvent(StringsKt.trim(spannable.toString()).toString(), sourceLang));
        });

        // Both icons share this 18dp square; the 8dp end margin keeps the icon from touching the
        // text.
        int size = DimenUtil.dpToPx(context, 18);
        LinearLayout.LayoutParams exampleVolumeParams = new LinearLayout.LayoutParams(size, size);
        exampleVolumeParams.setMargins(0, DimenUtil.dpToPx(context, 0), DimenUtil.dpToPx(context, 8), 0);
        sourceRow.addView(sourceVolumeIcon, exampleVolumeParams);
        // Zero width with weight 1 gives the text all remaining row width so long sentences wrap
        // instead of pushing the icon out of the row.
        sourceRow.addView(exampleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        exampleLayout.addView(sourceRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        CharSequence tl = exampleEntry.getTranslation();
        // An empty or whitespace-only translation skips the whole second row, so a block may hold
        // only the example line.
        if (!StringsKt.isBlank(tl)) {
            TextView translationTextView = new TextView(context);
            translationTextView.setId(View.generateViewId());
            SpannableString translationSpannable = SpannableTextUtils.capitalizeSpanned(
                    SpannableTextUtils.removeSpacesBeforePunctuation(
                            HtmlCompat.fromHtml(exampleEntry.getTranslation(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    )
            );
            translationSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, translationSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            translationSpannable.setSpan(new TypefaceSpan("sans-serif"), 0, translationSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            translationTextView.setText(translationSpannable);
            translationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            translationTextView.setTextColor(getPrimaryTextColor());
            translationTextView.setTextIsSelectable(true);
            // Italic is set on the view's typeface; spans from the HTML still apply on top of it.
            translationTextView.setTypeface(null, Typeface.ITALIC);

            LinearLayout translationRow = new LinearLayout(context);
            translationRow.setOrientation(LinearLayout.HORIZONTAL);
            ImageView volumeIcon = new ImageView(context);
            volumeIcon.setId(View.generateViewId());
            volumeIcon.setImageResource(R.drawable.ic_speaker_24);
            volumeIcon.setContentDescription("Play audio");
            volumeIcon.setOnClickListener(v -> {
                EventBus.getDefault().post(new SpeakEvent(StringsKt.trim(translationSpannable.toString()).toString(), targetLang));
            });

            LinearLayout.LayoutParams volumeParams = new LinearLayout.LayoutParams(size, size);
            volumeParams.setMargins(0, DimenUtil.dpToPx(context, 0), DimenUtil.dpToPx(context, 8), 0);
            translationRow.addView(volumeIcon, volumeParams);
            translationRow.addView(translationTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout.LayoutParams translationRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 4dp gap separates the translation row from the example row above it.
            translationRowParams.setMargins(0, DimenUtil.dpToPx(context, 4), 0, 0);
            exampleLayout.addView(translationRow, translationRowParams);
        }

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // With no previous view there is no BELOW rule and no margin, so the block sits at the top
        // of the root; otherwise it gets 6dp above and below.
        if (lastView != null) {
            containerParams.addRule(RelativeLayout.BELOW, lastView.getId());
            containerParams.setMargins(0, DimenUtil.dpToPx(context, 6), 0, DimenUtil.dpToPx(context, 6));
        }
        // Inside a text group the block also moves right of the group title with a 4dp start
        // margin, keeping it in the column beside the title.
        if (verticalSibling != null) {
            containerParams.addRule(RelativeLayout.RIGHT_OF, verticalSibling.getId());
            containerParams.setMarginStart(DimenUtil.dpToPx(context, 4));
        }
        rootLayout.addView(exampleLayout, containerParams);

        return exampleLayout;
    }

    /**
     * Renders the word's inflected forms as labeled lines with the form in bold; when there are
     * several, only the first shows, followed by a "more" link that reveals the rest. The block is
     * placed only below lastView, never beside a group title.
     */
    private View addWordFormsBlock(RelativeLayout rootLayout, View lastView, WordForms wordForms) {
        LinearLayout wordFormsLayout = new LinearLayout(context);
        wordFormsLayout.setId(View.generateViewId());
        wordFormsLayout.setOrientation(LinearLayout.VERTICAL);

        // Sorting changes the WordForms element in place before it is read, so which form is shown
        // first depends on sortForms' order.
        wordForms.sortForms();
        List<TaggedWord> taggedWords = wordForms.getForms();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        List<TextView> hiddenTextViews = new ArrayList<>();
        int count = 0;
        for (TaggedWord taggedWord : taggedWords) {
            StringBuilder htmlText = new StringBuilder();
            // A tag not handled here gets no label, so its line starts with just the space and the
            // bold form.
            switch (taggedWord.getTag()) {
                case PLURAL -> htmlText.append("plural:");
                case VERB_3 -> htmlText.append("past participle:");
                case VERB_2 -> htmlText.append("past tense:");
                case VERB_S -> htmlText.append("3rd person singular:");
                case ING -> htmlText.append("gerund/present participle:");
                case COMPARATIVE -> htmlText.append("comparative:");
                case SUPERLATIVE -> htmlText.append("superlative:");
            }
            htmlText.append(" ");

            htmlText.append("<b>");
            Logger.d(taggedWord.getTag() + " " + word + " otherWordForm: %s", taggedWord.getText());
            // A bare suffix ("ing", "ed", "s") is expanded from the headword
            CharSequence resolvedWord;
            // The stored text is trimmed before comparing, so " ing " counts as a bare suffix; any
            // other text, such as a full irregular form, is shown as stored. VERB_2 and VERB_3
            // both go through toPastTense, so both show the same form when each is given as "ed".
            if (taggedWord.getTag() == WordForm.ING && ("ing").equals(StringsKt.trim(taggedWord.getText()).toString())) {
                resolvedWord = Pluralizer.INSTANCE.toIng(word);
            } else if (taggedWord.getTag() == WordForm.VERB_2 && ("ed").equals(StringsKt.trim(taggedWord.getText()).toString())) {
                resolvedWord = Pluralizer.INSTANCE.toPastTense(word);
            } else if (taggedWord.getTag() == WordForm.VERB_3 && ("ed").equals(StringsKt.trim(taggedWord.getText()).toString())) {
                resolvedWord = Pluralizer.INSTANCE.toPastTense(word);
            } else if (taggedWord.getTag() == WordForm.VERB_S && ("s").equals(StringsKt.trim(taggedWord.getText()).toString())) {
                resolvedWord = Pluralizer.INSTANCE.toThirdPerson(word);
            } else if (taggedWord.getTag() == WordForm.PLURAL && ("s").equals(StringsKt.trim(taggedWord.getText()).toString())) {
                resolvedWord = Pluralizer.INSTANCE.toPlural(word);
            } else {
                resolvedWord = taggedWord.getText();
            }
            htmlText.append(resolvedWord);
            htmlText.append("</b>");

            // The first form gets a "more" link that reveals the remaining ones
            if (count == 0 && taggedWords.size() > 1) {
                // Only reached when there are at least two forms; a single form takes the else
                // branch and shows without a link.
                LinearLayout wordFormsRow = new LinearLayout(context);
                wordFormsRow.setOrientation(LinearLayout.HORIZONTAL);
                TextView textView = new TextView(context);
                textView.setText(Html.fromHtml(htmlText.toString()));
                wordFormsRow.addView(textView, layoutParams);

                TextView moreTextView = new TextView(context);
                moreTextView.setText(Html.fromHtml("<font color='#64B5F6'>more</font>"));
                LinearLayout.LayoutParams moreTextViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                );
                moreTextViewLayoutParams.setMargins(DimenUtil.dpToPx(context, 3), 0, 0, 0);
                wordFormsRow.addView(moreTextView, moreTextViewLayoutParams);
                wordFormsLayout.addView(wordFormsRow, layoutParams);

                // The listener reads hiddenTextViews when clicked, so it also sees the views added
                // in later loop iterations; after one click the link is gone for good.
                moreTextView.setOnClickListener(v -> {
                    for (TextView textView1 : hiddenTextViews) {
                        textView1.setVisibility(View.VISIBLE);
                    }
                    moreTextView.setVisibility(View.GONE);
                });
            } else {
                // With three forms, the first row carries the link and rows two and three start
                // GONE until it is tapped. A sole form reaches here with count 0, stays visible,
                // and its entry in the list is never used because no link exists.
                TextView textView = new TextView(context);
                if (count > 0) {
                    textView.setVisibility(View.GONE);
                }
                textView.setText(Html.fromHtml(htmlText.toString()));
                wordFormsLayout.addView(textView, layoutParams);
                hiddenTextViews.add(textView);
            }

            count += 1;
        }

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Same placement rule as the other blocks: below the previous view with 6dp margins, or at
        // the top with none.
        if (lastView != null) {
            containerParams.addRule(RelativeLayout.BELOW, lastView.getId());
            containerParams.setMargins(0, DimenUtil.dpToPx(context, 6), 0, DimenUtil.dpToPx(context, 6));
        }
        rootLayout.addView(wordFormsLayout, containerParams);

        return wordFormsLayout;
    }

    /**
     * Builds a box with a title and a wrapping row of bold, clickable words. Tapping a word posts
     * an OtherDictItemClickedEvent for that word in the same dictionary type; the box is returned
     * for chaining.
     */
    private View addWordListBlock(RelativeLayout rootLayout, View lastView, View verticalSibling, String title, List<String> words) {
        LinearLayout wordListLayout = new LinearLayout(context);
        wordListLayout.setId(View.generateViewId());
        wordListLayout.setOrientation(LinearLayout.VERTICAL);
        wordListLayout.setBackgroundResource(R.drawable.background_example);
        wordListLayout.setPadding(
                DimenUtil.dpToPx(context, 12),
                DimenUtil.dpToPx(context, 12),
                DimenUtil.dpToPx(context, 12),
                DimenUtil.dpToPx(context, 12)
        );

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(getPrimaryTextColor());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        labelParams.setMargins(DimenUtil.dpToPx(context, 4), DimenUtil.dpToPx(context, 2), DimenUtil.dpToPx(context, 2), DimenUtil.dpToPx(context, 4));
        wordListLayout.addView(titleView, labelParams);

        FlowLayout wordFlowLayout = new FlowLayout(context);
        wordFlowLayout.setId(View.generateViewId());
        // The loop variable hides the headword field, so each listener captures its own chip's
        // string, not the headword. An empty list yields a box holding only the title.
        for (String word : words) {
            TextView tv = new TextView(context);
            tv.setId(View.generateViewId());
            SpannableString ss = new SpannableString(word);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, word.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(ss);
            tv.setClickable(true);
            // Color comes from a color state list resource, so the chip color can change with the
            // view's state, for example when pressed.
            tv.setTextColor(ContextCompat.getColorStateList(context, R.drawable.text_color_synonims));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setOnClickListener(v -> {
                // The new entry carries id 0, null and an empty list; only the tapped word and the
                // dictionary type come from this card.
                DictionaryEntry entry = new DictionaryEntry(0, word, null, dictionaryType, Collections.emptyList());
                EventBus.getDefault().post(new OtherDictItemClickedEvent(entry));
            });
            FlowLayout.LayoutParams tvParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT
            );
            tvParams.setMargins(DimenUtil.dpToPx(context, 6), DimenUtil.dpToPx(context, 4), DimenUtil.dpToPx(context, 6), DimenUtil.dpToPx(context, 6));

            wordFlowLayout.addView(tv, tvParams);
        }
        LinearLayout.LayoutParams flowParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        wordListLayout.addView(wordFlowLayout, flowParams);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        if (lastView != null) {
            containerParams.addRule(RelativeLayout.BELOW, lastView.getId());
            containerParams.setMargins(0, DimenUtil.dpToPx(context, 6), 0, DimenUtil.dpToPx(context, 6));
        }

        if (verticalSibling != null) {
            containerParams.addRule(RelativeLayout.RIGHT_OF, verticalSibling.getId());
            containerParams.setMarginStart(DimenUtil.dpToPx(context, 4));
        }

        rootLayout.addView(wordListLayout, containerParams);
        return wordListLayout;
    }

    /**
     * Resolves a theme attribute to one color. An opaque ARGB color has its top bit set, so as an
     * int it is negative and is returned directly; a positive value is handled as a reference, and
     * the color state list at tv.resourceId supplies its default color, or 0 if the lookup gives
     * null. A zero value returns 0.
     */
    private int resolveThemeColor(int attribute) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attribute, tv, true);
        int color = tv.data;
        if (tv.data > 0) {
            color = 0;
            ColorStateList list = ContextCompat.getColorStateList(context, tv.resourceId);
            if (list != null) {
                color = list.getDefaultColor();
            }
        }
        return color;
    }

    /**
     * Walks the elements in order, adding one view per rendered element, and returns the last view
     * added, or lastReferenceView when nothing was added. lastReferenceView is the BELOW anchor
     * for the first element; supportingSiblingView, when not null, is the group title that items
     * sit to the right of. Text groups recurse with their title as that sibling.
     */
    protected final View renderElements(RelativeLayout rootLayout, List<? extends ContentElement> elementList, View lastReferenceView, View supportingSiblingView) {
        View lastView = lastReferenceView;
        for (ContentElement element : elementList) {
            View view;
            // The group title is placed only below the previous view, not right of
            // supportingSiblingView, so a title nested in another group still starts at the left
            // edge.
            if (element instanceof TextGroup) {
                TextView textView = new TextView(context);
                textView.setId(View.generateViewId());
                SpannableString ss = new SpannableString(((TextGroup) element).getTitle());
                ss.setSpan(new TypefaceSpan("sans-serif"), 0, ((TextGroup) element).getTitle().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(ss);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(getPrimaryTextColor());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                if (lastView != null) {
                    params.addRule(RelativeLayout.BELOW, lastView.getId());
                    params.setMargins(0, DimenUtil.dpToPx(context, 4), 0, 0);
                }
                rootLayout.addView(textView, params);

                // Group items are laid out to the right of the group title
                List<? extends ContentElement> contentList = ((TextGroup) element).getItems();
                // Items chain from the view before the title, not from the title, so the first
                // item sits level with the title and to its right. The continue skips the shared
                // assignment below, so lastView becomes the group's last item and the next element
                // goes beneath the items.
                lastView = renderElements(rootLayout, contentList, lastView, textView);
                continue;
            } else {
                if (element instanceof SpannableWordBuilder) {
                    TextView textView = new TextView(context);
                    textView.setTextIsSelectable(true);
                    textView.setId(View.generateViewId());
                    // LinkMovementMethod makes clickable spans in the builder's text respond to
                    // taps; links take the primary color so they read like the surrounding text.
                    textView.setLinkTextColor(getPrimaryTextColor());
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // Adds 1 extra pixel between lines with a multiplier of 1, which leaves the
                    // normal line height almost unchanged.
                    textView.setLineSpacing(1, 1);
                    Spannable spannable = ((SpannableWordBuilder) element).getSpannable();
                    spannable.setSpan(new TypefaceSpan("sans-serif"), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(spannable);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTextColor(getPrimaryTextColor());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    if (lastView != null) {
                        params.addRule(RelativeLayout.BELOW, lastView.getId());
                        params.setMargins(0, DimenUtil.dpToPx(context, 4), 0, 0);
                    }
                    if (supportingSiblingView != null) {
                        params.addRule(RelativeLayout.RIGHT_OF, supportingSiblingView.getId());
                        params.setMarginStart(DimenUtil.dpToPx(context, 4));
                    }
                    rootLayout.addView(textView, params);

                    view = textView;
                } else if (element instanceof Abbreviation) {
                    TextView textView = new TextView(context);
                    textView.setId(View.generateViewId());
                    SpannableString ss = new SpannableString(((Abbreviation) element).getText());
                    ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ((Abbreviation) element).getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(ss);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    textView.setTextColor(getSecondaryTextColor());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    if (lastView != null) {
                        params.addRule(RelativeLayout.BELOW, lastView.getId());
                        params.setMargins(0, DimenUtil.dpToPx(context, 8), 0, DimenUtil.dpToPx(context, 4));
                    }
                    rootLayout.addView(textView, params);

                    view = textView;
                } else if (element instanceof ExampleEntry) {
                    view = addExampleBlock(rootLayout, lastView, supportingSiblingView, (ExampleEntry) element);
                } else if (element instanceof CommaSemicolonSplitter) {
                    String title = context.getString(R.string.synonyms);
                    view = addWordListBlock(
                        rootLayout,
                        lastView,
                        supportingSiblingView,
                        title,
                        ((CommaSemicolonSplitter) element).split()
                    );
                } else if (element instanceof CommaSplitter) {
                    String title = context.getString(R.string.antonyms);
                    view = addWordListBlock(
                        rootLayout,
                        lastView,
                        supportingSiblingView,
                        title,
                        ((CommaSplitter) element).split()
                    );
                } else {
                    // WordForms sets lastView itself, because view is never assigned on this path,
                    // and then skips the shared assignment. Any other element type adds nothing
                    // and leaves lastView unchanged.
                    if (element instanceof WordForms) {
                        lastView = addWordFormsBlock(
                            rootLayout,
                            lastView,
                            (WordForms) element
                        );
                    }
                    continue;
                }
            }

            lastView = view;
        }

        return lastView;
    }

    /**
     * Top-level entry with no anchor and no sibling, so the first view sits at the top of
     * rootLayout. Views are appended after any existing children, and the returned last view is
     * discarded.
     */
    public final void render(RelativeLayout rootLayout, List<ContentElement> elementList) {
        renderElements(rootLayout, elementList, null, null);
    }

    /**
     * Resolves on first call and caches the result; because 0 marks "unresolved", a theme color
     * that resolves to 0 is looked up again on every call.
     */
    public final int getPrimaryTextColor() {
        return primaryTextColor == 0 ? (primaryTextColor = resolveThemeColor(android.R.attr.textColorPrimary)) : primaryTextColor;
    }

    /**
     * Same lazy caching as the primary color, for textColorSecondary.
     */
    public final int getSecondaryTextColor() {
        return secondaryTextColor == 0 ? (secondaryTextColor = resolveThemeColor(android.R.attr.textColorSecondary)) : secondaryTextColor;
    }

    /**
     * Holds no members; with its private constructor, the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
