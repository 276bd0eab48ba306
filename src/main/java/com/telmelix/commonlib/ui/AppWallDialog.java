/*
 * Builds a dialog that offers up to three apps. showDialog turns each given package name into an
 * AppItem through createAppItem, lists the non-null ones with AppWallDialogAdapter, and wraps the
 * layout in a ThemedDialog. Tapping a row opens that item's market URL through an ACTION_VIEW
 * intent. The confirm button's DismissClickListener calls release and then the DismissListener.
 * showDialog, release and onItemClick share the apps list, the adapter and the dialog. Because
 * release nulls them, a click that arrives after release is ignored.
 */
package com.telmelix.commonlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telmelix.commonlib.ResourceIds.Drawables;
import com.telmelix.commonlib.ResourceIds.Id;
import com.telmelix.commonlib.ResourceIds.Layout;
import com.telmelix.commonlib.ResourceIds.Strings;
import com.telmelix.commonlib.dialog.ThemedDialog;
import com.telmelix.commonlib.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppWallDialog implements AppWallDialogAdapter.DialogAdapterListener, AdapterView.OnItemClickListener
{
	/**
	 * Package-private so that DismissClickListener can notify the owner after it releases the
	 * dialog.
	 */
	DismissListener listener;
	public interface DismissListener
	{
		public void onDismiss();
	}
	
	private ListView listView = null;
	private LinearLayout container = null;
	private AppWallDialogAdapter adapter = null;
	private Button confirmButton;
	private List<AppItem> apps = null;
	private Context context = null;
	
	private Dialog dialog = null;
	
	// Returns null when the package is not offered or is already installed
	private AppItem createAppItem(String pname)
	{
		AppItem item = null;
		
		// A null or empty name skips every check and yields null.
		if (!TextUtils.isEmpty(pname))
		{
			if (pname.equalsIgnoreCase("com.telmelix.waterfallphoto.frames"))
			{
				if (!PackageUtils.isPackageInstalled(context, pname))
				{
						// This entry also needs API 18 (Jelly Bean MR2) or newer. On older devices
						// it yields null even when the package is not installed.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
						{
							item = new AppItem(Drawables.common_logo_honeyvideo,
									context.getString(Strings.common_appwall_honey_video),
									context.getString(Strings.common_appwall_honey_video_description),
									"market://details?id=" + "com.telmelix.waterfallphoto.frames");
						}
				}
			}
			else if(pname.equalsIgnoreCase("com.telmelix.waterfallphoto.frames"))
			{
				if (!PackageUtils.isPackageInstalled(context, pname))
				{
					item = new AppItem(Drawables.common_logo_callrecorder,
							context.getString(Strings.common_appwall_call_recorder),
							context.getString(Strings.common_appwall_call_recorder_description),
							"market://details?id=" + "com.telmelix.waterfallphoto.frames");
				}
			}
			else if (pname.equalsIgnoreCase("com.telmelix.waterfallphoto.frames"))
			{
				if (!PackageUtils.isPackageInstalled(context, pname))
				{
					item = new AppItem(Drawables.common_logo_voicerecorder,
							context.getString(Strings.common_appwall_voice_recorder),
							context.getString(Strings.common_appwall_voice_recorder_description),
							"market://details?id=" + "com.telmelix.waterfallphoto.frames");
				}
			}
			else if (pname.equalsIgnoreCase("com.telmelix.waterfallphoto.frames"))
			{
				if (!PackageUtils.isPackageInstalled(context, pname) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				{
					item = new AppItem(Drawables.common_logo_photocollage,
							context.getString(Strings.common_appwall_photo_collage),
							context.getString(Strings.common_appwall_photo_collage_description),
							"market://details?id=" + "com.telmelix.waterfallphoto.frames");
				}
			}
			else if (pname.equalsIgnoreCase("com.telmelix.waterfallphoto.frames"))
			{
				if (!PackageUtils.isPackageInstalled(context, pname))
				{
					item = new AppItem(Drawables.common_logo_qrbarcode_scanner,
							context.getString(Strings.common_appwall_qr_barcode_scanner),
							context.getString(Strings.common_appwall_qr_barcode_scanner_description),
							"market://details?id=" + "com.telmelix.waterfallphoto.frames");
				}
			}
		}
		
		return item;
	}
	
	public AppWallDialog(Context context, DismissListener listener)
	{
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Builds a fresh dialog on each call and returns it without showing it, so the caller must
	 * call show. Any earlier dialog is dismissed first. For example, if all three names yield
	 * null, release runs and null is returned. If only the second name yields an item, the list
	 * has a single row at position 0.
	 */
	public Dialog showDialog(String packageName1, String packageName2, String packageName3, String buttonText)
	{
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
		
		LayoutInflater inflater = LayoutInflater.from(context);
		container = (LinearLayout) inflater.inflate(Layout.common_app_wall_dialog_list, null);
		listView = (ListView) container.findViewById(Id.app_wall_dialog_list_apps);
		confirmButton = (Button) container.findViewById(Id.app_wall_dialog_button);
		confirmButton.setText(buttonText);
		// The listener is given this instance so that its click can release the dialog and reach
		// the listener field.
		confirmButton.setOnClickListener(new DismissClickListener(this));
		apps = new ArrayList<AppItem>();
		
		AppItem appItem1 = createAppItem(packageName1);
		if(appItem1 != null)
			apps.add(appItem1);
		
		AppItem appItem2 = createAppItem(packageName2);
		if(appItem2 != null)
			apps.add(appItem2);
		
		AppItem appItem3 = createAppItem(packageName3);
		if(appItem3 != null)
			apps.add(appItem3);
		
		// With nothing to offer, release drops the empty list, no dialog is created, and dialog
		// stays null.
		if (apps.size() <= 0)
		{
			release();
		}
		else
		{
			adapter = new AppWallDialogAdapter(this, context, apps);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			dialog = new ThemedDialog.Builder(context).setCustomView(container).create();
		}
		
		return dialog;
	}
	
	/**
	 * Each step is guarded by a null check, so calling this twice, or before showDialog, does
	 * nothing extra.
	 */
	public void release()
	{
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
		
		if (adapter != null)
		{
			adapter.release();
			adapter = null;
		}

		if(apps != null)
		{
			apps.clear();
			apps = null;
		}
		
		listView = null;
	}

	/**
	 * Row positions match indices in apps because the adapter was given this same list. Once
	 * release has nulled apps, clicks do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(apps != null)
		{
			AppItem appItem = apps.get(position);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appItem.getUrl()));
			context.startActivity(intent);
		}
	}
}
