package com.seltarix.artist.mentions.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 链接工具
 */
public class LinkUtil {

    private static final Pattern URL = Pattern.compile("(?<![\"'=])\\b(https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+)");

    /**
     * Wraps each bare http(s) address in an a tag, so parsing the text as HTML makes it a link.
     * Addresses already inside an attribute (after = or a quote) are left alone.
     */
    public static String replaceUrl(String text) {
        Matcher m = URL.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"" + m.group(1) + "\">" + m.group(1) + "</a>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
