/*
 * Turns custom tags met during Html.fromHtml into colored spans. On an opening tag, handleTag
 * records where the tag's text begins and the tag's attributes. On the matching closing tag, it
 * colors that range and links it when there is an href. The two stacks are pushed and popped
 * together, so nested tags pair inside-out.
 */
package com.seltarix.artist.mentions.parser;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.seltarix.artist.mentions.utils.HtmlParserUtil;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Tags Html does not know (such as a mention) are shown highlighted, and as a link when they
 * carry an href attribute.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * The output length at each open tag, innermost on top.
     */
    private final Deque<Integer> starts = new ArrayDeque<>();
    /**
     * The attributes of each open tag, kept in step with starts.
     */
    private final Deque<Map<String, String>> attributes = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            starts.push(output.length());
            Map<String, String> atts;
            try {
                atts = HtmlParserUtil.parseStart(tag, output, xmlReader);
            } catch (RuntimeException e) {
                // The parser keeps the element elsewhere: no attributes then.
                atts = new HashMap<>();
            }
            attributes.push(atts);
            return;
        }
        // A closing tag with no recorded opening is ignored, so the two stacks never underflow.
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop();
        String href = attributes.pop().get("href");
        int end = output.length();
        // For example, text "x" opened at length 5 and closed at length 6 is spanned 5..6. A tag
        // with no text between its ends has start == end and gets no span.
        if (start < end) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor("#4285F4")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (href != null) {
                output.setSpan(new URLSpan(href), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
