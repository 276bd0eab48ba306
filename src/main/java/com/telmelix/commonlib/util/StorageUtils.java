/*
 * Returns a base path that ends in a slash. This is the external storage root when it is mounted,
 * and otherwise the app's internal files directory, which is also the result when external storage
 * is read-only.
 */
package com.telmelix.commonlib.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtils
{
	public static String getStoragePath(Context context)
	{
		String path = "";
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		}
		else
		{
			path = context.getFilesDir().getAbsolutePath() + "/";
		}
		
		return path;
	}
}
