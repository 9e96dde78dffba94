/*
 * Hosts the game in a fullscreen activity. It sets the engine's canvas scale from the display size
 * and stacks a GameView under an AdMob banner in one RelativeLayout. Lifecycle calls and key and
 * touch input go to C_OPhoneApp, and the GameView also gets pause, resume and destroy. Ad
 * visibility, ad position and the more-games screen are changed by posting to a Handler, so the
 * layout work runs on the thread that created the handlers. Leaving for more games removes the
 * banner, and the next onResume puts it back at the stored edge.
 */
package com.Veltabex.game.PocketPlane_Free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.MoreGames.API.MoreGames;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import oms.GameEngine.GameView;

public class MyPocketPlane extends Activity implements AdListener {
    
    private C_OPhoneApp cOPhoneApp;
    
    private GameView cView;
    
    public static AdView adView;
    /**
     * Read by mHandler only when its message is handled, so the value set last before then wins.
     */
    private boolean adViewStatus = true;
    private String 	AdMobID = "YOUR_ADMOB_PUBLISHER_ID";
    
    /**
     * The ad is re-added and repositioned with this rule.
     */
    private int mLayoutMode = RelativeLayout.ALIGN_PARENT_TOP;
    /**
     * Set by clickMoreGames and cleared by resumeMoreGames, it marks that the banner was removed
     * and must still be added back.
     */
    private boolean mClickMoreGames = false;
    
    private Handler mMoreGames = new Handler() 
    {
		@Override
		public void handleMessage(Message msg) {
			moreGames();
		}
    };
    
    private Handler mHandler = new Handler() 
    {
		@Override
		public void handleMessage(Message msg) {
			if(adViewStatus)
				adView.setVisibility(View.VISIBLE);
			else
				adView.setVisibility(View.GONE);
		}
    };
    
    private Handler mAdHandler = new Handler() 
    {
		@Override
		public void handleMessage(Message msg) {
			AdViewHandler();
		}
    };
    
    private RelativeLayout activityLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀 바를 없앤다.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 상태 바를 없앤다.
        
    	cOPhoneApp = new C_OPhoneApp(this);
    	
    	DisplayMetrics dMetricsHW = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dMetricsHW);

    	cOPhoneApp.getCLib().SetActivity(this);
    	// The shorter side is matched to 320 and the longer to 480 in either orientation: a
    	// 480x800 portrait screen gives scales 1.5 and about 1.667, and the same screen held
    	// landscape gives the same pair.
    	if(dMetricsHW.widthPixels < dMetricsHW.heightPixels)
    		cOPhoneApp.getCLib().SetCanvasScale(dMetricsHW.widthPixels/320.f, dMetricsHW.heightPixels/480.f);
    	else
    		cOPhoneApp.getCLib().SetCanvasScale(dMetricsHW.heightPixels/320.f, dMetricsHW.widthPixels/480.f);
    	
        activityLayout = new RelativeLayout(this);
        setContentView(activityLayout);
        
    	cView = new GameView(this);
    	cView.SetDraw(cOPhoneApp.getCLib());
    	
    	activityLayout.addView(cView);
        /***********AD MOB Setting*************/
        adView = new AdView(this, AdSize.BANNER, AdMobID);
        AdRequest request = new AdRequest();
        adView.setAdListener(this);
        adView.loadAd(request);
        
        RelativeLayout.LayoutParams adWhirlLayoutParams = 
        	new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        // The banner starts pinned to the top, and mLayoutMode is kept in step so a later re-add
        // uses the same edge.
        adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mLayoutMode = RelativeLayout.ALIGN_PARENT_TOP;
		activityLayout.addView(adView, adWhirlLayoutParams);
        /***********AD MOB Setting*************/
    }
    
    
	public void FullScreen(boolean bVisibility) {	
	    final WindowManager.LayoutParams attrs = getWindow().getAttributes();
	    if (bVisibility) {
	    	attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    }
	    else {
	      	// Clears only the fullscreen bit and leaves the other window flags as they were.
	      	attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	    getWindow().setAttributes(attrs);
	    // Added in both branches, so turning fullscreen off still leaves this flag set.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

    
    
    public void resumeMoreGames()
    {
		// Without this check the banner would be added on every resume while it still had a
		// parent, which Android rejects with an IllegalStateException.
		if(mClickMoreGames) {
			mClickMoreGames = false;
			RelativeLayout.LayoutParams adWhirlLayoutParams = 
	        	new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        adWhirlLayoutParams.addRule(mLayoutMode, RelativeLayout.TRUE);
	    	
	        activityLayout.addView(adView, adWhirlLayoutParams);
		}
    }
    
    public void clickMoreGames()
    {
    	mClickMoreGames = true;
    	Message msg = mMoreGames.obtainMessage();  
    	mMoreGames.sendMessage(msg);
    }
   
    private void moreGames()
    {
    	// The banner leaves the layout before the new activity starts, so resumeMoreGames can add
    	// it back without a parent clash.
    	activityLayout.removeView(adView);
		Intent intent = new Intent(this, MoreGames.class);
		
		startActivity(intent);
    }


    
	@Override
	protected void onPause() {
		cOPhoneApp.onPause();
		cView.onPause();
		super.onPause();		
	}
	@Override
	protected void onResume() {
		// Fullscreen is set again on every resume, not only at creation.
		FullScreen(true); //전체 화면으로 설정
	    resumeMoreGames();
		cOPhoneApp.onResume();
		cView.onResume();
		super.onResume();		
	}
	@Override
	protected void onDestroy() {
		cOPhoneApp.onDestory();
		adView.destroy();
		cView.onDestory();
		super.onDestroy();		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called, so the value C_OPhoneApp returns alone decides whether the key
		// counts as handled.
		return cOPhoneApp.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount,	KeyEvent event) {
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cOPhoneApp.onKeyUp(keyCode, event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return cOPhoneApp.onTouchEvent(event);
	}
	
	//#######################Admob Interface#######################
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {
	}
	//#######################Admob Interface#######################
	
	public void setAdVisibility(boolean status){
		// The flag is stored before the message is posted, since the handler reads the field and
		// not the message.
		adViewStatus = status;
		Message msg = mHandler.obtainMessage();  
		mHandler.sendMessage(msg);
	}
	
	public void AdViewHandler(){
		RelativeLayout.LayoutParams adWhirlLayoutParams = 
        	new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// New params are built each time, with one edge rule set to TRUE and the other to 0; an
		// mLayoutMode other than top or bottom adds no vertical rule at all.
		if(mLayoutMode == RelativeLayout.ALIGN_PARENT_TOP){
			adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}
		else if(mLayoutMode == RelativeLayout.ALIGN_PARENT_BOTTOM){
			adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			adWhirlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		}
		 adView.setLayoutParams(adWhirlLayoutParams);
		adView.invalidate();
	}
	
	/**
	 * align is meant to be RelativeLayout.ALIGN_PARENT_TOP or ALIGN_PARENT_BOTTOM, and
	 * resumeMoreGames reuses it when it adds the banner back.
	 */
	public void SetAdViewLayout(int align){
		mLayoutMode = align;
		Message msg = mAdHandler.obtainMessage();  
		mAdHandler.sendMessage(msg);
	}
}
