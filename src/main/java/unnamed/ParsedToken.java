/*
 * Mutable record of a token's text, its start and end, and its line and column.
 */
package unnamed;

public final class ParsedToken {
    public int column;
    public int end;
    public int line;
    public String text;
    public int start;
}
