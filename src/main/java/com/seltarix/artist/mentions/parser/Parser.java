/*
 * Turns text into styled Spanned output: LinkUtil.replaceUrl rewrites URLs first, then
 * Html.fromHtml parses the result with HtmlTagHandler for tags Html does not handle itself.
 */
package com.seltarix.artist.mentions.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.seltarix.artist.mentions.text.listener.ParserConverter;
import com.seltarix.artist.mentions.utils.LinkUtil;

public class Parser implements ParserConverter {

  @Override public Spanned convert(CharSequence charSequence) {
    // Null or empty input returns an empty span before toString would be called on it.
    if (TextUtils.isEmpty(charSequence)) {
      return new SpannableString("");
    }
    String str = LinkUtil.replaceUrl(charSequence.toString());
    Log.e("tag-------------------",str);
    return Html.fromHtml(str, null, new HtmlTagHandler());
  }
}
