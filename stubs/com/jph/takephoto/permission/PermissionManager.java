// Stand-in for TakePhoto's PermissionManager (com.jph.takephoto.permission): a pick from the camera needs the camera and
// storage, one from the gallery storage; held ones let the call proceed (GRANTED), else they are asked for and the call waits
// (WAIT) for the answer: granted, it runs; DENIED, it fails.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

public class PermissionManager {

    /**
     * The library's enum also has NOT_NEED and camera-only or storage-only denials. Here a method
     * that needs no permission comes out as GRANTED, and any refusal comes out as DENIED.
     */
    public enum TPermissionType { GRANTED, DENIED, WAIT }

    private static final int REQUEST_CODE = 2000;

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = method.getName().startsWith("onPickFromCapture")
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : method.getName().startsWith("onPickFromGallery")
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[0];
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(contextWrap.getActivity(), needed, REQUEST_CODE);
                return TPermissionType.WAIT;
            }
        }
        return TPermissionType.GRANTED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (type != TPermissionType.GRANTED) {
            listener.takeFail(null, "permission denied");
            return;
        }
        try {
            invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
        } catch (Exception e) {
            listener.takeFail(null, e.toString());
        }
    }
}
