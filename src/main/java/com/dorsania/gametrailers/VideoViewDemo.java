/*
 * Plays one channel stream full screen in landscape, taking its address and logo from the intent
 * extras. Once the player library check passes, it sets up the window, registers a phone listener
 * and points the video view at the address. The buffer percentage is shown until the stream is
 * prepared, then playback starts. An incoming call, a playback error or the back key each finish
 * the activity, and onDestroy removes the phone listener.
 */
package com.dorsania.gametrailers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

public class VideoViewDemo extends Activity implements SurfaceHolder.Callback  {
	private VideoView mVideoView;
	private TextView tv;
	LinearLayout  ad_layout;
	private LinearLayout ly1;
	private String path = "";
	String kanal_logo;
	private SurfaceHolder holder;
	public ImageLoader imageLoader;
	
	private int group1Id = Menu.FIRST;
	private int group2Id = Menu.FIRST + 1;
	private int option1Id = Menu.FIRST + 2;
	private int option2Id = Menu.FIRST + 3;	
	/**
	 * Reapplied on every configuration change.
	 */
	private int mLayout = VideoView.VIDEO_LAYOUT_ZOOM;    
	private EndCallListener callListener;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// If the libraries are not ready, the method returns before any view or listener is set
		// up. That is why onDestroy checks the listener for null.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		setContentView(R.layout.videoview);	
		

		// Keeps the screen on during playback and hides the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The sensor landscape mode needs API 9 or later, so older devices get fixed landscape
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {		 
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {		 
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		
		
		// Close the player when a call comes in
		callListener = new EndCallListener();
	    TelephonyManager mTM = (TelephonyManager)
	    getSystemService(Context.TELEPHONY_SERVICE);
	    // The listener stays registered for call state until onDestroy and ends playback when a call rings.
	    mTM.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
		
			
		this.ly1 = (LinearLayout) this.findViewById(R.id.linearLayout1);
		
		// The starting intent must supply extras, including kanal_url, the address passed to the
		// player below, and kanal_logo.
		Bundle extras = getIntent().getExtras();
		path = extras.getString("kanal_url");
		kanal_logo = extras.getString("kanal_logo");
	
	    tv = (TextView) this.findViewById(R.id.textView1);

		mVideoView = (VideoView) findViewById(R.id.surface_view);
		
		
		holder = mVideoView.getHolder();
	    holder.addCallback(this);
	    holder.setFormat(PixelFormat.RGBX_8888);
		// The first layout stretches the video. Later configuration changes apply the zoom layout
		// from the field instead.
		int mLayout = VideoView.VIDEO_LAYOUT_STRETCH;
		
		if (mVideoView != null)
			mVideoView.setVideoLayout(mLayout, 0);
		mVideoView.setBufferSize(1);
		mVideoView.setVideoPath(path);

		mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// Shows the player's own buffer percentage rather than the percent argument,
				// giving text such as "please wait...%40".
				tv.setText("please wait..." + "%" + mVideoView.getBufferPercentage());
			}
		});

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {		
				
				// Playback begins only here, after the stream is prepared, and ly1 is hidden at
				// the same moment.
				ly1.setVisibility(View.GONE);
				mVideoView.start();		
			
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
			  // Any playback error closes the screen.
			  finish();

			  return false;
			}
		});
				
	}
	
	private class EndCallListener extends PhoneStateListener 
	{
	    @Override
	    public void onCallStateChanged(int state, String incomingNumber) {
	        // Only the ringing state ends playback. Answering or hanging up does not.
	        if(TelephonyManager.CALL_STATE_RINGING == state) {
	            finish();
	        }
	    }
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	public void surfaceCreated(SurfaceHolder arg0) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {


	}
	/**
	 * Reapplies the field's zoom layout whenever the activity receives a configuration change.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mVideoView != null)
            mVideoView.setVideoLayout(mLayout, 0);
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Back always closes the player.
     */
    @Override
	public void onBackPressed() {
		finish();
		
	}
 	@Override
	protected void onStart() {	
		super.onStart();
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();	
		
	}
   @Override
    protected void onDestroy() {		
		// Null when onCreate returned early, in which case no listener was registered.
		if (callListener != null)
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();		
		
	}
}
