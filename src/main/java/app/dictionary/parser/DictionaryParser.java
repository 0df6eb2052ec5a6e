/*
 * Turns a definition string marked up with angle-bracket tags into an ordered list of display
 * objects: abbreviations, numbered TextGroup sections, text runs with clickable words, synonym and
 * antonym lists, examples and word-form sets. parse normalizes the text, then pulls tokens through
 * readToken, which advances the shared position cursor. Each tag helper keeps reading from that
 * same cursor up to its closing tag, so parse resumes right after the tagged span. parse
 * overwrites text and position, so calls on one instance must not overlap.
 */
package app.dictionary.parser;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import java.util.ArrayList;
import java.util.List;

import dictionary.text.Abbreviation;
import dictionary.text.CommaSemicolonSplitter;
import dictionary.text.CommaSplitter;
import dictionary.text.ExampleEntry;
import dictionary.text.SpannableWordBuilder;
import dictionary.text.TaggedWord;
import dictionary.text.TextGroup;
import dictionary.text.WordForm;
import dictionary.text.WordForms;

public class DictionaryParser {
  /**
   * The type passed to parse, used as the link target for words closed by "</ref>".
   */
  protected DictionaryType dictionaryType;
  /**
   * Cursor into text; only readToken and parseExample's rewind move it, and parse sets it back to
   * 0.
   */
  private int position;
  protected String text;

  /**
   * Reads the next token: either a tag such as "<syn>" or a word.
   * Leading whitespace is skipped; returns null at the end of the text.
   */
  private String readToken() {
    // A token is a run of non-whitespace characters; a '<' begins a tag only at the start of a
    // token and otherwise ends the word, so "fine</syn>" yields "fine" and then "</syn>".
    StringBuilder stringBuilder = new StringBuilder();
    while (this.position < this.text.length()) {
      char charAt = this.text.charAt(this.position);
      if (isWhitespace(charAt)) {
        // Whitespace before a token is skipped; whitespace after one ends it and is left for the
        // next call to skip.
        if (stringBuilder.length() == 0) {
          // The prefix increment stops with position equal to the length at the end of text, so
          // the outer loop exits and null is returned.
          while (isWhitespace(charAt) && ++this.position < this.text.length()) {
            charAt = this.text.charAt(this.position);
          }
          continue;
        }
      } else if (charAt == '<') {
        if (stringBuilder.length() == 0) {
          stringBuilder.append(charAt);
          this.position++;
          continue;
        }
      } else {
        // A '>' is kept and closes the token, so a tag comes back with both brackets; whitespace
        // inside the brackets would still split it.
        if (charAt != '>') {
          stringBuilder.append(charAt);
          this.position++;
          continue;
        }
        stringBuilder.append(charAt);
        this.position++;
      }
      break;
    }
    return (stringBuilder.length() == 0) ? null : stringBuilder.toString();
  }

  /**
   * Accepts index or index+1, each with or without a dot, so for index 1 the tokens "1", "1.", "2"
   * and "2." all match and a skipped number still counts as the next marker.
   */
  private boolean matchesIndex(String token, int index) {
    if (token.equals(String.valueOf(index)) || token.equals(String.valueOf(index) + ".")) {
      return true;
    }
    index++;
    if (token.equals(String.valueOf(index)) || token.equals(String.valueOf(index) + ".")) {
      return true;
    }
    return false;
  }

  /**
   * Tabs and other Unicode spaces are not separators and end up inside tokens.
   */
  private boolean isWhitespace(char c) {
    return c == ' ' || c == '\n' || c == '\r';
  }

  /**
   * Joins every token up to "</ant>" or the end of text, with a space after each, so "<ant>bad,
   * poor</ant>" hands "bad, poor " to CommaSplitter.
   */
  private CommaSplitter parseAntonym() {
    String token = readToken();
    StringBuilder stringBuilder = new StringBuilder();
    while (token != null && !token.equals("</ant>")) {
      stringBuilder.append(token);
      stringBuilder.append(" ");
      token = readToken();
    } 
    return new CommaSplitter(stringBuilder.toString());
  }

  private ExampleEntry parseExample() {
    StringBuilder stringBuilder = new StringBuilder();
    for (String str = readToken(); str != null && !str.equals("</ex>"); str = readToken()) {
      stringBuilder.append(str);
      stringBuilder.append(" ");
    } 
    // A token other than "<mn>" is not the example's and is read again by the caller.
    int mark = this.position;
    // Only a "<mn>" that comes directly after "</ex>" is taken as the example's meaning.
    String str = readToken();
    if (str != null && str.equals("<mn>")) {
      StringBuilder stringBuilder2 = new StringBuilder();
      for (str = readToken(); str != null && !str.equals("</mn>"); str = readToken()) {
        stringBuilder2.append(str);
        stringBuilder2.append(" ");
      } 
      return new ExampleEntry(stringBuilder.toString(), stringBuilder2.toString());
    } 
    this.position = mark;
    return new ExampleEntry(stringBuilder.toString(), "");
  }

  private WordForms parseForms() {
    WordForms wordForms = new WordForms();
    // Tokens other than the listed opening tags are skipped, and the loop stops at "</forms>" or
    // the end of text.
    for (String str = readToken(); str != null && !str.equals("</forms>"); str = readToken()) {
      if (str.equals("<ing>") || str.equals("<v2>") || str
        .equals("<v3>") || str.equals("<plu>") || str.equals("<com>") || str.equals("<sup>") || str
        .equals("<s>"))
        wordForms.addForm(parseFormEntry(str)); 
    } 
    return wordForms;
  }

