/*
 * Contract for turning a character sequence into Spanned display text.
 */
package com.seltarix.artist.mentions.text.listener;

import android.text.Spanned;

public interface ParserConverter {
  /**
   * 转换器.
   */
  Spanned convert(CharSequence charSequence);
}
