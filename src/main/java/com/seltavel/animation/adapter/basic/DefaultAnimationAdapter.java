/*
 * Adds no animators of its own, so each item view gets only the base adapter's fade-in plus any
 * animators from a wrapped animation adapter.
 */
package com.seltavel.animation.adapter.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.seltavel.animation.adapter.AnimationAdapter;

public class DefaultAnimationAdapter extends AnimationAdapter {

	public DefaultAnimationAdapter(BaseAdapter baseAdapter) {
		super(baseAdapter);
	}

	@Override
	public Animator[] getAnimators(ViewGroup parent, View view) {
		return new Animator[] {};
	}

}
