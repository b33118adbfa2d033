/*
 * When the disappear animation ends, clears the animation from the owner's selectorView, makes
 * that view invisible while it keeps its layout space, and shows the selectDoc view; start and
 * repeat events do nothing.
 */
package com.sg.melrenex.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import db.square.editor.R;

final class DisappearAnimationListener implements AnimationListener{
    final HomeActivity  owner;
    DisappearAnimationListener(HomeActivity owner){
        this.owner=owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.selectorView.clearAnimation();
        owner.selectorView.setVisibility(View.INVISIBLE);
        owner.findViewById(R.id.selectDoc).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
