/*
 * Pulls attribute values out of HTML fragments with one regex helper; each public method picks an
 * attribute and decides what an absent match means.
 */
package com.seltarix.artist.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads image and video addresses out of the HTML fragments of a topic.
 */
public class TopicStringUtils {

    /**
     * The src of an img tag; a fragment without one is taken to be the address itself.
     */
    public static String getImgSrc(String html) {
        String src = attr(html, "src");
        // With no src attribute the whole fragment, trimmed, is treated as the address, so a plain
        // "  a.jpg " yields "a.jpg".
        return src == null ? html.trim() : src;
    }

    /**
     * The poster of a video tag, or "" when it has none.
     */
    public static String getVideoPoster(String html) {
        String poster = attr(html, "poster");
        return poster == null ? "" : poster;
    }

    /**
     * The src of the video (on its source tag); a fragment without one is the address itself.
     */
    public static String getVideoSrc(String html) {
        String src = attr(html, "src");
        return src == null ? html.trim() : src;
    }

    private static String attr(String html, String name) {
        // The name is put into the regex unescaped, so it must be a plain attribute word. Only
        // quoted values match, with single or double quotes, and the first match wins: for <img
        // src='a.jpg'> the result is a.jpg.
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(html);
        return m.find() ? m.group(1) : null;
    }
}
