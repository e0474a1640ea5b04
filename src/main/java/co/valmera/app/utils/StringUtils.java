package co.valmera.app.utils;

import java.util.Locale;

public class StringUtils {

    // True when the text holds the query, ignoring case.
    public static boolean matchesQuery(String text, String query) {
        return text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }
}
