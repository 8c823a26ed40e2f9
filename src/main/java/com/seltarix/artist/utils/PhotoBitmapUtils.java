/*
 * Builds time-stamped photo paths in an app cache folder and fixes a photo's orientation from its
 * EXIF data. amendRotatePhoto reads the EXIF angle and returns the path untouched when it is 0.
 * Otherwise it decodes the file, downsampling after out-of-memory errors, rotates the bitmap, and
 * writes it back as PNG over the same path through a temporary file. The bitmap passes from decode
 * to rotate to save, and each step recycles the bitmap it no longer returns.
 */
package com.seltarix.artist.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description:根据照片的Exif信息修正拍照后图片的旋转角度
 */

public class PhotoBitmapUtils {

    private static final String FILES_NAME = "/MyPhoto";

    //设置照片使用的时间格式
    public static final String TIME_STYLE = "yyyyMMddHHmmss";
    //设置图片的格式
    public static final String IMAGE_TYPE = ".png";

    private PhotoBitmapUtils(){

    }

    //获取手机保存图片的根目录
    private static String getPhoneRootPath(Context context){
        String rootPath = null;
        // The external cache is used when shared storage is mounted or not removable; otherwise
        // the internal cache directory is used.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()){
            //SD卡可用(已安装并且存在)
            rootPath = context.getExternalCacheDir().getPath();
        }else{
            rootPath = context.getCacheDir().getPath();
        }
        return rootPath;
    }

    /**
     * 生成以当前时间命名的图片文件路径
     * @param context
     * @return
     */
    public static String getPhotoFileName(Context context) {
        File file = new File(getPhoneRootPath(context) + FILES_NAME);
        //判断文件夹是否存在，如果不存在就创建一个
        if (!file.exists()){
            file.mkdirs();
        }
        // 这样就使得每个保存图片的时候都使用不同的名字
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_STYLE, Locale.getDefault());
        // The 14-digit stamp has a resolution of one second, so two calls within the same second
        // return the same path.
        String fileName = "/" + dateFormat.format(new Date(System.currentTimeMillis()))
                + IMAGE_TYPE;
        // Concatenating the File uses its path string, which gives the folder path followed by
        // "/<stamp>.png".
        return file + fileName;
    }

    /**
     * 将bitmap保存到sd卡中
     * @param mBitmap
     * @param mPath
     */
    public static String savePhotoToSD(Bitmap mBitmap,String mPath) {
         // With no bitmap there is nothing to write, so the file at mPath is left unchanged.
         if (mBitmap == null) return mPath;
        FileOutputStream fos = null;
        // Written beside mPath first, so a failed write leaves the file at mPath as it was.
        File tmp = new File(mPath + ".tmp");
        boolean saved = false;
        Log.e("TAG","保存图片");
        try {
            fos = new FileOutputStream(tmp);
            // PNG is lossless, so the quality 100 has no effect.
            saved = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (mBitmap != null) {
                    // The bitmap is recycled whether or not the write succeeded, so callers must
                    // not draw it after this call.
                    mBitmap.recycle();
                }
            } catch (Exception e) {
                // A failed close may mean the temporary file is incomplete. It is then treated as
                // unsaved and is not moved onto mPath.
                saved = false;
                e.printStackTrace();
            }

        }
        // Only a complete write replaces the file at mPath. The path is returned either way: after
        // a failed write it still holds the original picture.
        if (!saved || !tmp.renameTo(new File(mPath))) {
            tmp.delete();
        }
        return mPath;
    }

    /**
     * 创建一个压缩过的图片
     * @param mPath
     * @return
     */
    public static Bitmap getCompressPhoto(String mPath){
        // 通过参数设置来对图片进行压缩,在BitmapFactory.Options中设置inSampleSize,可以减少图片内存占用量
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        // Each out-of-memory error doubles the sample size, 1 then 2 then 4. Every step halves the
        // width and height, which quarters the pixel count.
        options.inSampleSize = 1;// .默认为原图
        boolean bFlag = false;
        Bitmap sDrawBitmap = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(mPath));
            while (!bFlag) {// 解码成功之前循环
                try {
                    sDrawBitmap = BitmapFactory.decodeStream(bis, null, options);// 生成Bitmap
                    bFlag = true;
                } catch (OutOfMemoryError ex) {
                    options.inSampleSize *= 2;// 图片宽和高缩小为原来的1/2
                }
                // The stream is closed after every attempt. The second close in finally does
                // nothing, because closing an already closed BufferedInputStream has no effect.
                bis.close();
                if (!bFlag) {
                    // The failed decode consumed part of the stream, so the retry reads the file anew.
                    bis = new BufferedInputStream(new FileInputStream(mPath));
                }
            }
        } catch (Exception e) {
            // A missing file fails at FileInputStream and lands here, and the method returns null.
            // Undecodable data makes decodeStream return null without an error.
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sDrawBitmap;
    }

    /**
     * 修正照片角度问题
     * @param picPath
     * @return
     */
    public static String amendRotatePhoto(String picPath) {
        int angle;
        //在这里首先判断，图片是否需要旋转，
        // 图片需要选择的时候，就解析图片，然后旋转
        int judge = readPictureDegree(picPath);
        Log.e("TAG","图片角度："  + judge);
        // readPictureDegree yields only 0, 90, 180 or 270, so this test means any rotation at all.
        if(Math.abs(judge) > 0) {
            angle = judge;
        }else{
            return picPath;
        }

        //将得到的bitmap旋转指定角度
        Bitmap mBitmap = rotaingImageView(angle, getCompressPhoto(picPath));
        // The file at picPath is overwritten with PNG data whatever its extension.
        return savePhotoToSD(mBitmap,picPath);
    }

    /**
     * 读取照片旋转角度
     * @param path
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing orientation tag defaults to normal. Mirrored and transposed orientations
            // also fall to the default, so they give 0 and are left unrotated.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:degree = 270;
                    break;
                default:break;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, so amendRotatePhoto leaves it alone.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     * @param degree 旋转的角度
     * @param bitmap 需要旋转的图片
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        if (bitmap == null) return null;
        Log.e("TAG","旋转图片");
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // Rotating about the centre and letting createBitmap fit the transformed bounds swaps the
        // sides for 90 and 270 degrees, so 400x300 becomes 300x400.
        matrix.postRotate(degree,bitmap.getWidth()/2,bitmap.getHeight()/2);
        // 创建新的图片
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
        }
        // If creating the rotated copy fails, the unrotated input is returned instead.
        if(resizedBitmap == null) resizedBitmap = bitmap;
        // The input is recycled only when a distinct bitmap was produced, because createBitmap may
        // return the source itself.
        if(bitmap != resizedBitmap){
            bitmap.recycle();
        }
        return resizedBitmap;
    }

}
