/*
 * Previews a local video chosen from the album and reports the outcome back to the activity that
 * started it for a result. The request code picks the mode: in select mode only the ok button can
 * appear, while in publish mode only delete is available. ok returns the file marked as checked
 * inside a one-item list, delete returns RESULT_OK with no data, and back finishes without setting
 * any result.
 */
package com.seltarix.artist.shopInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.weight.JZVideoPlayerStandardCustomer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class VideoPreviewActivity extends BaseActivity {
    public static final int PREVIEW_PUBLISH = 0;
    public static final int PREVIEW_SELECT = 1;
    public static final String PREVIEW_MODE = "pre_mode";
    public static final String ALBUM_FILE = "album_file";
    private int preMode = PREVIEW_PUBLISH;
    @BindView(R.id.jz_video)
    JZVideoPlayerStandardCustomer jzVideo;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private AlbumFile albumFile;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_video_preview;
    }

    public static void start(@NonNull Activity context, AlbumFile albumFile, int requestCode) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(ALBUM_FILE, albumFile);
        // Only the album's video-preview request code selects PREVIEW_SELECT; every other code
        // gives PREVIEW_PUBLISH.
        intent.putExtra(PREVIEW_MODE, requestCode == MyAlbumActivity.REQUEST_CODE_VIDEO_PREVIEW ? PREVIEW_SELECT : PREVIEW_PUBLISH);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        hideHeadView();
        albumFile = getIntent().getParcelableExtra(ALBUM_FILE);
        // start always sets this extra, so the PREVIEW_SELECT default applies only when the
        // activity is opened some other way.
        preMode = getIntent().getIntExtra(PREVIEW_MODE, PREVIEW_SELECT);
        // Without a file there is nothing to preview, so the activity closes before touching any
        // view.
        if (null == albumFile) {
            finish();
            return;
        }
        if (preMode == PREVIEW_SELECT) {
            btnDelete.setVisibility(View.GONE);
            // The ok button appears only for files that are enabled.
            btnOk.setVisibility(albumFile.isEnable() ? View.VISIBLE : View.GONE);
        } else {
            btnOk.setVisibility(View.GONE);
        }

        Glide.with(this).load(albumFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(jzVideo.thumbImageView);
        jzVideo.setUp(albumFile.getPath(), JZVideoPlayer.SCREEN_WINDOW_LIST, 0, "");
        jzVideo.startButton.performClick();
    }

    @OnClick({R.id.btn_back, R.id.btn_delete, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_delete:
                // Delete sends back RESULT_OK with no intent, whereas ok sends back the file under
                // "KEY_INPUT_CHECKED_LIST".
                onResult();
                break;
            case R.id.btn_ok:
                // The file is marked as checked before being wrapped in a one-element list for the
                // result.
                albumFile.setChecked(true);
                Intent intent = new Intent();
                ArrayList<AlbumFile> albumFileList = new ArrayList<>();
                albumFileList.add(albumFile);
                intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", albumFileList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void onResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback as soon as the preview is left.
        JZVideoPlayer.releaseAllVideos();
    }
}
