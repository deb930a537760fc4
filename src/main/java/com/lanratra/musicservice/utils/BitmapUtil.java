package com.lanratra.musicservice.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanratra.musicservice.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinking photos before upload.
 */
public class BitmapUtil {

    /**
     * Longest side, in pixels, that a compressed image keeps at most (within a factor of 2, as
     * decoding halves the size in steps).
     */
    private static final int MAX_SIDE = 1280;

    private static final int JPEG_QUALITY = 80;

    /**
     * Decodes the image at path, scaled down by powers of two until its longest side is at most
     * 1280 px, and writes it as a quality-80 JPEG to a new file in the application's cache
     * directory. Returns that file's path, or the given path unchanged when the image cannot be
     * decoded or written.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = new File(MyApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
