/*
 * Start screen built on PhotoPickerActivity: it styles the app name with a bundled font, makes
 * startup calls to f.a and Bootstrap.init, and hands any photo that is picked, captured or
 * received to SquareEditActivity as the Uri extra "PicturePath". A back press while selectorView
 * is showing closes the selector with an animation instead of leaving, and pick or capture
 * failures appear as long toasts.
 */
package com.sg.melrenex.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.f;

import db.square.editor.R;

import sdk.core.boot.Bootstrap;

import org.cyvirix.lib.picker.PhotoPickerActivity;
import org.cyvirix.lib.recommend.RecommendLauncher;

public class HomeActivity extends PhotoPickerActivity {

    static String TAG = "HomeActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Typeface face = Typeface.createFromAsset(getAssets(), "nfonts/corbel.ttf");
		TextView mytext = (TextView)findViewById(R.id.tx_appname);
		mytext.setTypeface(face);       

        // Exceptions from f.a are swallowed so they cannot stop the screen from starting.
        try {
		    f.a(this, "YOUR_FLURRY_API_KEY");
		    f.a("active");
        } catch (Exception e) {
        }

        Bootstrap.init(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Runs on every return to the foreground, not only on the first start.
		RecommendLauncher.launch("android_Insta Square Blur", this);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();

        try {
        	f.a(this);
        } catch (Exception e) {
        }
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backHandled=false;
		// Only the back key is consumed, and only while selectorView is visible; every other case
		// falls through to the parent handler.
		if (selectorView.getVisibility()==View.VISIBLE ) {
			if(keyCode == KeyEvent.KEYCODE_BACK){
                hideSelector();
                Animation app = AnimationUtils.loadAnimation(this, R.anim.disappear);
                selectorView.startAnimation(app);
                // The listener finishes the hide by making selectorView invisible and showing
                // selectDoc once the animation ends.
                app.setAnimationListener(new DisappearAnimationListener(this));
            	
            	backHandled=true;
            }
		} 
		if(backHandled){
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
    @Override
    public void onCaptureFailed(String str){
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onPickFailed(String str){
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onPhotoPicked(Uri uri) {
        // A null uri is ignored without any message.
        if (uri != null){
            Intent intent = new Intent(this,SquareEditActivity.class);
            intent.putExtra("PicturePath", uri);
            startActivity(intent);
        }
    
    }
    
    @Override
    public void onPhotoCaptured(Uri uri) {
        if (uri != null){
            Intent intent = new Intent(this,SquareEditActivity.class);
            intent.putExtra("PicturePath", uri);
            startActivity(intent);
        }
    
    }
    
    @Override
    public void onPhotoReceived(Uri uri) {
        if (uri != null){
            Intent intent = new Intent(this,SquareEditActivity.class);
            intent.putExtra("PicturePath", uri);
            startActivity(intent);
        }
    
    }
}
