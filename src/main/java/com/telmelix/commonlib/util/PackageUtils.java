/*
 * Reports whether a package is installed by asking PackageManager for its info. A
 * NameNotFoundException means the package is absent and yields false.
 */
package com.telmelix.commonlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils
{
	public static boolean isPackageInstalled(Context context, String packageName)
	{
		PackageInfo packageInfo = null;
		
		try
		{
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		}
		catch(PackageManager.NameNotFoundException ex)
		{
			packageInfo = null;
		}
		
		return (packageInfo != null);
	}
}
