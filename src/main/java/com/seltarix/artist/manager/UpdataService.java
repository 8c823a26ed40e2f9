/*
 * Downloads an update package and hands it to the installer. onStartCommand reads the address and
 * version name from the intent extras and saves the download into the app's download folder, or
 * into internal files when that folder is unavailable. On success, install() opens the file with
 * the system installer. The service stops itself after the download succeeds or fails, so each
 * start handles one download.
 */
package com.seltarix.artist.manager;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.seltarix.artist.utils.UIUtils;

import java.io.File;

/**
 * Downloads the new version's package from "updataUrl" into the app's own storage, then offers
 * it to the system installer.
 */
public class UpdataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without extras has nothing to download, so the service stops at once.
        if (intent == null || intent.getExtras() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String url = intent.getExtras().getString("updataUrl");
        String versionName = intent.getExtras().getString("versionName");
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal files.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        UIUtils.showToast("正在下载新版本…");
        // The file name comes from versionName, e.g. "1.2.0" gives artist_1.2.0.apk. The request
        // is tagged with this service, so OkGo can cancel it by that tag.
        OkGo.<File>get(url).tag(this).execute(new FileCallback(dir.getAbsolutePath(), "artist_" + versionName + ".apk") {
            @Override
            public void onSuccess(Response<File> response) {
                install(response.body());
                stopSelf();
            }

            @Override
            public void onError(Response<File> response) {
                UIUtils.showToast("下载失败，请稍后重试");
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * From Android 7.0 the file is handed over through the app's FileProvider.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the installer is started from a service, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider the manifest declares under packageName +
            // ".fileprovider". getUriForFile throws if the file lies outside that provider's
            // configured paths.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
