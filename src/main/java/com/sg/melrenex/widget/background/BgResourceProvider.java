/*
 * Builds a fixed catalogue of thirteen backgrounds in its constructor and serves them by position
 * through the ResourceManager methods. The order is one asset image, then six solid colours, then
 * six two-colour gradients, so getRes(0) is the image, 1 to 6 are the colours and 7 to 12 are the
 * gradients. Colour resources keep only a resource id, while gradient colours are read from
 * resources here, so the context must be usable when the provider is built.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import db.qxwmj.zpmhq.R;

import java.util.ArrayList;
import java.util.List;

public final class BgResourceProvider implements org.cyvirix.lib.resource.manager.ResourceManager {
	private Context context;
	private List resources;
	
	public BgResourceProvider(Context context){
		resources = new ArrayList();
		this.context = context;
		resources.clear();
		// Only the image resource gets a fit type; the colour and gradient resources are given
		// none here.
		org.cyvirix.lib.resource.FitType type = org.cyvirix.lib.resource.FitType.TITLE;
		BgImageResource bean = new BgImageResource();
		bean.setContext(context);
		bean.setName("img_blureffect_bg0");
		bean.setIconFileName("bg/img_blureffect_bg0.png");
		bean.setIconType(org.cyvirix.lib.resource.ResourceLocation.ASSERT);
		bean.setImageFileName("");
		bean.setImageType(org.cyvirix.lib.resource.ResourceLocation.ASSERT);
		bean.setFitType(type);
		resources.add(bean);
		
		resources.add(createColorResource("bg_fresh1", R.color.bg_fresh1));
		resources.add(createColorResource("bg_fresh2", R.color.bg_fresh2));
		resources.add(createColorResource("bg_fresh3", R.color.bg_fresh3));
		resources.add(createColorResource("bg_fresh4", R.color.bg_fresh4));
		resources.add(createColorResource("bg_fresh5", R.color.bg_fresh5));
		resources.add(createColorResource("bg_fresh6", R.color.bg_fresh6));
		resources.add(createGradientResource("gradient1", R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.LEFT_RIGHT));
		resources.add(createGradientResource("gradient2", R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT));
		// gradient3 and gradient8 pass their _2 colour first, so that colour becomes the start
		// colour.
		resources.add(createGradientResource("gradient3", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL));
		resources.add(createGradientResource("gradient6", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM));
		resources.add(createGradientResource("gradient7", R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.TL_BR));
		resources.add(createGradientResource("gradient8", R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TOP_BOTTOM));
	}
	
	/**
	 * Resolves both colour ids to values at creation, then stores them with the orientation, a
	 * numeric direction index and gradient type 0.
	 */
	private GradientResource createGradientResource(String resCode, int colorStart, int colorEnd, GradientDrawable.Orientation orientation) {
		int direction = 1;
		int start = context.getResources().getColor(colorStart);
		int end = context.getResources().getColor(colorEnd);
		int[] colors = new int[]{start, end};
		GradientResource mGradientResource = new GradientResource();
		mGradientResource.setContext(context);
		mGradientResource.setName(resCode);
		mGradientResource.colors = colors;
		mGradientResource.orientation = orientation;
		// map the orientation to its direction index
		if(orientation != GradientDrawable.Orientation.TR_BL) {
			if(orientation != GradientDrawable.Orientation.TOP_BOTTOM) {
				if(orientation == GradientDrawable.Orientation.TL_BR) {
					direction = 2;
				} else if(orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
					direction = 3;
				} else if(orientation == GradientDrawable.Orientation.BL_TR) {
					direction = 4;
				} else if(orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
					direction = 5;
				} else if(orientation == GradientDrawable.Orientation.BR_TL) {
					direction = 6;
				} else if(orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
					direction = 7;
				} else {
					direction = 0;
				}
			}
		} else {
			direction = 0;
		}
		// Index mapping: TR_BL gives 0, TOP_BOTTOM keeps the starting 1 because neither inner
		// branch runs, TL_BR gives 2, LEFT_RIGHT 3, BL_TR 4, BOTTOM_TOP 5, BR_TL 6, RIGHT_LEFT 7,
		// and any other orientation 0. For example, gradient6 is TOP_BOTTOM and gets 1.
		mGradientResource.directionIndex = direction;
		mGradientResource.gradientType = 0;
		return mGradientResource;
	}
	
	/**
	 * Stores only the colour's resource id; unlike createGradientResource, it reads no colour
	 * value here.
	 */
	private org.cyvirix.lib.resource.ColorResource createColorResource(String resCode, int colorId) {
		org.cyvirix.lib.resource.ColorResource colorRes = new org.cyvirix.lib.resource.ColorResource();
		colorRes.setContext(context);
		colorRes.setName(resCode);
		colorRes.setColorId(colorId);
		return colorRes;
	}
	
	/**
	 * Returns the internal list itself, so changes made through it also change what getCount and
	 * getRes return.
	 */
	public List getResources(){
		return resources;
	}
	
	@Override
	public int getCount() {
		return resources == null ? 0 : resources.size();
	}

	@Override
	public org.cyvirix.lib.resource.BaseResource getRes(int position) {
		return resources == null ? null : (org.cyvirix.lib.resource.BaseResource)resources.get(position);
	}

}
