/*
 * Inflects English words using suffix rules. Each public method lower-cases the word in the root
 * locale, chooses an ending from its last letters, and then calls matchCase to restore all-caps or
 * leading-capital casing from the input. Only a, e, i, o and u count as vowels, and any other
 * letter counts as a consonant, so y is treated as a consonant. Empty input returns an empty
 * string. INSTANCE holds no state.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;

import kotlin.collections.SetsKt;

public final class Pluralizer {
    public static final Pluralizer INSTANCE = new Pluralizer();

    private Pluralizer() {
    }

    private static final Set vowels = SetsKt.setOf(new Character[]{'a', 'e', 'i', 'o', 'u'});

    /**
     * Digits and other non-letters count as neither consonant nor vowel, so they block both the
     * consonant-y rules and the doubling rule.
     */
    private final boolean isConsonant(char c) {
        return Character.isLetter(c) && !isVowel(c);
    }

    private final boolean isVowel(char c) {
        return vowels.contains(Character.toLowerCase(c));
    }

    // Consonant-vowel-consonant ending whose last consonant gets doubled, e.g. "stop" -> "stopped".
    private final boolean endsInCvc(String word) {
        // Shorter words never double their last letter, so "up" becomes "uped" in the past tense.
        if (word.length() < 3) {
            return false;
        }

        String lowerCase = word.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        char first = lowerCase.charAt(lowerCase.length() - 3);
        char middle = lowerCase.charAt(lowerCase.length() - 2);
        char last = lowerCase.charAt(lowerCase.length() - 1);
        // Excluding w, x and y as the final letter stops doubling, e.g. "fix" gives "fixed" rather
        // than "fixxed".
        return isConsonant(first) && isVowel(middle) && isConsonant(last) && !kotlin.collections.CollectionsKt.listOf(new Character[]{'w', 'x', 'y'}).contains(last);
    }

    // Applies the casing of the original word (all caps or capitalized) to the inflected form.
    private final String matchCase(String original, String inflected) {
        if (original.length() == 0) {
            return inflected;
        }
        // The loop stops at the first char that is not uppercase. Only an input made entirely of
        // uppercase chars reaches the upper-casing after the loop.
        for (int i = 0; i < original.length(); i++) {
            if (!Character.isUpperCase(original.charAt(i))) {
                // A leading capital followed only by lowercase letters, as in "Stop", capitalizes
                // the result's first char, giving "Stopped".
                if (Character.isUpperCase(original.charAt(0))) {
                    CharSequence rest = StringsKt.drop(original, 1);
                    int j = 0;
                    while (true) {
                        if (j >= rest.length()) {
                            if (inflected.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                char charAt = inflected.charAt(0);
                                sb.append(Character.isLowerCase(charAt) ? kotlin.text.CharsKt.titlecase(charAt) : String.valueOf(charAt));
                                String substring = inflected.substring(1);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                sb.append(substring);
                                return sb.toString();
                            }
                            break;
                        } else if (!Character.isLowerCase(rest.charAt(j))) {
                            break;
                        } else {
                            j++;
                        }
                    }
                }
                // Any other mix, such as all-lowercase or "iPhone", returns the lowercase
                // inflected form.
                return inflected;
            }
        }
        // An all-caps input is upper-cased in full, e.g. "CAT" gives "CATS".
        String upperCase = inflected.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    public final String toPastTense(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        if (word.length() == 0) {
            return "";
        }

        String lowerCase = word.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String inflected;
        // "bake" gives "baked", and "panic" gives "panicked".
        if (StringsKt.endsWith(lowerCase, "e", false)) {
            inflected = lowerCase + "d";
        } else if (StringsKt.endsWith(lowerCase, "c", false)) {
            inflected = lowerCase + "ked";
        } else {
            // The length guard keeps charAt(length - 2) in range. "carry" gives "carried", while
            // "play" has a vowel before y and falls through to "played".
            if (lowerCase.length() > 1 && StringsKt.endsWith(lowerCase, "y", false) && INSTANCE.isConsonant(lowerCase.charAt(lowerCase.length() - 2))) {
                inflected = StringsKt.dropLast(lowerCase, 1) + "ied";
            } else if (endsInCvc(lowerCase)) {
                inflected = lowerCase + StringsKt.last(lowerCase) + "ed";
            } else {
                inflected = lowerCase + "ed";
            }
        }

        return matchCase(word, inflected);
    }

    public final String toPlural(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        if (word.length() == 0) {
            return "";
        }

        String lowerCase = word.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String inflected;
        // "city" gives "cities", and "day" gives "days".
        if (lowerCase.length() > 1 && StringsKt.endsWith(lowerCase, "y", false) && INSTANCE.isConsonant(lowerCase.charAt(lowerCase.length() - 2))) {
            inflected = StringsKt.dropLast(lowerCase, 1) + "ies";
        } else {
            if (StringsKt.endsWith(lowerCase, "s", false) || StringsKt.endsWith(lowerCase, "x", false) || StringsKt.endsWith(lowerCase, "z", false) || StringsKt.endsWith(lowerCase, "ch", false) || StringsKt.endsWith(lowerCase, "sh", false)) {
                inflected = lowerCase + "es";
            } else if (StringsKt.endsWith(lowerCase, "f", false) && lowerCase.length() > 1) {
                inflected = StringsKt.dropLast(lowerCase, 1) + "ves";
            } else if (StringsKt.endsWith(lowerCase, "fe", false) && lowerCase.length() > 2) {
                inflected = StringsKt.dropLast(lowerCase, 2) + "ves";
            } else if (StringsKt.endsWith(lowerCase, "o", false)) {
                inflected = lowerCase + "es";
            } else {
                inflected = lowerCase + "s";
            }
        }

        return matchCase(word, inflected);
    }

    public final String toIng(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        if (word.length() == 0) {
            return "";
        }

        String lowerCase = word.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String inflected;
        // "lie" gives "lying".
        if (StringsKt.endsWith(lowerCase, "ie", false) && lowerCase.length() > 2) {
            inflected = StringsKt.dropLast(lowerCase, 2) + "ying";
        } else if (!StringsKt.endsWith(lowerCase, "e", false) || StringsKt.endsWith(lowerCase, "ee", false) || StringsKt.endsWith(lowerCase, "ye", false) || StringsKt.endsWith(lowerCase, "oe", false)) {
            // "panic" gives "panicking", "run" gives "running", and "walk" gives "walking".
            if (StringsKt.endsWith(lowerCase, "c", false)) {
                inflected = lowerCase + "king";
            } else if (endsInCvc(lowerCase)) {
                inflected = lowerCase + StringsKt.last(lowerCase) + "ing";
            } else {
                inflected = lowerCase + "ing";
            }
        } else {
            // Any other final e is dropped, e.g. "make" gives "making".
            inflected = StringsKt.dropLast(lowerCase, 1) + "ing";
        }

        return matchCase(word, inflected);
    }

    public final String toThirdPerson(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        if (word.length() == 0) {
            return "";
        }

        String lowerCase = word.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String inflected;
        if (lowerCase.length() > 1 && StringsKt.endsWith(lowerCase, "y", false) && INSTANCE.isConsonant(lowerCase.charAt(lowerCase.length() - 2))) {
            inflected = StringsKt.dropLast(lowerCase, 1) + "ies";
        } else {
            // Unlike the plural rules, a final o is covered here and there is no f or fe rule.
            // "go" gives "goes", "watch" gives "watches", and "run" gives "runs".
            if (StringsKt.endsWith(lowerCase, "s", false) || StringsKt.endsWith(lowerCase, "x", false) || StringsKt.endsWith(lowerCase, "z", false) || StringsKt.endsWith(lowerCase, "ch", false) || StringsKt.endsWith(lowerCase, "sh", false) || StringsKt.endsWith(lowerCase, "o", false)) {
                inflected = lowerCase + "es";
            } else {
                inflected = lowerCase + "s";
            }
        }

        return matchCase(word, inflected);
    }
}
