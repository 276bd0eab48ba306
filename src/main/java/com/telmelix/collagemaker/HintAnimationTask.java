/*
 * Shows the finger hint image below the first grid cell and bobs it up and down. The image is
 * centred horizontally on the cell's centre, with its top one image height below that centre. A 30
 * px downward shift then runs for 1 s each way, reversing forever. With no cells, the centre is
 * (0, 0).
 */
package com.telmelix.collagemaker;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class HintAnimationTask implements Runnable {
	final MainActivity activity;
	
	HintAnimationTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Point centerPoint = CollageState.collageView.getFirstImageViewCenter();
		this.activity.fingerPromptImage.setX(centerPoint.x - this.activity.fingerPromptImage.getWidth() / 2);
		this.activity.fingerPromptImage.setY(centerPoint.y + this.activity.fingerPromptImage.getHeight());
		this.activity.fingerPromptImage.setVisibility(View.VISIBLE);
		
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 30);
		animation.setDuration(1000);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		set.addAnimation(animation);

		this.activity.fingerPromptImage.startAnimation(set);
	}
}
