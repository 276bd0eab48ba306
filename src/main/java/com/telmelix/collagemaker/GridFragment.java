/*
 * Builds the layout picker: four swipeable pages of twelve buttons, each showing the asset
 * "grid/grid_rect_N.png" and tagged with N, so the layouts run from 0 to 47. A GridPagerAdapter
 * serves the pages that were built ready-made, and a circle indicator tracks the current one. The
 * host activity must implement GridFragmentListener, which is checked when the fragment attaches.
 * No click handling is set up here.
 */
package com.telmelix.collagemaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GridFragment extends Fragment {

	/**
	 * Set in onAttach and cleared in onDetach; the interface declares no methods, so this only
	 * records the host.
	 */
	private GridFragmentListener listener;
	private ViewPager viewPager;
	private List<View> pageViews;

	public GridFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement the interface, the cast fails and the exception
			// is thrown again with a message naming the activity.
			listener = (GridFragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement GridFragmentListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_grid, container,
				false);
		ImageButton b = null;
		InputStream ims = null;
		
		viewPager = (ViewPager) view.findViewById(R.id.grid_view_pager);

		pageViews = new ArrayList<View>();
		// Page i covers layouts i × 12 to i × 12 + 11; page 2, for example, holds 24 to 35.
		for (int i = 0; i < 4; ++i) {
			View pageView = inflater.inflate(R.layout.grid_page_view, null,
					false);
			// If any of the twelve images fails to open or decode, the exception is swallowed and
			// the page is never added, so the pager has one page fewer.
			try {
				int firstIndex = i * 12;
				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + firstIndex + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_0);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				// The tag holds the same layout number as the asset name, so readers of the tag
				// get the layout index, not the button position.
				b.setTag(firstIndex);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 1) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_1);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 1);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 2) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_2);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 2);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 3) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_3);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 3);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 4) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_4);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 4);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 5) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_5);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 5);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 6) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_6);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 6);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 7) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_7);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 7);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 8) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_8);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 8);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 9) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_9);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 9);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 10) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_10);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 10);

				ims = getActivity().getAssets().open(
						"grid/grid_rect_" + (firstIndex + 11) + ".png");
				b = (ImageButton) pageView.findViewById(R.id.button_grid_11);
				b.setImageBitmap(BitmapFactory.decodeStream(ims));
				ims.close();
				b.setTag(firstIndex + 11);

				// A page is added only after all twelve of its buttons are filled.
				pageViews.add(pageView);
			} catch (Exception e) {
			}
		}

		// The adapter is given the list as it is, so getCount reflects only the pages that loaded.
		viewPager.setAdapter(new GridPagerAdapter(getActivity(), pageViews));
		CirclePageIndicator titleIndicator = (CirclePageIndicator) view
				.findViewById(R.id.grid_view_indicator);
		titleIndicator.setViewPager(viewPager);
		// The fill colour marks the current page, the page colour marks the others, and a stroke
		// of zero leaves the circles without an outline.
		titleIndicator.setFillColor(getResources().getColor(
				R.color.mhm_color_grid_background));
		titleIndicator.setStrokeWidth(0.0f);
		titleIndicator.setPageColor(getResources().getColor(R.color.mhm_color_snowwhite));
		
		// The pager opens on the page that holds gridIndex. For example, index 25 opens page 2.
		if (CollageState.gridIndex >= 0) {
			int page = CollageState.gridIndex / 12;
			viewPager.setCurrentItem(page);
		}
		
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * Pages are built once and kept in the list. instantiateItem inserts the stored view and
	 * returns that same view as the page key, which is why isViewFromObject compares by identity.
	 * destroyItem only detaches the view, so revisiting a page reuses it.
	 */
	private class GridPagerAdapter extends PagerAdapter {

		Context context;
		private List<View> pageViews;

		public GridPagerAdapter(Context context, List<View> views) {
			this.context = context;
			this.pageViews = views;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inserting at index 0 puts the page first among the container's children.
			container.addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

	}

	/**
	 * Has no methods; onAttach uses it only as a type check on the activity.
	 */
	public interface GridFragmentListener {
	}

}
