/*
 * Plays one remote video full-page with the given thumbnail; start places both addresses in the
 * intent and init sets up the player and starts it. Back presses go to the player first, and every
 * video is released when the activity pauses.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.weight.JZVideoPlayerStandardCustomer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoPlayActivity extends BaseActivity {

    public static final String VIDEO_URL = "video_url";
    public static final String THUMB_URL = "thumb_url";
    @BindView(R.id.jz_video)
    JZVideoPlayerStandardCustomer jzVideo;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_video_play;
    }

    public static void start(Context context, String thumb_url, String video_url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VIDEO_URL, video_url);
        intent.putExtra(THUMB_URL, thumb_url);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        hideHeadView();
        // Marks the mobile-network prompt as already shown, so playback starts without that
        // dialog.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        Intent intent = getIntent();
        if (intent != null) {
            String videoUrl = intent.getStringExtra(VIDEO_URL);
            String thumbUrl = intent.getStringExtra(THUMB_URL);
            Glide.with(this).load(thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(jzVideo.thumbImageView);
            jzVideo.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_LIST, 0, "");
            // A simulated tap on the start button begins playback as soon as the player is set up.
            jzVideo.startButton.performClick();
        }

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The player consumes the press when it has something to undo, such as leaving full
        // screen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the players on pause stops playback whenever the screen is left or covered.
        JZVideoPlayer.releaseAllVideos();
    }
}
