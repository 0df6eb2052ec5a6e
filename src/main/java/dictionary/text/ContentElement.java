package dictionary.text;

/**
 * One piece of a parsed definition: the parser returns a list of these and the renderer draws each.
 */
public abstract class ContentElement {
}
