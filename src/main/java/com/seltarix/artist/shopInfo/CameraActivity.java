package com.seltarix.artist.shopInfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or a video through the system camera and hands the file back to the caller:
 * result 102 for a photo, 103 for a video, with the file's path under "file_path".
 * mode 257 offers only the photo, 258 only the video, 259 both.
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    public static final int MODE_CAPTURE = 257;
    public static final int MODE_RECORDER = 258;
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    private File photo;

    public static void start(Activity activity, int requestCode, int mode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("mode", mode), requestCode);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void init() {
        setModuleTitle("拍摄");
        int mode = getIntent().getIntExtra("mode", 259);
        View capture = findViewById(R.id.btn_capture);
        View record = findViewById(R.id.btn_record);
        capture.setOnClickListener(this);
        record.setOnClickListener(this);
        capture.setVisibility(mode == MODE_RECORDER ? View.GONE : View.VISIBLE);
        record.setVisibility(mode == MODE_CAPTURE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        boolean video = v.getId() == R.id.btn_record;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (!video) {
            photo = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            startActivityForResult(intent, video ? REQUEST_VIDEO : REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            showMsg("没有可用的相机");
        }
    }

    /**
     * A photo is written by the camera into the file of this app's cache it was given through the
     * app's FileProvider. A video comes back as the content uri of what was taken (a photo the camera
     * did not write may come so, or only as the "data" thumbnail) and is copied into such a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean video = requestCode == REQUEST_VIDEO;
        File file = video || photo == null ? new File(getCacheDir(), System.currentTimeMillis() + (video ? ".mp4" : ".jpg")) : photo;
        if (resultCode != RESULT_OK || file.length() == 0 && data == null) {
            return;
        }
        if (file.length() == 0) {
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    if (data.getData() != null) {
                        InputStream in = getContentResolver().openInputStream(data.getData());
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                    } else {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                } finally {
                    out.close();
                }
            } catch (IOException | RuntimeException e) {
                showMsg("保存失败");
                return;
            }
        }
        setResult(video ? 103 : 102, new Intent().putExtra("file_path", file.getAbsolutePath()));
        finish();
    }
}
