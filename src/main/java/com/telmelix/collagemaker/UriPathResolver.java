package com.telmelix.collagemaker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file path behind a picked image Uri.
 */
public class UriPathResolver {

    /**
     * A file Uri gives its path, a content Uri its MediaStore data column; null when there is
     * none.
     */
    public static String getPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // Scheme checks ignore case; a null scheme matches neither and ends in null.
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }

        String path = null;
        String[] projection = { MediaStore.Images.Media.DATA };
        // query may return null; the path then stays null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing column (index -1) or an empty cursor leaves path null; only the first
                // row is read.
                if (column >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column);
                }
            } finally {
                // Closed in finally, so a failing read still releases the cursor.
                cursor.close();
            }
        }
        return path;
    }
}
