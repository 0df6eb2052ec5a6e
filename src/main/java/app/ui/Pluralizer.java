package app.ui;

import fc.s_2;

import java.util.Locale;
import java.util.Set;

import kotlin.text.p_2;

import rb.w0_2;

/**
 * English inflection helpers. Each works on a lowercased copy of the word, then matchCase restores
 * the original casing.
 */
public final class Pluralizer {
    public static final Pluralizer instance = new Pluralizer();

    private Pluralizer() {
    }

    /**
     * Only these five letters count as vowels, so 'y' is treated as a consonant.
     */
    private static final Set vowels = w0_2.g(new Character[]{'a', 'e', 'i', 'o', 'u'});

    /**
     * Non-letters such as digits or apostrophes are neither consonants nor vowels, so they never
     * match a consonant slot.
     */
    private final boolean isConsonant(char c) {
        return Character.isLetter(c) && !isVowel(c);
    }

    private final boolean isVowel(char c) {
        return vowels.contains(Character.toLowerCase(c));
    }

    // Consonant-vowel-consonant ending whose last consonant gets doubled, e.g. "stop" -> "stopped".
    private final boolean endsInCvc(String str) {
        // Only the last three letters are checked, so "a" or "go" never qualify.
        if (str.length() < 3) {
            return false;
        }

        String lowerCase = str.toLowerCase(Locale.ROOT);
        s_2.e(lowerCase, "toLowerCase(...)");
        char charAt = lowerCase.charAt(lowerCase.length() - 3);
        char charAt2 = lowerCase.charAt(lowerCase.length() - 2);
        char charAt3 = lowerCase.charAt(lowerCase.length() - 1);
        // A final w, x or y is never doubled, so "fix" gives "fixed", not "fixxed".
        return isConsonant(charAt) && isVowel(charAt2) && isConsonant(charAt3) && !rb.s_2.n(new Character[]{'w', 'x', 'y'}).contains(charAt3);
    }

