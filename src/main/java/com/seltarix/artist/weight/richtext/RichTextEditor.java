/*
 * Keeps mLastFocusEdit pointing at the text field that last gained focus. One focus listener is
 * shared by every field, and the same field is what insertImage and insertVideo split. A tap on a
 * picture block goes through the overridden removeView, which joins the two text fields around it
 * back into one. The emotion keyboard and the emotion button are bound only inside focusEdit, so a
 * keyboard set through its setter reaches a field only when that field next gains focus. The first
 * field, made in the constructor, is not bound until it gains focus.
 */
package com.seltarix.artist.weight.richtext;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.seltarix.artist.emotionkeyboard.emotionkeyboardview.EmotionKeyboard;
import com.seltarix.artist.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.seltarix.artist.mentions.edit.MentionEditText;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Article editor: a ScrollView holding a vertical list of blocks, text fields and pictures / video
 * thumbnails in order. An image is inserted at the cursor of the focused text field, which is split
 * there; text after the cursor goes to a new field below the image. buildEditData reads the blocks
 * back in order.
 */
public class RichTextEditor extends ScrollView {
    /**
     * The one child of this ScrollView; every text field and picture block is a direct child of
     * it, and their order here is the article's order.
     */
    private final LinearLayout mAllLayout;
    /**
     * The field that inserts split; set in the constructor, so it is never null, and afterwards
     * updated only by focusEdit.
     */
    private MentionEditText mLastFocusEdit;
    private OnDeleteImageListener mOnDeleteImageListener;
    private ImageView mEmjoyButton;
    private EmotionKeyboard mEmotionKeyboard;

