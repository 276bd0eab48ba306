package com.seltavel.animation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.util.AnimatorUtil;
import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Abstract adapter that plays a fade-in, together with the animators from getAnimators, on each
 * view it hands out.
 */
public abstract class AnimationAdapter extends BaseAdapterDecorator {
	
	/**
	 * Animation helper
	 */
	private AnimationController helper;
	
	/**
	 * Stays true only while every animated call uses the same position as the first one. Once
	 * false, it never turns true again.
	 */
	private boolean animateFirstOnly = true;
	private int initialPosition = -1;
	private boolean animationsEnabled = true;

	/**
	 * Constructor for subclasses
	 * @param baseAdapter
	 * 			BaseAdapter to wrap
	 */
	protected AnimationAdapter(BaseAdapter baseAdapter){
		super(baseAdapter);
		
		// An inner AnimationAdapter stops animating on its own. Its animators are then played only
		// through this outer adapter's animateItem, so they do not run twice.
		if(baseAdapter instanceof AnimationAdapter){
			AnimationAdapter animationAdapter = (AnimationAdapter) baseAdapter;
			animationAdapter.disableAnimations();
		}
	}
	
	/**
	 * Animates an item in the linked list view.
	 * @param item
	 * 			the item to animate
	 * @param position
	 * 			the item position
	 * @param parent
	 * 			the parent viewgroup
	 */
	private void animateItem(int position, View item, ViewGroup parent) {
		assert helper != null;
		
		// Example: calls for positions 0, 0, 0 keep this true, and a later call for 1 clears it
		// for good.
		animateFirstOnly = animateFirstOnly && (initialPosition == -1 || initialPosition == position);
		if(animateFirstOnly){
			initialPosition = position;
			// Resetting to -1 lets the same position be animated again on every call, because
			// addAnimation skips positions at or below the last one.
			helper.setLastAnimatedPosition(-1);
		}

		Animator[] wrappedAnimators;
		// Order in the combined array: wrapped animators, then this adapter's, then the alpha fade
		// from 0 to 1.
		if(getDecoratedBaseAdapter() instanceof AnimationAdapter){
			AnimationAdapter animationAdapter = (AnimationAdapter) getDecoratedBaseAdapter();
			wrappedAnimators = animationAdapter.getAnimators(parent, item);
		} else {
			wrappedAnimators = new Animator[0];
		}
		Animator[] animators = AnimatorUtil.concatAnimators(wrappedAnimators, getAnimators(parent, item),
				ObjectAnimator.ofFloat(item, "alpha", new float[]{0, 1}));
		
		helper.addAnimation(position, item, animators);
	}
	
	/**
	 * Disables animations for this AnimationAdapter.
	 */
	private void disableAnimations(){
		this.animationsEnabled = false;
	}
	
	@Override
	public void setListViewWrapper(ListViewWrapper listViewWrapper) {
		super.setListViewWrapper(listViewWrapper);
		// A new controller is made on each call, so earlier timing and position state is
		// discarded.
		helper = new AnimationController(listViewWrapper);
	}
	
	/**
	 * Subclasses should override this method.<br>
	 * Methods defined here should return the Animators to be applied on the item view at the given parameters.
	 * They are played together with the animators of a wrapped AnimationAdapter and a fade-in.
	 * @param parent
	 * 			the parent ViewGroup
	 * @param view
	 * 			the view to apply the Animators to
	 * @return
	 * 			the Animators to apply; may be empty.
	 */
	public abstract Animator[] getAnimators(ViewGroup parent, View view);
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// When disabled, views pass through unchanged.
		if(animationsEnabled){
			if(getListViewWrapper() == null){
				throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
			}
			assert helper != null;
			
			// A recycled view may still be animating from its old position, so that animation is
			// cancelled before reuse.
			if(convertView != null)
				helper.cancelAnimation(convertView);
		}
		
		View itemView = super.getView(position, convertView, parent);
		
		if(animationsEnabled)
			animateItem(position, itemView, parent);
		
		return itemView;
	}
	
}
