/*
 * Shrinks bitmaps by re-encoding them as JPEG at falling quality until they fit a size limit, and
 * turns a bitmap into Base64 text.
 */
package com.ixtabex.yjware.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 上传前压缩图片并转成Base64
 */
public class CompressImageUtils {

    /**
     * 货源等图片: 压缩到约200KB以内
     */
    public static Bitmap compressImage(Bitmap image) {
        return compress(image, 200);
    }

    /**
     * 头像: 压缩到约50KB以内
     */
    public static Bitmap compressImageHead(Bitmap image) {
        return compress(image, 50);
    }

    private static Bitmap compress(Bitmap image, int maxKb) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // After this first encode, the loop runs at most nine more times (90 down to 10) and stops
        // at 10 even if still too large. Sizes are compared in whole KB, so 205,000 bytes counts
        // as 200 KB and passes a 200 limit.
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 逐步降低质量, 直到小于maxKb
        while (baos.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // If the JPEG bytes cannot be decoded, the original bitmap is returned unchanged; a null
        // input returns null.
        return bitmap == null ? image : bitmap;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // NO_WRAP keeps the Base64 text on one line. The bitmap is encoded at quality 100 here,
        // whatever it was compressed to before.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
