package com.seltavel.animation.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * Class which helps {@link AnimationAdapter}s with animations.
 */
public class AnimationController {
	
	/**
	 * Currently running animators, mapped by
	 * the hash code of their view
	 */
	private final SparseArray<Animator> activeAnimators;
	
	/**
	 * The accessor wrapping the associated list view.
	 * This is provided in the constructor.
	 */
	private final ListViewWrapper listViewWrapper;
	
	/**
	 * Time when the first animation has started
	 */
	private long startTime;
	
	/**
	 * The last position which was animated. It's initial
	 * value is -1.
	 */
	private int lastAnimatedPosition;
	
	/**
	 * The first position which was animated. It's
	 * initial value is -1.
	 */
	private int firstAnimatedPosition;
	
	/**
	 * The delay factor used to display animations.
	 * <p>
	 * Defaults to 100ms
	 */
	private int delayPerItem;
	
	/**
	 * Base delay added after the start time of the first animation.
	 * <p>
	 * Defaults to 150ms
	 */
	private int initialDelay;

	/**
	 * The duration of the individual animations.
	 * <p>
	 * Defaults to 300ms
	 */
	private int animationDuration;
	
	/**
	 * Flag indicating whether items should be animated.
	 */
	private boolean enabled;

	public AnimationController(ListViewWrapper listViewWrapper){
		this.listViewWrapper = listViewWrapper;
		activeAnimators = new SparseArray<Animator>();
		startTime = -1;
		firstAnimatedPosition = -1;
		lastAnimatedPosition = -1;
		
		initialDelay = 150;
		delayPerItem = 100;
		animationDuration = 300;
		enabled = true;
	}
	
	@SuppressLint("NewApi")
	private int getAnimationDelay(int position) {
		// Items more than the visible count plus one places past firstAnimatedPosition + 1 get a flat delay.
		// Nearer items are timed from startTime instead.
		if(listViewWrapper.getLastVisiblePosition() - listViewWrapper.getFirstVisiblePosition() + 1 < position - 1 - firstAnimatedPosition){
			int delay = delayPerItem;
			// On a GridView, columns are staggered. Example: position 5 with 3 columns gives 100 +
			// 100 * 2 = 300ms.
			if(listViewWrapper.getListView() instanceof GridView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				delay += delayPerItem * (position % ((GridView) listViewWrapper.getListView()).getNumColumns());
			}
			return delay;
		} else {
			// Example: initialDelay 150, delayPerItem 100, first 0, position 3 gives a target 450ms
			// after startTime. If 200ms have passed, the delay is 250ms.
			int delay = initialDelay + (position - firstAnimatedPosition) * delayPerItem;
			delay = (int) -(SystemClock.uptimeMillis() - startTime - delay);
			// A target time already passed means start immediately.
			delay = Math.max(0, delay);
			return delay;
		}
	}

	private void startAnimation(int position, View view, Animator[] animators) {
		// Set once at the first animation and never reset.
		if(startTime == -1){
			startTime = SystemClock.uptimeMillis();
		}
		
		ViewHelper.setAlpha(view, 0.0F);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		
		animatorSet.setStartDelay(getAnimationDelay(position));
		animatorSet.setDuration(animationDuration);
		
		animatorSet.start();
		// Keyed by view hash so cancelAnimation can find it when the view is recycled. A newer
		// animation on the same view replaces the entry.
		activeAnimators.put(view.hashCode(), animatorSet);
	}

	void setLastAnimatedPosition(int lastAnimatedPosition) {
		this.lastAnimatedPosition = lastAnimatedPosition;
	}

	public void addAnimation(int position, View view, Animator[] animators) {
		if(enabled){
			// Positions at or below the last animated one are skipped, so scrolling back does not
			// replay them.
			if(position <= lastAnimatedPosition){
				return;
			} else {
				if(firstAnimatedPosition == -1)
					firstAnimatedPosition = position;
				
				startAnimation(position, view, animators);
				
				lastAnimatedPosition = position;
			} 
		}
	}

	void cancelAnimation(View view) {
		int hashcode = view.hashCode();
		Animator animator = activeAnimators.get(hashcode);
		if(animator != null){
			animator.cancel();
			activeAnimators.remove(hashcode);
		}
	}

}
