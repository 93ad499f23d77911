/*
 * Runs a full-screen animated mirror ball. An inner View draws one bitmap frame per redraw, and a
 * Timer task posts each tick through a Handler so the frame index steps forward or backward on the
 * UI thread. Taps in a band around mid-height set the spin direction and speed and count taps;
 * once the count passes five, the next frame step switches to an effect ball type whose draw path
 * plays sound and vibration. Taps in the bottom corners open list dialogs for ball type and music.
 * The activity, view and timer callbacks all share the fields below, and StartTimer and
 * CancelTimer use timersts so that at most one timer is scheduled.
 */
package cylavio.android.discoballfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

	/**
	 * ミラーボール フリー版 メインクラス
	 */
	public class MirrorballM extends Activity
	{
		/**
		 * Created by StartTimer and set to null by CancelTimer; timersts tells whether it
		 * currently exists.
		 */
		private Timer ctimer;
		/**
		 * Built in onCreate on the UI thread, so the Runnables the timer posts here can safely
		 * change fields and call invalidate.
		 */
		private Handler handler;
		private Paint myPaint = new Paint();
		/**
		 * Decoded again on each onDraw for the current mbtype and image_no; for types with no
		 * decode branch, the previous bitmap is drawn again.
		 */
		private Bitmap myBitmap;
		private StringViews mirrorView;
		/**
		 * musicPlayer is the looping background track; the other two play one-shot effects started
		 * from onDraw and the timer.
		 */
		private MediaPlayer musicPlayer, bashaPlayer, fanfaPlayer;
		private Vibrator vibrator;
		/**
		 * Item lists for the bottom-right and bottom-left dialogs, chosen by locale in onCreate.
		 */
		private String[] s_list,s_list2;
		/**
		 * Set to 1 when the timer enters an effect type and back to 0 when the effect plays or
		 * ends; the corner menus ignore taps while it is nonzero.
		 */
		private int s_movi = 0;
		/**
		 * Index into the frame tables: right spin moves it up and left spin moves it down.
		 */
		private int image_no = 0;
		/**
		 * Period in milliseconds between timer ticks, passed to Timer.schedule.
		 */
		private short speed = Const.TIMESPEED;
		private byte mirror_status = Const.M_STATUS_RIGHT;
		private int slideX = 0;
		private int slideY = 0;
		/**
		 * Types MBTYPE1 to MBTYPE4 react to the center band; MBTYPE5 to MBTYPE8 are entered only
		 * through the timer's tap-count switch.
		 */
		private int mbtype = Const.MBTYPE2;
		/**
		 * A value other than M_STATUS_AUDIO_NON tells the stop methods that the matching player
		 * exists and must be stopped and released.
		 */
		private int soundsts = Const.M_STATUS_AUDIO_NON, soundsts2 = Const.M_STATUS_AUDIO_NON, soundsts3 = Const.M_STATUS_AUDIO_NON, timersts = Const.M_STATUS_TIMER_OFF;
		private String music_path;
		/**
		 * Screen size in pixels, read once in onCreate and used for the touch zones.
		 */
		private int theight = 0;
		private int twidth = 0;
		/**
		 * While this is 0, onStop tears everything down and finishes; SetInit puts it back to 0.
		 */
		private int keepRunning = 0;
		
		/**
		 * Taps in the current direction; a direction switch resets it, and more than 5 triggers
		 * the effect switch at the next frame step.
		 */
		private int sequenceCount = 0;
		/**
		 * Becomes 1 when an effect type runs past its last frame, which makes onDraw take the
		 * effect branch.
		 */
		private int repeatCount = 0;
		/**
		 * Ticks only step frames while this is 0.
		 */
		private int timerctl = 0;
		/**
		 * Turned on after the first onDraw starts the timer, so later SetInit calls know to
		 * restart it.
		 */
		private int timersw = Const.M_STATUS_TIMER_OFF;
		/**
		 * Makes each effect fire once; only picking item 0 in the ball-type menu clears it.
		 */
		private int effectsw = 0;
		/**
		 * Ticks per frame step, reloaded into loopcount whenever it reaches zero; each center tap
		 * moves it one rung along the M_SPEED_MIN ladder.
		 */
		private int loopcntinit = Const.M_SPEED_MIN;
		private int loopcount = loopcntinit;
		/**
		 * Set to 1 while a corner dialog is open so that a second tap cannot open another one.
		 */
		private int menustart = 0;

		/*
		 *  バイブレーションパターン
		 */
		private long[] pattern2 = { 0, 90 };
		/**
		 * Vibration patterns alternate off and on times in milliseconds: pattern2 is one 90 ms
		 * pulse at once, while this one waits 100 ms and then gives three 50 ms pulses with 50 ms
		 * gaps.
		 */
		private long[] pattern3 = { 100, 50,50,50,50,50 };

		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			
			// Window features must be requested before setContentView, which comes last in this
			// method.
			SetWM();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			mirrorView = new StringViews(this);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics( dm );
			this.theight = dm.heightPixels;
			this.twidth = dm.widthPixels;
			
			// Locale.equals requires an exact match, so only the ja_JP default gets the Japanese
			// lists.
			if( Locale.JAPAN.equals( Locale.getDefault() ) ) {
                 s_list = Const.s_items_j;
                 s_list2 = Const.s_itemsM2_j;
            }else{
		         s_list = Const.s_items_e;
		         s_list2 = Const.s_itemsM2_e;
		    }
			
			if ( getSharedPreferences(Const.PREFS_NAME,MODE_PRIVATE).getString( Const.DATA_APLMARK , "") == "") {
			    SharedPreferences.Editor prefs101 = getSharedPreferences( Const.PREFS_NAME, MODE_PRIVATE).edit();
			    prefs101.putString( Const.DATA_APLMARK, Const.APL_MARK);
			    prefs101.commit();
			}
			
			// Clears the stored music choice on each creation, so the first SetInit in onStart
			// reads an empty value.
			SharedPreferences.Editor prefs1 = getSharedPreferences(
					Const.PREFS_NAME, MODE_PRIVATE).edit();
			prefs1.putString(Const.DATA_MUSIC, "");
			prefs1.commit();
			
			handler = new Handler();
			setContentView(mirrorView);
		}
		
		/**
		 * Called from onStart and again after a music pick. It branches on the stored key to build
		 * the music player from a raw track or, in the last branch, from a file path, then
		 * recreates both effect players. When the first draw has already set timersw, it restarts
		 * the timer.
		 */
		public void SetInit()
		{
			this.keepRunning = 0;
			
			music_path = getSharedPreferences(Const.PREFS_NAME, MODE_PRIVATE).getString( Const.DATA_MUSIC , "" );
			
			if(music_path == "t1"){
				try {
					musicPlayer = MediaPlayer.create(this, R.raw.t1);
					musicPlayer.prepare();
				} catch (IllegalArgumentException e) {
				} catch (IllegalStateException e) {
					musicPlayer.setLooping(true);
					musicPlayer.start();
					soundsts = Const.M_STATUS_AUDIO_PLAY;
				} catch (IOException e) {
				}
			}else if (music_path == "t2"){
				try {
					musicPlayer = MediaPlayer.create(this, R.raw.t2);
					musicPlayer.prepare();
				} catch (IllegalArgumentException e) {
				} catch (IllegalStateException e) {
					musicPlayer.setLooping(true);
					musicPlayer.start();
					soundsts = Const.M_STATUS_AUDIO_PLAY;
				} catch (IOException e) {
				}
			}else if (music_path == "t3"){
				try {
					musicPlayer = MediaPlayer.create(this, R.raw.t3);
					musicPlayer.prepare();
				} catch (IllegalArgumentException e) {
				} catch (IllegalStateException e) {
					musicPlayer.setLooping(true);
					musicPlayer.start();
					soundsts = Const.M_STATUS_AUDIO_PLAY;
				} catch (IOException e) {
				}
			}else{ 
				// soundsts becomes PLAY only after start succeeds; on an exception the player is
				// released and soundsts keeps its old value.
				try {
					musicPlayer = new MediaPlayer();
					musicPlayer.setDataSource(music_path);
					musicPlayer.prepare();
					musicPlayer.setLooping(true);
					musicPlayer.start();	 			
					soundsts = Const.M_STATUS_AUDIO_PLAY;
		 		} catch ( IllegalArgumentException e ) {
		 			musicPlayer.release();
		 		} catch ( IllegalStateException e ) {
		 			musicPlayer.release();
		 		} catch ( IOException e ) {
		 			musicPlayer.release();
				}
			}
			
			// A music pick calls SetInit again, so the effect players it made before are released.
			ESoundStop();
			try {
				bashaPlayer = MediaPlayer.create(this, R.raw.basha);
				bashaPlayer.prepare();
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
				soundsts2 = Const.M_STATUS_AUDIO_PAUSE;
			} catch (IOException e) {
			}
			
			try {
				fanfaPlayer = MediaPlayer.create(this, R.raw.fanfa2);
				fanfaPlayer.prepare();
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
				soundsts3 = Const.M_STATUS_AUDIO_PAUSE;
			} catch (IOException e) {
			}
			
			// On the first onStart the view has not drawn yet, so onDraw starts the timer instead.
			if(timersw == Const.M_STATUS_TIMER_ON){
				mirrorView.StartTimer();
			}
		}
		
		public void SetWM()
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			requestWindowFeature(Window.FEATURE_NO_TITLE);			
		}
		
		/**
		 * With keepRunning at 0, leaving the screen ends the activity, so the next launch runs
		 * onCreate and onStart again.
		 */
		public void onStop()
		{
			super.onStop();
			
			if(keepRunning == 0){
				SoundStop();
				mirrorView.CancelTimer();
				finish();
			}
		}
		
		/**
		 * Does the same teardown as onStop, but without the keepRunning check.
		 */
		protected void onFreeze()
		{
			super.onStop();
			
			SoundStop();
			mirrorView.CancelTimer();
			finish();
		}
		
		public void onStart()
		{
			super.onStart();
			SetInit();
		}
		
		/**
		 * Adds a single help item; onMenuItemSelected shows HelpText01 for it.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);

		    	menu.add(0, Const.ID_HELP, 0, R.string.menu_msg11 ).setIcon(R.drawable.help2);

		    	return true;
		}
		
	 	public boolean onMenuItemSelected(int featureId, MenuItem item) {
			switch(item.getItemId()) {
				case Const.ID_HELP:
					helpMsg(new AlertDialog.Builder(this), R.string.HelpText01);
					break;
			}
				
			return true;
		}
	 	
		public void helpMsg(AlertDialog.Builder b , int msgno){
			b.setTitle(R.string.menu_msg11);
			b.setIcon(R.drawable.ball_icon);
		  b.setMessage(msgno);
		  b.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		  	public void onClick(DialogInterface dialog, int whichButton) {
		  		dialog.dismiss();
		  	}
		  });
		  b.show();
		}

		
		/**
		 * Every event cancels the timer on entry and restarts it at the end. Only ACTION_UP
		 * changes state, and which area was touched decides whether it steers the ball or opens a
		 * menu.
		 */
		public boolean onTouchEvent( MotionEvent event )
		{
			this.slideX = (int)event.getX();
			this.slideY = (int)event.getY();
			
			mirrorView.CancelTimer();
			
			// The band runs from TOUCHAREA_X to width-40+TOUCHAREA_X across and TOUCHAREA_Y either
			// side of mid-height; for example, on an 800-pixel-high screen it is centred on y=400.
			if( slideX >= Const.TOUCHAREA_X && slideX < twidth - 40 + Const.TOUCHAREA_X && slideY >= theight/2 - Const.TOUCHAREA_Y && slideY <= theight/2 + Const.TOUCHAREA_Y ){
				if( mbtype == Const.MBTYPE1 || mbtype == Const.MBTYPE2 || mbtype == Const.MBTYPE3 || mbtype == Const.MBTYPE4 ){
					switch( event.getAction() ){
					    case MotionEvent.ACTION_UP:
					        //ボタンが離された時
					    	if( slideX >= Const.TOUCHAREA_X && slideX < twidth/2 && slideY >= theight/2 - Const.TOUCHAREA_Y && slideY <= theight/2 + Const.TOUCHAREA_Y ) {
					    		// A direction change resets speed and tap count and gives the long
					    		// vibration; tapping the same side again gives only the short
					    		// pulse.
					    		if( mirror_status == Const.M_STATUS_LEFT ){
					    			loopcntinit = Const.M_SPEED_MIN;
					    			vibrator.vibrate(pattern3, -1);
					    			sequenceCount = 0;
					    		}else{
					    			vibrator.vibrate(pattern2, -1);
					    		}
					    		mirror_status = Const.M_STATUS_RIGHT;
					    	}else if( slideX >= twidth/2 && slideX < twidth - Const.TOUCHAREA_X && slideY >= theight/2 - Const.TOUCHAREA_Y && slideY <= theight/2 + Const.TOUCHAREA_Y ){
					    		if( mirror_status == Const.M_STATUS_RIGHT ){
					    			loopcntinit = Const.M_SPEED_MIN;
					    			vibrator.vibrate(pattern3, -1);
					    			sequenceCount = 0;
					    		}else{
					    			vibrator.vibrate(pattern2, -1);
					    		}
					    		mirror_status = Const.M_STATUS_LEFT;
					    	}
					    	// This runs after any reset, so a direction switch lands on
					    	// loopcntinit 5, not 10. Each tap here counts toward the effect.
					    	SetLoopCount();
					    	sequenceCount = sequenceCount + 1;
					        break;
					     default:
					        break;
				    }
				}
			}else{
				switch( event.getAction() ){
					case MotionEvent.ACTION_UP:
					    //ボタンが離された時
						if( s_movi == 0 && bashaPlayer.isPlaying() == false && fanfaPlayer.isPlaying() == false ){
							// The bottom-right 100-pixel square opens the ball-type list.
							if( slideX > twidth - 100 && slideY > theight - 100 ) {
					    		if( menustart == 0 ){
					    			menustart = 1;
					    			
					    			mirrorView.CancelTimer();
					    			vibrator.vibrate(pattern2, -1);
					    			
					    			AlertDialog.Builder alt = new AlertDialog.Builder(this);
					    			alt.setIcon(R.drawable.ball_icon);
									alt.setTitle(R.string.selmsg1);
									alt.setItems(s_list, new DialogInterface.OnClickListener() {
										
			    						// Item 0 returns to MBTYPE2 and clears the effect
			    						// counters; the other items call yuuryoubannPP. Every pick
			    						// resets the speed.
			    						public void onClick(DialogInterface dialog, int which) {
			    							menustart = 0;
			    							loopcntinit = Const.M_SPEED_MIN;
			    							
			    							switch (which){
			    							case 0:
			    								mbtype = Const.MBTYPE2;
			    								sequenceCount = 0;
			    								repeatCount = 0;
			    								effectsw = 0;
			    								break;
			    							case 1:
			    								yuuryoubannPP();
			    								break;
			    							case 2:
			    								yuuryoubannPP();
			    								break;
			    							case 3:
												yuuryoubannPP();
			    								break;
			    							}
			    							mirrorView.StartTimer();
			    						}
			    					});
									// Backing out of the dialog restarts the timer and frees
									// menustart.
									alt.setOnCancelListener( new DialogInterface.OnCancelListener() {
								        public void onCancel(DialogInterface dialog) {
								        	mirrorView.StartTimer();
								        	menustart = 0;
								        }
								    } );    							
			    					alt.show();
					    		}
							}else if(slideX < 100 && slideY > theight - 100) {
								if( menustart == 0 ){
									menustart = 1;
									
									mirrorView.CancelTimer();
									vibrator.vibrate(pattern2, -1);
									
									AlertDialog.Builder alt = new AlertDialog.Builder(this);
									alt.setIcon(R.drawable.ball_icon);
									alt.setTitle(R.string.mlist_text1);
									alt.setItems(s_list2, new DialogInterface.OnClickListener() {
									
										public void onClick(DialogInterface dialog, int which) {
											menustart = 0;
											
											// Item 0 calls yuuryoubannPP, items 1 to 3 store a
											// track key and rebuild the players through SetInit,
											// and item 4 only stops the music.
											switch (which){
											case 0:
												yuuryoubannPP();
												break;
											case 1:
												{
													SharedPreferences.Editor prefs1 = getSharedPreferences(
															Const.PREFS_NAME, MODE_PRIVATE).edit();
													prefs1.putString(Const.DATA_MUSIC, "t1");
													prefs1.commit();
													// Releases the current music and clears soundsts
													// before SetInit creates a new player in the same
													// field.
													MSoundStop();
													SetInit();
												}
												break;
											case 2:
												{
													SharedPreferences.Editor prefs2 = getSharedPreferences(
															Const.PREFS_NAME, MODE_PRIVATE).edit();
													prefs2.putString(Const.DATA_MUSIC, "t2");
													prefs2.commit();
													MSoundStop();
													SetInit();
												}
												break;
											case 3:
												{
													SharedPreferences.Editor prefs3 = getSharedPreferences(
															Const.PREFS_NAME, MODE_PRIVATE).edit();
													prefs3.putString(Const.DATA_MUSIC, "t3");
													prefs3.commit();
													MSoundStop();
													SetInit();
												}
												break;
											case 4:
												MSoundStop();
												mirrorView.StartTimer();
												break;
											}
										}
									});
									alt.setOnCancelListener( new DialogInterface.OnCancelListener() {
								        public void onCancel(DialogInterface dialog) {
								        	mirrorView.StartTimer();
								        	menustart = 0;
								        }
								    } );								
									alt.show();
								}
							}
						}
					    break;
					 default:
					    break;
				}     	
			}
			
			// This also runs right after a dialog is shown, because show() returns at once;
			// StartTimer does nothing if the timer is already on.
			mirrorView.StartTimer();
			timerctl = 0;
			
			return true;
		}
		
		/**
		 * Asks Yes or No; Yes opens the store search through webdsp, and No just closes the
		 * dialog.
		 */
		public void yuuryoubannPP()
		{
			AlertDialog.Builder alt1 = new AlertDialog.Builder(this);
							
			alt1.setIcon(R.drawable.ball_icon);
			alt1.setTitle(R.string.pupmsg11);

			alt1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
			    	   webdsp();
				}
			});
			alt1.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			alt1.show();			
		}
		
		/**
		 * Hands a market-scheme URI to whichever app handles ACTION_VIEW for it.
		 */
		public void webdsp() {
			//マーケットページを開く
			Uri uri = Uri.parse("market://search?q=pname:cylavio.android.discoball");
			Intent i = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(i);
		}
		
		/**
		 * Rebuilds the first effect player the same way SetInit does.
		 */
		public void Ef1SoundOpen()
		{
			try {
				bashaPlayer = MediaPlayer.create(this, R.raw.basha);
				bashaPlayer.prepare();
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
				soundsts2 = Const.M_STATUS_AUDIO_PAUSE;
			} catch (IOException e) {
			}
		}
		
		public void Ef2SoundOpen()
		{
			try {
				fanfaPlayer = MediaPlayer.create(this, R.raw.fanfa2);
				fanfaPlayer.prepare();
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
				soundsts3 = Const.M_STATUS_AUDIO_PAUSE;
			} catch (IOException e) {
			}
		}
		
		/**
		 * Full teardown for onStop. The status fields stay unchanged here because the activity
		 * finishes right afterwards.
		 */
		public void SoundStop(){
			if(soundsts != Const.M_STATUS_AUDIO_NON){
				musicPlayer.stop();
				musicPlayer.release();
			}
			
			if(soundsts2 != Const.M_STATUS_AUDIO_NON){
				bashaPlayer.pause();
				bashaPlayer.stop();
				bashaPlayer.release();
			}
			
			if(soundsts3 != Const.M_STATUS_AUDIO_NON){	
				fanfaPlayer.stop();
				fanfaPlayer.release();
			}
		}
		
		/**
		 * Releases both effect players before SetInit makes new ones. The flags are left set, so
		 * the next call assumes the fields hold live players again.
		 */
		public void ESoundStop(){
			if(soundsts2 != Const.M_STATUS_AUDIO_NON){
				bashaPlayer.pause();
				bashaPlayer.stop();
				bashaPlayer.release();
			}
			
			if(soundsts3 != Const.M_STATUS_AUDIO_NON){	
				fanfaPlayer.pause();
				fanfaPlayer.stop();
				fanfaPlayer.release();
			}
		}
		
		/**
		 * Resetting soundsts keeps SoundStop from stopping this released player a second time.
		 */
		public void MSoundStop(){
			if(soundsts != Const.M_STATUS_AUDIO_NON){
				musicPlayer.stop();
				musicPlayer.release();
				soundsts = Const.M_STATUS_AUDIO_NON;
			}
		}
		
		/**
		 * Moves the speed one rung per call. Starting at M_SPEED_MIN, four taps reach
		 * M_SPEED_MIN5, and a value that is not one of the four case labels is left as it is.
		 */
		public void SetLoopCount(){
			switch( loopcntinit ) {
				case Const.M_SPEED_MIN4:
					loopcntinit = Const.M_SPEED_MIN5;
					break;
				case Const.M_SPEED_MIN3:
					loopcntinit = Const.M_SPEED_MIN4;
					break;
				case Const.M_SPEED_MIN2:
					loopcntinit = Const.M_SPEED_MIN3;
					break;
				case Const.M_SPEED_MIN:
					loopcntinit = Const.M_SPEED_MIN2;
					break;
			}
		}
		
		/**
		 * True only when external storage is mounted with read and write access.
		 */
		public boolean sdCdChk()
		{
			return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
		}
		
		/**
		 * Inner View that reads and writes the activity's fields directly; it draws frames and
		 * owns the timer that drives them.
		 */
		class StringViews extends View
		{
			public StringViews( Context context )
			{
				super( context );
				invalidate();
			}
			
			/**
			 * Picks the bitmap for the current type. For MBTYPE5, MBTYPE7 and MBTYPE8 it fires the
			 * one-time effect once repeatCount is set, and the very first draw starts the timer.
			 */
			protected void onDraw( Canvas canvas )
		    {
				Resources res = getContext().getResources();
				
				switch( mbtype ){
				case Const.MBTYPE2:
					myBitmap = BitmapFactory.decodeResource( res, Const.imagetable2_I[image_no] );
					break;
				case Const.MBTYPE5:
					// While repeatCount is 0 the effect frames play; after that, a fixed final
					// frame is shown.
					if( repeatCount == 0 ){
						myBitmap = BitmapFactory.decodeResource( res, Const.imagetable5_I[image_no] );
					}else{
						myBitmap = BitmapFactory.decodeResource( res, R.drawable.mlb_c_0099 );
						if( effectsw == 0 ){
							// effectsw keeps the sound and vibration from repeating on later
							// redraws, and clearing s_movi lets the menus work again.
							bashaPlayer.start();
							vibrator.vibrate(pattern3, -1);
							effectsw = 1;
							s_movi = 0;
						}
					}
					break;
				// These types decode no new bitmap here, so the last decoded frame stays on
				// screen.
				case Const.MBTYPE7:
					if( repeatCount != 0 ){
						if( effectsw == 0 ){
							bashaPlayer.start();
							vibrator.vibrate(pattern3, -1);
							effectsw = 1;
							s_movi = 0;
						}
					}
					break;
				case Const.MBTYPE8:
					if( repeatCount != 0 ){
						if( effectsw == 0 ){
							bashaPlayer.start();
							vibrator.vibrate(pattern3, -1);
							effectsw = 1;
							s_movi = 0;
						}
					}
					break;
				}
				canvas.drawBitmap( myBitmap, 0, 0, myPaint );
				
				if( timersw == Const.M_STATUS_TIMER_OFF ){
					StartTimer();
					timersw = Const.M_STATUS_TIMER_ON;
				}
		    }
			
			/**
			 * Runs on the Timer's own thread, so all of its work is posted to the handler to run
			 * on the UI thread.
			 */
			class ChangeTimer extends TimerTask
			{
				public void run()
				{
					handler.post( new Runnable() {
						public void run()
						{							
							// loopcount counts down once per tick, and a frame step happens when
							// it hits 0. With loopcntinit 3, the frame changes every third tick,
							// that is every 3*speed ms.
							loopcount = loopcount - 1;
							if( timerctl == 0 ){
								if( loopcount == 0 ){
									loopcount = loopcntinit;
									// After more than 5 taps, each base type changes into its
									// effect type; most also set the M_SPEED_OTIRU countdown.
									if( sequenceCount > 5 ){
										switch( mbtype ){
										case Const.MBTYPE1:
											mbtype = Const.MBTYPE8;
											loopcount = Const.M_SPEED_OTIRU;
											s_movi = 1;
											break;
										case Const.MBTYPE2:
											mbtype = Const.MBTYPE5;
											loopcount = Const.M_SPEED_OTIRU;
											s_movi = 1;
											break;
										case Const.MBTYPE3:
											mbtype = Const.MBTYPE7;
											loopcount = Const.M_SPEED_OTIRU;
											s_movi = 1;
											break;
										case Const.MBTYPE4:
											// MBTYPE4 starts its fanfare and vibration here
											// instead of in onDraw.
											mbtype = Const.MBTYPE6;
											fanfaPlayer.start();
											vibrator.vibrate(pattern3, -1);
											s_movi = 1;
											break;
										}
										// Restarts the frames and forces right spin so the effect
										// plays forward from its first frame.
										image_no = 0;
										sequenceCount = 0;
										repeatCount = 0;
										mirror_status = Const.M_STATUS_RIGHT;
									}
									if( mirror_status== Const.M_STATUS_RIGHT ){
							    		image_no = image_no + 1;
							    		// Base types wrap to frame 0. Effect types 5, 7 and 8 set
							    		// repeatCount so onDraw switches to its effect branch, and
							    		// MBTYPE6 drops back to frame 9 and unlocks the menus.
							    		if( image_no >= Const.NUMBER_IMAGE ) {
							    			switch( mbtype ){
							    			case Const.MBTYPE1:
							    			case Const.MBTYPE2:
							    			case Const.MBTYPE3:
							    			case Const.MBTYPE4:
							    				image_no = 0;
							    				break;
							    			case Const.MBTYPE5:
							    			case Const.MBTYPE7:
							    			case Const.MBTYPE8:
							    				repeatCount = 1;
							    				loopcount = Const.M_SPEED_OTIRU;
							    				image_no = 0;
							    				break;
							    			case Const.MBTYPE6:
							    				image_no = 9;
							    				s_movi = 0;
							    				break;
							    			}
										}
							    		invalidate();
							    	}else if( mirror_status== Const.M_STATUS_LEFT ){
							    		image_no = image_no - 1;
							    		if( image_no < 0 ) {
							    			image_no = 19;
										}
							    		invalidate();
							    	}else{
								    	invalidate();
								    }
								}
                            }
						}
					} );
				}
			}
			
			/**
			 * The timersts check keeps a second Timer from being scheduled; the first tick runs at
			 * once, then one every speed ms.
			 */
			public void StartTimer( )
        	{
				if( timersts == Const.M_STATUS_TIMER_OFF ) {
					ctimer = new Timer( false );
					ctimer.schedule( new ChangeTimer(), 0, speed );
					timersts = Const.M_STATUS_TIMER_ON;
				}
        	}

        	/**
        	 * A cancelled Timer cannot be reused, so the field is set to null and StartTimer
        	 * builds a new one.
        	 */
        	public void CancelTimer( )
        	{
        		if( timersts == Const.M_STATUS_TIMER_ON ) {
        			ctimer.cancel();
        			ctimer = null;
        			timersts = Const.M_STATUS_TIMER_OFF;
        		}
    		}
			
		}
		
	}
