/*
 * Splits text on a fixed literal separator.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** Splits at each separator, keeping empty pieces. */
public final class StringSplitter {
    private final String separator;

    public StringSplitter(String separator) {
        this.separator = separator;
    }

    public List<String> split(CharSequence text) {
        // quote makes regex characters literal, and limit -1 keeps trailing empties, so "a,,b,"
        // with "," gives a, "", b, "".
        return Arrays.asList(text.toString().split(Pattern.quote(separator), -1));
    }
}
