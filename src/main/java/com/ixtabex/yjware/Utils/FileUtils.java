/*
 * Picks a writable directory for app files, and makes sure a file exists at a given path, creating
 * missing parent directories.
 */
package com.ixtabex.yjware.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件路径和文件创建
 */
public class FileUtils {

    /**
     * 可写的文件目录: 有SD卡用应用的外部目录, 否则用内部目录
     */
    public static String getAvaliableFilePath(Context mContext) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = mContext.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even when storage is mounted; the internal files
        // directory is then used.
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 文件存在返回true, 不存在则创建(含上级目录), 创建成功返回true
     */
    public static boolean createOrExistsFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // An existing directory at the path counts as failure.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // parent is null for a bare file name, and then only createNewFile runs.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
