/*
 * Drives the launcher's activity through its Robolectric lifecycle with the controller that
 * Host.launcher() builds, and records the wall-clock time just after create() so that waits can be
 * measured from onCreate. Since the logo timer runs in real time, each wait sleeps and then idles
 * the main looper. The tests check three things: the animation change and the switch to
 * MirrorballM by 3.5 s, that a touch skips the logo with no second start, and that pausing and
 * stopping finishes the logo with nothing started.
 */
package cylavio.android.discoballfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The logo screen, started as the launcher starts the app. Its timer ticks in real time. */
@RunWith(RobolectricTestRunner.class)
public class DiscoBallTest {

	/**
	 * Set by create() and reused by start() and by tests that drive pause and stop.
	 */
	private ActivityController<? extends Activity> controller;
	/**
	 * Wall-clock milliseconds taken right after create(); this is the base for waitUntil.
	 */
	private long created;

	/** Creates the activity the launcher's intent resolves to; start() shows it. */
	private Activity create() throws Exception {
		controller = Host.launcher();
		controller.create();
		// Read after create() returns, so it is slightly later than the real timer start and every
		// wait errs late rather than early.
		created = System.currentTimeMillis();
		return controller.get();
	}

	private Activity launch() throws Exception {
		create();
		return start();
	}

	private Activity start() {
		return controller.start().postCreate(null).resume().visible().get();
	}

	/** Waits until this long after onCreate, which started the logo timer, then runs what it posted. */
	private void waitUntil(long millis) throws InterruptedException {
		// Clamped at zero because the target may already have passed, and Thread.sleep rejects
		// negative values; e.g. created 1000, millis 2500, now 3000 sleeps 500.
		Thread.sleep(Math.max(0, created + millis - System.currentTimeMillis()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private long duration(int anim) {
		return AnimationUtils.loadAnimation(RuntimeEnvironment.getApplication(), anim).getDuration();
	}

	@Test
	public void launcherShowsLogoThenOpensBallAtThreeSeconds() throws Exception {
		Activity logo = create();
		ImageView image = logo.findViewById(R.id.image_view);
		assertEquals(DiscoBall.class, logo.getClass());
		assertEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Compared by duration because the running Animation is a different object from the
		// freshly loaded one.
		assertEquals(duration(R.anim.logoanim), image.getAnimation().getDuration());
		start();

		// At 2.5 s the logo should have switched to animstop but started nothing yet.
		waitUntil(2500);
		assertEquals(duration(R.anim.animstop), image.getAnimation().getDuration());
		assertNull(shadowOf(logo).getNextStartedActivity());

		waitUntil(3500);
		assertEquals(MirrorballM.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void touchSkipsLogoAndTimerOpensNoSecondBall() throws Exception {
		Activity logo = launch();
		logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertEquals(MirrorballM.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());

		// Waiting past the 3 s switch shows that the timer adds no second start after the touch.
		waitUntil(3500);
		assertNull(shadowOf(logo).getNextStartedActivity());
	}

	@Test
	public void leavingLogoEarlyFinishesItAndOpensNothing() throws Exception {
		Activity logo = launch();
		controller.pause().stop();
		assertTrue(logo.isFinishing());

		waitUntil(3500);
		assertNull(shadowOf(logo).getNextStartedActivity());
	}
}
