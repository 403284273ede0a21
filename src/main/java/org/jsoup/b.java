/*
 * Static helpers: a forwards html to c.g; b forwards html and base URI to parser.d.
 */
package org.jsoup;

import org.jsoup.c.c;
import org.jsoup.e.g_2;

public class b {
    public static a a(String html) {
        return c.g(html);
    }

    public static g_2 b(String html, String baseUri, org.jsoup.f.g_2 parser) {
        return parser.d(html, baseUri);
    }
}