  private TaggedWord parseFormEntry(String openingTag) {
    String token = readToken();
    StringBuilder stringBuilder = new StringBuilder();
    // Any of these closing tags ends the entry, not only the one matching openingTag; the opening
    // tag alone picks the WordForm.
    while (token != null && 
      !token.equals("</ing>") && 
      !token.equals("</v2>") && 
      !token.equals("</v3>") && 
      !token.equals("</plu>") && 
      !token.equals("</com>") && 
      !token.equals("</sup>") && 
      !token.equals("</s>")) {
      stringBuilder.append(token);
      stringBuilder.append(" ");
      token = readToken();
    } 
    return new TaggedWord(WordForm.getWordEnumByTag(openingTag), stringBuilder.toString());
  }

  /**
   * Reads the same way as parseAntonym, but stops at "</syn>" and hands the joined text to
   * CommaSemicolonSplitter.
   */
  private CommaSemicolonSplitter parseSynonym() {
    String token = readToken();
    StringBuilder stringBuilder = new StringBuilder();
    while (token != null && !token.equals("</syn>")) {
      stringBuilder.append(token);
      stringBuilder.append(" ");
      token = readToken();
    } 
    return new CommaSemicolonSplitter(stringBuilder.toString());
  }

  public List parse(String definition, DictionaryType dictionaryType) {
    // put a space after numbered markers like "1." that stick to the following word
    this.text = definition.replaceAll("(\\b\\d+\\.)(?=\\p{L})", "$1 ");
    this.dictionaryType = dictionaryType;
    ArrayList<Object> arrayList = new ArrayList<>(50);
    this.position = 0;
    String str = readToken();
    // inGroup is true exactly while textGroup is non-null, so the group branches below can add to
    // textGroup without a null check.
    boolean inGroup = false;
    int groupIndex = 0;
    TextGroup textGroup = null;
    SpannableWordBuilder spannableWordBuilder = null;
    // collects the words of an open <ref>, <eng> or <ind> tag
    StringBuilder stringBuilder = null;
    for (; str != null; str = readToken()) {
      // Abbreviations are checked first, go to the top level and close the current group, so
      // numbering after one starts again.
      Abbreviation abbreviation = Abbreviation.lookup(str);
      if (abbreviation != null) {
        arrayList.add(abbreviation);
        inGroup = false;
        textGroup = null;
        spannableWordBuilder = null;
      } else if (matchesIndex(str, 1) && !inGroup) {
        textGroup = new TextGroup("1.");
        arrayList.add(textGroup);
        spannableWordBuilder = null;
        inGroup = true;
        groupIndex = 1;
      } else {
        if (inGroup) {
          int nextIndex = groupIndex + 1;
          // Labels come from the counter, not the token, so after group 2 a token "4." opens group
          // "3.".
          if (matchesIndex(str, nextIndex)) {
            textGroup = new TextGroup(String.valueOf(nextIndex) + ".");
            // Numbered groups are siblings in the result list; later items go into the newest one.
            arrayList.add(textGroup);
            spannableWordBuilder = null;
            groupIndex = nextIndex;
            continue;
          }
        }
        if (str.equals("<syn>")) {
          CommaSemicolonSplitter synonyms = parseSynonym();
          if (inGroup) {
            textGroup.add(synonyms);
          } else {
            arrayList.add(synonyms);
          } 
        } else if (str.equals("<ant>")) {
          CommaSplitter antonyms = parseAntonym();
          if (inGroup) {
            textGroup.add(antonyms);
          } else {
            arrayList.add(antonyms);
          } 
        } else if (str.equals("<ex>")) {
          ExampleEntry example = parseExample();
          if (inGroup) {
            textGroup.add(example);
          } else {
            arrayList.add(example);
          } 
        } else if (str.equals("<forms>")) {
          // Word forms always go to the top level, even inside a group, and continue skips the
          // reset below, so words after "</forms>" keep extending the same text run.
          arrayList.add(parseForms());
          continue;
        } else {
          // A text run is created on the first plain word or link tag after a structured element
          // and is attached to the current group or to the top level.
          if (spannableWordBuilder == null) {
            spannableWordBuilder = new SpannableWordBuilder();
            if (inGroup) {
              textGroup.add(spannableWordBuilder);
            } else {
              arrayList.add(spannableWordBuilder);
            } 
          } 
          if (str.equals("<ref>") || str.equals("<eng>") || str.equals("<ind>")) {
            // Opening a link tag starts collecting words, and any earlier unclosed collection is
            // dropped.
            stringBuilder = new StringBuilder();
          } else if ((str.equals("</ref>") || str.equals("</eng>") || str.equals("</ind>")) && stringBuilder != null) {
            // The closing tag alone sets the target: "</eng>" gives EnId, "</ind>" gives IdEn and
            // "</ref>" gives the type passed to parse, so "<eng>run</ref>" links "run" in that
            // type.
            spannableWordBuilder.appendClickableWord(stringBuilder.toString().trim(),
                str.equals("</eng>") ? DictionaryType.EnId
                : str.equals("</ind>") ? DictionaryType.IdEn : dictionaryType);
            stringBuilder = null;
          } else if (stringBuilder != null) {
            stringBuilder.append(str);
            stringBuilder.append(" ");
          } else {
            // A closing link tag with no open collection also lands here and is appended as plain
            // text.
            spannableWordBuilder.appendText(str);
          } 
          continue;
        } 
        // After a synonym, antonym or example, the next plain word starts a new text run instead
        // of extending the earlier one.
        spannableWordBuilder = null;
      } 
    } 
    // For "1.big <ex>a big dog</ex> 2. small" the result holds group "1." (run "big", example "a
    // big dog ") and group "2." (run "small").
    return arrayList;
  }
}
