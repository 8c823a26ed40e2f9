/*
 * Implements ParserConverter as a pass-through: convert wraps the given text in a SpannableString
 * and reads none of its markup.
 */
package com.seltarix.artist.mentions.parser;

import android.text.SpannableString;
import android.text.Spanned;

import com.seltarix.artist.mentions.text.listener.ParserConverter;

/**
 * 不做解析，原样返回文本.
 */
public class NoParserConverter implements ParserConverter {

  @Override public Spanned convert(CharSequence charSequence) {
    return new SpannableString(charSequence);
  }
}
