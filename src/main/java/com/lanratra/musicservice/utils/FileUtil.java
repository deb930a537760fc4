package com.lanratra.musicservice.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * URI to File.
 */
public class FileUtil {

    /**
     * The file behind the URI, as PhotoUtils.getPath resolves it (a bare path or file URI as is, a
     * content URI through its DATA column or a cache copy). Null when no path can be had.
     */
    public static File getFileByUri(Uri uri, Context context) {
        String path = PhotoUtils.getPath(context, uri);
        if (path == null) {
            return null;
        }
        return new File(path);
    }
}
