/*
 * Adapts a list of promoted apps for the dialog's ListView, using the dialog's own row layout.
 * Each row shows an item's icon, name and description. A ViewHolder stored as the row's tag lets
 * recycled rows skip the view lookups. The list belongs to the caller. After release, the adapter
 * holds no list and can no longer report a count or build rows.
 */
package com.telmelix.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmelix.commonlib.ResourceIds.Id;
import com.telmelix.commonlib.ResourceIds.Layout;

import java.util.List;

public class AppWallDialogAdapter extends BaseAdapter
{
	public interface DialogAdapterListener
	{

	}
	
	/**
	 * Holds a row's three child views so that getView can refill a reused row directly.
	 */
	private class ViewHolder
	{
		public ImageView iconView;
		public TextView nameView;
		public TextView descriptionView;
	}
	
	private DialogAdapterListener listener = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private List<AppItem> items = null;
	
	public AppWallDialogAdapter(DialogAdapterListener listener, Context context, List<AppItem> items)
	{
		this.listener = listener;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		
		this.items = items;
	}
	
	/**
	 * Nulls every reference so that the context can be collected. The caller's list is left
	 * untouched, and AppWallDialog clears it separately.
	 */
	public void release()
	{
		items = null;
		this.inflater = null;
		this.context = null;
		this.listener = null;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		// Only a fresh row needs inflating and a lookup of its children. A reused row brings its
		// holder along in the tag.
		if(convertView == null)
		{
			convertView = inflater.inflate(Layout.common_app_wall_dialog_list_item, null);
			
			holder = new ViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(Id.app_icon);
			holder.nameView = (TextView) convertView.findViewById(Id.app_name_text);
			holder.descriptionView = (TextView) convertView.findViewById(Id.app_description);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A position outside the list leaves the row as it was instead of throwing.
		if(position < items.size())
		{
			holder.iconView.setImageResource(items.get(position).getIconResId());
			holder.nameView.setText(items.get(position).getName());
			holder.descriptionView.setText(items.get(position).getDescription());
		}
		
		return convertView;
	}
}
