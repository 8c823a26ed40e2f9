// Stand-in for TakePhoto's PermissionManager (com.jph.takephoto.permission): asks for nothing, so every TakePhoto call proceeds; a held call (WAIT) runs once its permissions are granted.
package com.jph.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

public class PermissionManager {

    public enum TPermissionType { GRANTED, DENIED, WAIT }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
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
