/*
 * Shows the logo screen and then hands control to MirrorballM. onCreate plays the start animation,
 * builds the StringViewsLogo helper, creates the main-thread Handler and starts a Timer that ticks
 * every `speed` ms. Each tick is posted to the Handler and lowers tcounter from 4. At 1 it plays
 * the stop animation, and at 0 AplStart launches MirrorballM and finishes this activity. A
 * touch-down skips straight to AplStart. onStop cancels the timer and finishes while sw is 0.
 */
package cylavio.android.discoballfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class DiscoBall extends Activity {
	private Timer ctimer;
	private int timersw = Const.LOGO_TIMER_OFF;
	/**
	 * Timer period in milliseconds, so each tick is one second apart.
	 */
	private short speed = 1000;
	private Handler handler;
	/**
	 * Guards StartTimer and CancelTimer so each acts only once per state. ctimer is non-null only
	 * while this is ON.
	 */
	private int timersts = Const.LOGO_TIMER_OFF;
	private int sw = 0;
	private Animation anim_start;
	private Animation anim_stop;
	/**
	 * Tick trace: at 0 ms the count becomes 3, at 1000 ms 2, at 2000 ms 1 (stop animation), and at
	 * 3000 ms 0 (AplStart).
	 */
	private int tcounter = 4;

	private StringViewsLogo svl;
	
	ImageView animWindow;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.logo);

		// ロゴ画像とアニメーションをロード
		animWindow   = findViewById(R.id.image_view);
		anim_start = AnimationUtils.loadAnimation(this, R.anim.logoanim);
		anim_stop  = AnimationUtils.loadAnimation(this, R.anim.animstop);
		
		//　開始アニメーションを再生

		animWindow.startAnimation(anim_start);
		
        svl = new StringViewsLogo(this);
  		// Must be assigned before StartTimer. The first tick has zero delay and calls
  		// handler.post.
  		handler = new Handler();

		//　ロゴ表示タイマーの開始
 		svl.StartTimer();

	}

	@Override
	public void onStop() {
		super.onStop();
		if (sw==0){
			// Cancelling first stops further ticks, so AplStart cannot launch MirrorballM after
			// this screen has gone.
			svl.CancelTimer();
			finish();
		}
	}
	/**
	 * Does the same cancel-and-finish as onStop, but without checking sw.
	 */
	protected void onFreeze() {
		super.onStop();
		svl.CancelTimer();
		finish();
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	// --------------------------------------------------------------------------
	// プレイ開始
	public void AplStart() {

		//　処理を停止
		svl.CancelTimer();

		Intent sm = new Intent(DiscoBall.this, MirrorballM.class );
		startActivity(sm);
		// Finishing removes the logo from the back stack, so Back from MirrorballM does not return
		// here.
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){

		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			 // タッチでロゴを終了
			AplStart();
		break;
		}
        // Returning true consumes every touch event. Only ACTION_DOWN acts on it.
        return true;	
	}

	// --------------------------------------------------------------------------
	// 画面の再表示
    class StringViewsLogo extends View {

    	//コンストラクタ
        public StringViewsLogo(Context context) {
            super(context);
	        invalidate();
        }
        
        //描画時にタイマーを開始
        @Override
        protected void onDraw(Canvas canvas) {
        	// timersw makes only the first draw call StartTimer. StartTimer's own timersts check
        	// also ignores a second start.
        	if (timersw == Const.LOGO_TIMER_OFF){
        		StartTimer();
        		timersw = Const.LOGO_TIMER_ON;
        	}
        }

  		public void StartTimer() {
  			if (timersts == Const.LOGO_TIMER_OFF){
  				ctimer = new Timer(false);
  				// A non-daemon Timer with zero initial delay, repeating every `speed` ms.
  				ctimer.schedule(new ChangeTimer() , 0, speed );
  				timersts = Const.LOGO_TIMER_ON;
  			}
  		}
  	
  		public void CancelTimer() {
  			if (timersts == Const.LOGO_TIMER_ON){
  				ctimer.cancel();
  				ctimer = null;
  		    	timersts = Const.LOGO_TIMER_OFF;
  			}
  		}    
    		
  		class ChangeTimer extends TimerTask {
  			public void run (){
  				// TimerTask.run executes on the Timer's own thread. Posting moves the counter
  				// update and animation calls onto the main thread, where views may be changed.
  				handler.post(new Runnable(){
  					public void run(){
  						// 残りカウントを減らす
  						tcounter = tcounter -1;
  						// The <=0 test comes first. At 1 only the stop animation plays, and at 0
  						// or below the app starts instead.
  						if (tcounter <=0){
  	  						// プレイ開始
  							AplStart();

  						}else if(tcounter<=1){
		  					// オフのアニメーション
		  					animWindow.startAnimation(anim_stop);
  						}

  					}
  				});
  			}
  		}
    }
}