    // Applies the casing of the original word (all caps or capitalized) to the inflected form.
    private final String matchCase(String str, String str2) {
        // An empty original gives no casing to copy, so the result is returned as is.
        if (str.length() == 0) {
            return str2;
        }
        // Result is fully uppercased only if every character is uppercase. A digit or space in the
        // original counts as not uppercase.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isUpperCase(str.charAt(i))) {
                if (Character.isUpperCase(str.charAt(0))) {
                    CharSequence rest = p_2.b1(str, 1);
                    int i2 = 0;
                    while (true) {
                        if (i2 >= rest.length()) {
                            if (str2.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                char charAt = str2.charAt(0);
                                sb.append(Character.isLowerCase(charAt) ? kotlin.text.a_2.e(charAt) : String.valueOf(charAt));
                                String substring = str2.substring(1);
                                s_2.e(substring, "substring(...)");
                                sb.append(substring);
                                return sb.toString();
                            }
                            break;
                        } else if (!Character.isLowerCase(rest.charAt(i2))) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                }
                // Any other mix of cases, e.g. "McDonald", returns the lowercased result
                // unchanged.
                return str2;
            }
        }
        // Locale.ROOT keeps this independent of the device locale, e.g. the Turkish dotless i.
        String upperCase = str2.toUpperCase(Locale.ROOT);
        s_2.e(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    public final String toPastTense(String str) {
        s_2.f(str, "word");
        // An empty word returns "" before any index-based checks run.
        if (str.length() == 0) {
            return "";
        }

        // Locale.ROOT avoids locale-specific case mapping, so the suffix rules see plain ASCII
        // letters.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        s_2.e(lowerCase, "toLowerCase(...)");
        String str2;
        if (p_2.A(lowerCase, "e", false, 2, null)) {
            str2 = lowerCase + "d";
        } else if (p_2.A(lowerCase, "c", false, 2, null)) {
            str2 = lowerCase + "ked";
        } else {
            // The length guard keeps charAt(length - 2) in range for one-letter words.
            if (lowerCase.length() > 1 && p_2.A(lowerCase, "y", false, 2, null) && instance.isConsonant(lowerCase.charAt(lowerCase.length() - 2))) {
                str2 = p_2.c1(lowerCase, 1) + "ied";
            } else if (endsInCvc(lowerCase)) {
                str2 = lowerCase + p_2.d1(lowerCase) + "ed";
            } else {
                str2 = lowerCase + "ed";
            }
        }

        // Restores the original casing, so "Stop" gives "Stopped".
        return matchCase(str, str2);
    }

    public final String toPlural(String str) {
        s_2.f(str, "word");
        if (str.length() == 0) {
            return "";
        }

        String lowerCase = str.toLowerCase(Locale.ROOT);
        s_2.e(lowerCase, "toLowerCase(...)");
        String str2;
        // The length guard keeps charAt(length - 2) in range for one-letter words.
        if (lowerCase.length() > 1 && p_2.A(lowerCase, "y", false, 2, null) && instance.isConsonant(lowerCase.charAt(lowerCase.length() - 2))) {
            str2 = p_2.c1(lowerCase, 1) + "ies";
        } else {
            if (p_2.A(lowerCase, "s", false, 2, null) || p_2.A(lowerCase, "x", false, 2, null) || p_2.A(lowerCase, "z", false, 2, null) || p_2.A(lowerCase, "ch", false, 2, null) || p_2.A(lowerCase, "sh", false, 2, null)) {
                str2 = lowerCase + "es";
            } else if (p_2.A(lowerCase, "f", false, 2, null) && lowerCase.length() > 1) {
                str2 = p_2.c1(lowerCase, 1) + "ves";
            } else if (p_2.A(lowerCase, "fe", false, 2, null) && lowerCase.length() > 2) {
                str2 = p_2.c1(lowerCase, 2) + "ves";
            } else if (p_2.A(lowerCase, "o", false, 2, null)) {
                str2 = lowerCase + "es";
            } else {
                str2 = lowerCase + "s";
            }
        }

        return matchCase(str, str2);
    }

    public final String toIng(String str) {
        s_2.f(str, "word");
        if (str.length() == 0) {
            return "";
        }

        String lowerCase = str.toLowerCase(Locale.ROOT);
        s_2.e(lowerCase, "toLowerCase(...)");
        String str2;
        // The length guard keeps a two-letter word out of this branch.
        if (p_2.A(lowerCase, "ie", false, 2, null) && lowerCase.length() > 2) {
            str2 = p_2.c1(lowerCase, 2) + "ying";
        } else if (!p_2.A(lowerCase, "e", false, 2, null) || p_2.A(lowerCase, "ee", false, 2, null) || p_2.A(lowerCase, "ye", false, 2, null) || p_2.A(lowerCase, "oe", false, 2, null)) {
            if (p_2.A(lowerCase, "c", false, 2, null)) {
                str2 = lowerCase + "king";
            } else if (endsInCvc(lowerCase)) {
                str2 = lowerCase + p_2.d1(lowerCase) + "ing";
            } else {
                str2 = lowerCase + "ing";
            }
        } else {
            str2 = p_2.c1(lowerCase, 1) + "ing";
        }

        return matchCase(str, str2);
    }

    public final String toThirdPerson(String str) {
        s_2.f(str, "word");
        if (str.length() == 0) {
            return "";
        }

        String lowerCase = str.toLowerCase(Locale.ROOT);
        s_2.e(lowerCase, "toLowerCase(...)");
        String str2;
        // Same consonant check as toPlural, and it reads index length - 2 only when length > 1.
        if (lowerCase.length() > 1 && p_2.A(lowerCase, "y", false, 2, null) && instance.isConsonant(lowerCase.charAt(lowerCase.length() - 2))) {
            str2 = p_2.c1(lowerCase, 1) + "ies";
        } else {
            if (p_2.A(lowerCase, "s", false, 2, null) || p_2.A(lowerCase, "x", false, 2, null) || p_2.A(lowerCase, "z", false, 2, null) || p_2.A(lowerCase, "ch", false, 2, null) || p_2.A(lowerCase, "sh", false, 2, null) || p_2.A(lowerCase, "o", false, 2, null)) {
                str2 = lowerCase + "es";
            } else {
                str2 = lowerCase + "s";
            }
        }

        return matchCase(str, str2);
    }
}