    /**
     * Shared by all fields made in createEdit, so whichever field the user focuses becomes the
     * insert target.
     */
    private final OnFocusChangeListener mFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusEdit((MentionEditText) v);
            }
        }
    };

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with one empty field so an insert before any focus change still has a field to
        // split; it is not bound to the emotion keyboard until it gains focus.
        mLastFocusEdit = createEdit();
        mLastFocusEdit.setHint("请输入正文");
        mAllLayout.addView(mLastFocusEdit);
    }

    private MentionEditText createEdit() {
        MentionEditText edit = new MentionEditText(getContext(), null);
        int padding = dp(8);
        edit.setPadding(padding, padding, padding, padding);
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setGravity(Gravity.TOP | Gravity.LEFT);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setTextColor(Color.parseColor("#333333"));
        // Without this listener a field would never become mLastFocusEdit, and inserts would keep
        // splitting an older field.
        edit.setOnFocusChangeListener(mFocusListener);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** The focused text field takes the emotions and turns the emotion button on. */
    private void focusEdit(MentionEditText edit) {
        // Stored before binding, so a later insert uses this field even when no emotion keyboard
        // or button has been set.
        mLastFocusEdit = edit;
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.bindToEditText(edit);
        }
        GlobalOnItemClickManagerUtils.getInstance(getContext()).attachToEditText(edit);
        if (mEmjoyButton != null) {
            mEmjoyButton.setClickable(true);
        }
    }

    public MentionEditText getMentionEditText() {
        return mLastFocusEdit;
    }

    public void setEmjoyButton(ImageView emjoyButton) {
        mEmjoyButton = emjoyButton;
    }

    public void setEmotionKeyboard(EmotionKeyboard emotionKeyboard) {
        mEmotionKeyboard = emotionKeyboard;
    }

    public void setOnDeleteImageListener(OnDeleteImageListener listener) {
        mOnDeleteImageListener = listener;
    }

    public void insertImage(AlbumFile albumFile) {
        insertBlock(albumFile.getPath(), albumFile.getPath(), false);
    }

    /** A video shows as its thumbnail and is read back as a video block. */
    public void insertVideo(AlbumFile albumFile) {
        insertBlock(albumFile.getThumbPath(), albumFile.getPath(), true);
    }

    /**
     * showPath is what is decoded for display, and path is what buildEditData returns; for a video
     * these differ, thumbnail and video file.
     */
    private void insertBlock(String showPath, String path, boolean video) {
        DataImageView image = new DataImageView(getContext());
        image.setAbsolutePath(path);
        image.setVideo(video);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.parseColor("#EEEEEE"));
        image.setMinimumHeight(dp(80));
        // A null showPath leaves the block with only its grey background at the 80 dp minimum
        // height.
        if (showPath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions, so the sample size can be chosen before
            // any pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(showPath, options);
            // Samples down to about the screen width: a 4000 px wide picture on a 1080 px screen
            // gives 4000 / 1080 = 3, so it decodes about 1333 px wide. Anything narrower than the
            // screen, or a width of 0 or below, gives 1.
            options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, getResources().getDisplayMetrics().widthPixels));
            options.inJustDecodeBounds = false;
            image.setImageBitmap(BitmapFactory.decodeFile(showPath, options));
        }
        // A tap asks the listener; if it does not take the deletion, the block is removed at once.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteImageListener == null || !mOnDeleteImageListener.onDeleteImage(v)) {
                    // Resolves to this class's removeView, so the fields above and below the block
                    // are joined.
                    removeView(v);
                }
            }
        });

        MentionEditText edit = mLastFocusEdit;
        Editable text = edit.getText();
        // A selection start of -1, or one past the end, is clamped into 0..length. At -1 the whole
        // text moves below the picture.
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        MentionEditText next = createEdit();
        // Copied before the delete on the next line; the other order would move nothing. For
        // "abcdef" with the cursor at 2, "ab" stays and "cdef" goes to the new field.
        next.setText(text.subSequence(cursor, text.length()));
        text.delete(cursor, text.length());
        int index = mAllLayout.indexOfChild(edit);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dp(4), 0, dp(4));
        // The picture goes right after the split field and the new field right after the picture,
        // giving field, picture, field.
        mAllLayout.addView(image, index + 1, lp);
        mAllLayout.addView(next, index + 2);
        next.requestFocus();
        next.setSelection(0);
        // Called directly as well as through requestFocus, so the new field is the insert target
        // and has the emotion bindings right after this call.
        focusEdit(next);
    }

    /**
     * Removes an image block; the text fields above and below it are joined into one. Other views
     * are removed as usual.
     */
    @Override
    public void removeView(View view) {
        // A negative index means the view is not a block of this editor, for example mAllLayout
        // itself, so ScrollView's own removeView handles it.
        int index = mAllLayout.indexOfChild(view);
        if (index < 0) {
            super.removeView(view);
            return;
        }
        mAllLayout.removeView(view);
        // After the removal, the former neighbours sit at index - 1 and index. At index 0,
        // getChildAt(-1) gives null and nothing is joined.
        View before = mAllLayout.getChildAt(index - 1);
        View after = mAllLayout.getChildAt(index);
        // Joins only when both neighbours are text fields. For field "ab", picture, field "cd",
        // the picture goes, the first field becomes "abcd" with the cursor at 2, and the second
        // field is removed.
        if (before instanceof MentionEditText && after instanceof MentionEditText) {
            MentionEditText edit = (MentionEditText) before;
            int length = edit.getText().length();
            edit.getText().append(((EditText) after).getText());
            mAllLayout.removeView(after);
            edit.requestFocus();
            edit.setSelection(length);
            focusEdit(edit);
        }
    }

    /** The blocks in order; empty text fields are left out. */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        // One entry per child, in layout order, so pictures keep their place between the texts
        // around them.
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.isEmpty()) {
                    continue;
                }
                // The text is stored as typed, with no trimming, so a field holding only spaces is
                // still returned.
                data.inputStr = text;
            } else if (child instanceof DataImageView) {
                DataImageView image = (DataImageView) child;
                if (image.isVideo()) {
                    data.videoPath = image.getAbsolutePath();
                } else {
                    data.imagePath = image.getAbsolutePath();
                }
            }
            dataList.add(data);
        }
        return dataList;
    }

    private int dp(int value) {
        // Truncates toward zero: 8 dp at density 2.75 is 22 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Exactly one field is set per entry by buildEditData: the text, the picture path or the video
     * path.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String videoPath;
    }

    public interface OnDeleteImageListener {
        /** Returns true when the listener takes care of deleting the block (v). */
        boolean onDeleteImage(View v);
    }
}
