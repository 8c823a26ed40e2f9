// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app): starts the camera (its output file handed over through the app's FileProvider) or gallery intent; from the result it puts the picture in the output file (in place of the crop) and hands the picture's path to takeSuccess, or calls takeFail / takeCancel; the output file is kept in the saved state (onSaveInstanceState / onCreate).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_CAPTURE = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        Uri shared = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shared)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri picked = data != null && data.getData() != null ? data.getData() : outPutUri;
        File out = outPutUri == null ? null : new File(outPutUri.getPath());
        boolean isFile = picked != null && (picked.getScheme() == null || "file".equals(picked.getScheme()));
        try {
            if (picked == null) {
                throw new IOException("no picture");
            }
            if (out != null && !picked.equals(outPutUri)) {
                out.getParentFile().mkdirs();
                try (InputStream in = isFile ? new FileInputStream(picked.getPath()) : activity.getContentResolver().openInputStream(picked);
                     BufferedSink sink = Okio.buffer(Okio.sink(out))) {
                    sink.writeAll(Okio.source(in));
                }
            }
            // For a picture picked as a plain file, the path handed on is the picked file's own,
            // even though it was also copied into the output file. The library reports the output
            // file's path after its crop.
            String path = isFile ? picked.getPath() : out == null ? null : out.getPath();
            if (path == null || !new File(path).exists()) {
                throw new IOException("no picture at " + path);
            }
            listener.takeSuccess(new TResult(new TImage(path)));
        } catch (IOException e) {
            listener.takeFail(new TResult(null), e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }
}
