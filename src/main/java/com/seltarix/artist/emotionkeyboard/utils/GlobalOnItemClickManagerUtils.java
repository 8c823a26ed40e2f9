/*
 * Shared click handler that turns taps on an EmotionGridViewAdapter grid into edits of one text
 * field. One lazily created instance remembers the last field passed to attachToEditText, which
 * must be called before the first tap. The listener reads whichever field is attached at tap time.
 * The last cell sends a delete key; any other cell's name goes through EmotionUtils and the
 * resulting emoji text is inserted.
 */
package com.seltarix.artist.emotionkeyboard.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.seltarix.artist.emotionkeyboard.adapter.EmotionGridViewAdapter;
import com.seltarix.artist.mentions.edit.MentionEditText;

/**
 * 表情点击工具
 */

public class GlobalOnItemClickManagerUtils {

    private EditText mEditText;
    /**
     * Static and replaced on every getInstance call, even when the instance already exists, so it
     * holds the most recently passed context.
     */
    private static Context mContext;
    private MentionEditText mentionEditText;


    private static GlobalOnItemClickManagerUtils instance;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                // Checked again inside the lock so a thread that waited for the lock does not
                // build a second instance.
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Clicks go to the field attached last. A MentionEditText is checked first, so attaching a
     * plain EditText clears it.
     */
    public void attachToEditText(EditText editText) {
        if (editText instanceof MentionEditText) {
            mentionEditText = (MentionEditText) editText;
        } else {
            mentionEditText = null;
            mEditText = editText;
        }
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotion_map_type) {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter emotionGvAdapter = (EmotionGridViewAdapter) adapter;
                    // The adapter's final position is the delete cell: with getCount() of 21,
                    // position 20 deletes and positions 0 to 19 insert emoji.
                    if (position == emotionGvAdapter.getCount() - 1) {
                        // 如果是最后一个删除按钮
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        if (mentionEditText != null) {
                            // A MentionEditText receives the delete through its own input
                            // connection instead of a dispatched key event.
                            mentionEditText.getConnection().sendKeyEvent(event);
                        } else {
                            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }
                    } else {
                        String emojiName = emotionGvAdapter.getItem(position);
                        // 将点击的这个表情插入到文字输入框中
                        int emjiCodeInt = EmotionUtils.getImgByName(emotion_map_type, emojiName);
                        String emotionContent = EmotionUtils.getemji(emjiCodeInt);
                        if (mentionEditText != null) {
                            mentionEditText.insert(emotionContent);
                        } else {
                            // Inserts at the selection start without replacing a selected range,
                            // so selected text stays and the emoji goes before it.
                            mEditText.getText().insert(mEditText.getSelectionStart(), emotionContent);
                        }
                    }
                }
            }
        };
    }


}
