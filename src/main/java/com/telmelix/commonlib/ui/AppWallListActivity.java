/*
 * Shows a full-screen list of promoted apps. onCreate sets the layout, then setupAppList builds
 * the items, filtered by static flags in AppWallSettings, and binds them through AppWallAdapter.
 * Tapping a row opens its market URL. The apps list is shared by the adapter and onItemClick.
 * onDestroy releases the adapter and clears the list before the activity is torn down.
 */
package com.telmelix.commonlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmelix.commonlib.ResourceIds.Drawables;
import com.telmelix.commonlib.ResourceIds.Id;
import com.telmelix.commonlib.ResourceIds.Layout;
import com.telmelix.commonlib.ResourceIds.Strings;

import java.util.ArrayList;
import java.util.List;

public class AppWallListActivity extends Activity implements AppWallAdapter.AdapterListener, AdapterView.OnItemClickListener
{
	private ListView listView = null;
	private AppWallAdapter adapter = null;
	private List<AppItem> apps = null;
	
	/**
	 * Must run after setContentView, because findViewById looks up list_apps in the inflated
	 * layout. Entries are added in a fixed order. For example, with only hideVoiceRecorder set on
	 * an API 18+ device, the list holds five rows with Honey Video first.
	 */
	private void setupAppList()
	{		
		listView = (ListView) findViewById(Id.list_apps);
		
		// Each entry is listed only while its hide flag is off
		apps = new ArrayList<AppItem>();
		// Honey Video also needs API 18 or newer, whatever its flag says.
		if(!AppWallSettings.hideHoneyVideo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			AppItem appItem = new AppItem(Drawables.common_logo_honeyvideo, 
										  getString(Strings.common_appwall_honey_video), 
										  getString(Strings.common_appwall_honey_video_description), 
										  "market://details?id=" + "com.telmelix.waterfallphoto.frames");
			apps.add(appItem);
		}
		if(!AppWallSettings.hideVoiceRecorder)
		{
			AppItem appItem = new AppItem(Drawables.common_logo_voicerecorder, 
										  getString(Strings.common_appwall_voice_recorder), 
										  getString(Strings.common_appwall_voice_recorder_description), 
										  "market://details?id=" + "com.telmelix.waterfallphoto.frames");
			apps.add(appItem);
		}
		if(!AppWallSettings.hideEyeProtection)
		{
			AppItem appItem = new AppItem(Drawables.common_logo_eyeprotection, 
										  getString(Strings.common_appwall_eye_protection), 
										  getString(Strings.common_appwall_eye_protection_description), 
										  "market://details?id=" + "com.telmelix.waterfallphoto.frames");
			apps.add(appItem);
		}
		if(!AppWallSettings.hideVoiceChanger)
		{
			AppItem appItem = new AppItem(Drawables.common_logo_voicechanger, 
										  getString(Strings.common_appwall_voice_changer), 
										  getString(Strings.common_appwall_voice_changer_description), 
										  "market://details?id=" + "com.telmelix.waterfallphoto.frames");
			apps.add(appItem);
		}
		if(!AppWallSettings.hideCallRecorder)
		{
			AppItem appItem = new AppItem(Drawables.common_logo_callrecorder, 
										  getString(Strings.common_appwall_call_recorder), 
										  getString(Strings.common_appwall_call_recorder_description), 
										  "market://details?id=" + "com.telmelix.waterfallphoto.frames");
			apps.add(appItem);
		}
		if(!AppWallSettings.hideRingtoneMaker)
		{
			AppItem appItem = new AppItem(Drawables.common_logo_ringtonemaker, 
										  getString(Strings.common_appwall_ringtone_maker), 
										  getString(Strings.common_appwall_ringtone_maker_description), 
										  "market://details?id=" + "com.telmelix.waterfallphoto.frames");
			apps.add(appItem);
		}
		
		// The activity serves as both the listener and the context for the adapter.
		adapter = new AppWallAdapter(this, this, apps);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		
		// Opening the list passes false to both the badge setting and the hint setting, with this
		// activity as the context.
		AppWallSettings.setShowAppWallBadge(this, false);
		AppWallSettings.setShowAppWallHint(this, false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Layout.common_app_wall_list);
		
		setupAppList();
	}
	
	@Override
	protected void onDestroy()
	{
		// Tears down in the reverse order of setup and before super.onDestroy. With apps null, any
		// late onItemClick does nothing.
		if(adapter != null)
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
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		return  null;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(apps != null)
		{
			// The position indexes apps directly because the adapter displays that same list in
			// the same order.
			AppItem appItem = apps.get(position);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appItem.getUrl()));
			startActivity(intent);
		}
	}
}
