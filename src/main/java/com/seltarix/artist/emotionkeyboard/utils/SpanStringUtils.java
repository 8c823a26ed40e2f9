/*
 * Turns comment text into a SpannableString where each bracketed emotion name found by a regex and
 * looked up through EmotionUtils.getImgByName is covered by an ImageSpan, scaled from the given
 * TextView's text size.
 */
package com.seltarix.artist.emotionkeyboard.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 此类用于对文字中的表情进行处理
 */

public class SpanStringUtils {

    /**
     * 根据文字中的表情名称从map中获取表情对应的资源id，再查找他们的位置替换掉这些文字。
     *
     * @param emotionMapType 表情类型
     * @param mContext       上下文对象
     * @param mGlobalEm      用于获取文字大小的TextView
     * @param comment        要匹配的文字
     * @return
     */
    public static SpannableString getEmotionContent(int emotionMapType, Context mContext, TextView mGlobalEm,
                                                    String comment) {

        SpannableString spannableString = new SpannableString(comment);
        Resources res = mContext.getResources();
        // Matches [ then one or more CJK ideographs (U+4E00 to U+9FA5) or word characters, then ],
        // so [呵呵] and [ab_1] match but [] or a name with a space does not.
        String regexEmotion = "\\[([\u4E00-\u9FA5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = EmotionUtils.getImgByName(emotionMapType, key);

            if (imgRes != null) {
                // 压缩表情图片
                int emotionSize = (int) mGlobalEm.getTextSize() * 13 / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, emotionSize, emotionSize, true);

                ImageSpan span = new ImageSpan(mContext, scaleBitmap);
                // EXCLUSIVE_EXCLUSIVE keeps the span on the bracketed name only, so text typed at
                // either end is not drawn under the image.
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return spannableString;
    }
}
