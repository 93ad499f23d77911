/*
 * Tests the ball screen by building MirrorballM with setup(), stopping its real timer and then
 * running ChangeTimer ticks by hand. ticksToNextFrame counts the ticks between frame changes, and
 * the frame is identified from the drawn screen by Host.shownFrame. A create listener collects
 * every MediaPlayer, and the tests look them up by raw resource to check sounds. Taps at fixed
 * coordinates hit the screen halves or the corner lists. After any tap or list pick, the timer is
 * stopped and drained again, so only the test advances the ball.
 */
package cylavio.android.discoballfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The ball screen. Each test stops the ball's real 10 ms timer and runs its ticks itself, so
 * that it can count them; the frame shown is read off the drawn screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorballMTest {

	// Robolectric's screen is 320×470: the centre band is y 85..385, the corners x 0..99 and 221..319.
	private static final int LEFT_X = 80, RIGHT_X = 240, MID_Y = 235;
	/**
	 * TYPES and MUSIC are x positions in the right and left corners; CORNER_Y lies below the
	 * centre band, so a tap there opens a list.
	 */
	private static final int TYPES = 300, MUSIC = 20, CORNER_Y = 460;
	/**
	 * Vibration expected for a tap on the same side as the spin; PATTERN3 is expected when the
	 * direction changes.
	 */
	private static final long[] PATTERN2 = { 0, 90 };
	private static final long[] PATTERN3 = { 100, 50, 50, 50, 50, 50 };

	/**
	 * Filled in creation order by the create listener, so lastPlayer finds the newest player for a
	 * sound.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<MirrorballM> controller;
	private MirrorballM ball;
	private MirrorballM.StringViews view;
	private ShadowVibrator vibrator;
	/**
	 * Read before settle() so that it holds the frame of the very first draw.
	 */
	private int firstFrame;

	@Before
	public void start() throws Exception {
		// Registered before setup() so that players created during onCreate are captured too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(MirrorballM.class).setup();
		ball = controller.get();
		view = (MirrorballM.StringViews) ((ViewGroup) ball.findViewById(android.R.id.content)).getChildAt(0);
		vibrator = shadowOf((Vibrator) ball.getSystemService(Context.VIBRATOR_SERVICE));
		firstFrame = shown();
		settle();
	}

	/** Stops the real timer and runs the ticks it has posted; from here on the test ticks. */
	private void settle() throws InterruptedException {
		// Cancelling alone leaves ticks already posted, so a 20 ms wait (two 10 ms periods) lets
		// them post and the idle runs them.
		view.CancelTimer();
		runPostedAfter(20);
	}

	/** Lets the real timer run this long, then runs what it posted. */
	private void runPostedAfter(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tick() {
		// One tick; the idle runs whatever the tick posted to the main looper before the screen is
		// read.
		view.new ChangeTimer().run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int shown() {
		return Host.shownFrame(ball);
	}

	/**
	 * Returns how many ticks it takes until the shown frame changes, or -1 after 100; called right
	 * after a change at speed 10, it returns 10.
	 */
	private int ticksToNextFrame() {
		int before = shown();
		for (int n = 1; n <= 100; n++) {
			tick();
			if (shown() != before) {
				return n;
			}
		}
		return -1;
	}

	/** Over a whole turn, each frame comes after ticksPerFrame ticks, step frames on from the last. */
	private void assertSpins(int ticksPerFrame, int step) {
		// The first call only aligns to a frame boundary, because the ticks since the last change
		// are unknown.
		ticksToNextFrame();
		int frame = index(Const.imagetable2_I, shown());
		for (int n = 1; n <= 20; n++) {
			assertEquals(ticksPerFrame, ticksToNextFrame());
			// The +20 keeps the index non-negative for step -1; e.g. frame 0, n 1, step -1 gives
			// (0 - 1 + 20) % 20 = 19.
			assertEquals(Const.imagetable2_I[(frame + n * step + 20) % 20], shown());
		}
	}

	/**
	 * -1 means the frame is not in the table, which the crash test uses to tell the two tables
	 * apart.
	 */
	private static int index(int[] table, int id) {
		for (int i = 0; i < table.length; i++) {
			if (table[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Both down and up are sent, then settle() takes the ticks back under the test's control,
	 * whatever the tap did to the timer.
	 */
	private void tap(int x, int y) throws InterruptedException {
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	private AlertDialog openList(int x) throws InterruptedException {
		tap(x, CORNER_Y);
		// If no dialog has been shown in this test, the result is null.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void pick(AlertDialog list, int item) throws InterruptedException {
		shadowOf(list).clickOnItem(item);
		settle();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> items(AlertDialog list) {
		List<String> items = new ArrayList<>();
		for (CharSequence item : shadowOf(list).getItems()) {
			items.add(item.toString());
		}
		return items;
	}

	/**
	 * The last match wins because a sound can get a new player each time it is chosen.
	 */
	private MediaPlayer lastPlayer(int raw) {
		MediaPlayer last = null;
		for (MediaPlayer player : players) {
			if (shadowOf(player).getSourceResId() == raw) {
				last = player;
			}
		}
		return last;
	}

	private String music() {
		// A null default means the key was never written.
		return ball.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE).getString(Const.DATA_MUSIC, null);
	}

	private Intent nextStarted() {
		return shadowOf(ball).getNextStartedActivity();
	}

	// ---- the spinning ball

	@Test
	public void ballIsFullScreenAndSpinsForwardFromFirstDraw() {
		int flags = ball.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(ball.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// 10 ticks per frame at the 10 ms timer is 100 ms per frame.
		assertEquals(R.drawable.mlb_a_0000, firstFrame);
		assertSpins(10, 1);
	}

	// ---- the rules of direction and speed

	@Test
	public void rightTapSpinsBackwardFasterAndWrapsFromZeroToNineteen() throws Exception {
		tap(RIGHT_X, MID_Y);
		assertArrayEquals(PATTERN3, vibrator.getPattern());
		assertSpins(5, -1);
	}

	@Test
	public void tapsOnTheSameHalfStepSpeedDownToOne() throws Exception {
		// Each tap on the left half raises the speed one step, with ticks per frame falling 5, 3,
		// 2, 1 and then staying at 1; the first ticksToNextFrame only aligns.
		for (int ticks : new int[] { 5, 3, 2, 1, 1 }) {
			tap(LEFT_X, MID_Y);
			assertArrayEquals(PATTERN2, vibrator.getPattern());
			ticksToNextFrame();
			assertEquals(ticks, ticksToNextFrame());
		}
	}

	@Test
	public void directionChangeResetsSpeed() throws Exception {
		tap(LEFT_X, MID_Y);
		tap(LEFT_X, MID_Y);
		tap(LEFT_X, MID_Y);
		// After three speed-ups, a tap on the other half falls back to 5 ticks and the
		// direction-change vibration.
		tap(RIGHT_X, MID_Y);
		assertArrayEquals(PATTERN3, vibrator.getPattern());
		ticksToNextFrame();
		assertEquals(5, ticksToNextFrame());
	}

	// ---- the crash effect

	@Test
	public void sixTapsCrashTheBallOnceAndTypeOneBringsItBack() throws Exception {
		// Five taps keep the normal table; the sixth switches to the crash table, and the type
		// list then does not open.
		for (int n = 0; n < 5; n++) {
			tap(LEFT_X, MID_Y);
		}
		ticksToNextFrame();
		assertTrue(index(Const.imagetable2_I, shown()) >= 0);

		tap(LEFT_X, MID_Y);
		ticksToNextFrame();
		assertTrue(index(Const.imagetable5_I, shown()) >= 0);
		assertNull(openList(TYPES));

		// The crash frames advance on ticks until the last frame, mlb_c_0099, within 100 ticks.
		for (int n = 0; n < 100 && shown() != R.drawable.mlb_c_0099; n++) {
			assertTrue(index(Const.imagetable5_I, shown()) >= 0);
			tick();
		}
		assertEquals(R.drawable.mlb_c_0099, shown());
		assertTrue(lastPlayer(R.raw.basha).isPlaying());
		assertArrayEquals(PATTERN3, vibrator.getPattern());
		// The vibration is cancelled here so that isVibrating afterwards proves the 60 further
		// ticks start no new one.
		ball.getSystemService(Vibrator.class).cancel();
		for (int n = 0; n < 60; n++) {
			tick();
			assertEquals(R.drawable.mlb_c_0099, shown());
		}
		assertFalse(vibrator.isVibrating());

		// Advances the main looper clock by 400 ms so that posts delayed within that span run
		// before the list opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		pick(openList(TYPES), 0);
		ticksToNextFrame();
		assertTrue(index(Const.imagetable2_I, shown()) >= 0);
	}

	// ---- the corner lists

	@Test
	public void ballTypeListOffersTypesAndPaidOnesOpenTheStore() throws Exception {
		AlertDialog list = openList(TYPES);
		assertEquals(ball.getString(R.string.selmsg1), shadowOf(list).getTitle().toString());
		assertEquals(List.of("Type1", "Type2", "Type3", "Type4"), items(list));

		pick(list, 2);
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ball.getString(R.string.pupmsg11), shadowOf(popup).getTitle().toString());
		press(popup, DialogInterface.BUTTON_POSITIVE);
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Picking a paid type and confirming opens the store search for the paid package.
		assertEquals("market://search?q=pname:cylavio.android.discoball", store.getDataString());
	}

	@Test
	public void typeOneRestoresSpeedTen() throws Exception {
		tap(LEFT_X, MID_Y);
		// Two taps make it faster; picking type 1 brings it back to 10 ticks per frame.
		tap(LEFT_X, MID_Y);
		pick(openList(TYPES), 0);
		ticksToNextFrame();
		assertEquals(10, ticksToNextFrame());
	}

	@Test
	public void listOpensOnceCancelRestartsBallAndNoStartsNothing() throws Exception {
		AlertDialog list = openList(TYPES);
		// While a list shows, tapping either corner returns the same dialog instead of opening
		// another.
		assertSame(list, openList(TYPES));
		assertSame(list, openList(MUSIC));

		int before = shown();
		list.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// After the cancel, the real timer runs again for 300 ms, so the frame has moved; settle()
		// then stops it again.
		runPostedAfter(300);
		assertNotEquals(before, shown());
		settle();

		pick(openList(MUSIC), 0);
		// Any music item pops a dialog whose negative button starts no activity.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(nextStarted());
	}

	@Test
	public void listsAreJapaneseOnlyOnJaJp() throws Exception {
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.JAPAN);
			// Calls the @Before method again, building a new activity that reads the new default
			// locale.
			start();
			AlertDialog list = openList(TYPES);
			assertEquals(List.of(Const.s_items_j), items(list));
			list.cancel();
			settle();
			assertEquals(List.of(Const.s_itemsM2_j), items(openList(MUSIC)));

			// Japanese language without Japan as country still gets the English lists.
			Locale.setDefault(new Locale("ja"));
			start();
			assertEquals(List.of(Const.s_items_e), items(openList(TYPES)));
		} finally {
			Locale.setDefault(saved);
		}
	}

	// ---- the music

	@Test
	public void musicListPlaysSampleSoundLooping() throws Exception {
		AlertDialog list = openList(MUSIC);
		assertEquals(ball.getString(R.string.mlist_text1), shadowOf(list).getTitle().toString());
		assertEquals(List.of(Const.s_itemsM2_e), items(list));

		pick(list, 1);
		assertEquals("t1", music());
		MediaPlayer sound = lastPlayer(R.raw.t1);
		assertTrue(sound.isPlaying());
		assertTrue(sound.isLooping());
	}

	@Test
	public void nextSampleReleasesOldAndStopSoundStopsIt() throws Exception {
		pick(openList(MUSIC), 1);
		MediaPlayer first = lastPlayer(R.raw.t1);
		pick(openList(MUSIC), 2);
		// END is the state the shadow reports after release(), so choosing the next sample
		// releases the previous player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals("t2", music());
		MediaPlayer second = lastPlayer(R.raw.t2);
		assertTrue(second.isPlaying());
		assertTrue(second.isLooping());

		// Item 4 stops the sound by releasing the current player.
		pick(openList(MUSIC), 4);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void newStartClearsMusicChoice() throws Exception {
		pick(openList(MUSIC), 1);
		MediaPlayer music = lastPlayer(R.raw.t1);
		start();
		assertEquals("", music());
		// A fresh start writes an empty choice and creates no new t1 player.
		assertSame(music, lastPlayer(R.raw.t1));
	}

	// ---- help

	@Test
	public void helpMenuItemOpensHelpDialog() {
		RoboMenu menu = new RoboMenu(ball);
		ball.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		MenuItem help = menu.getItem(0);
		assertEquals(ball.getString(R.string.menu_msg11), help.getTitle().toString());
		assertEquals(R.drawable.help2, shadowOf(help.getIcon()).getCreatedFromResId());

		ball.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, help);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ball.getString(R.string.menu_msg11), shadowOf(dialog).getTitle().toString());
		assertEquals(ball.getString(R.string.HelpText01), shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	// ---- leaving

	@Test
	public void leavingStopsSoundsAndTimerAndFinishes() throws Exception {
		// No settle() here, so the real timer is still running when the screen is left.
		shadowOf(openList(MUSIC)).clickOnItem(1);
		MediaPlayer music = lastPlayer(R.raw.t1);
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastPlayer(R.raw.basha)).getState());
		assertTrue(ball.isFinishing());

		// Drain what was posted, then check that 300 ms of real time moves no frame, which shows
		// that stopping cancelled the timer.
		runPostedAfter(20);
		int frame = shown();
		runPostedAfter(300);
		assertEquals(frame, shown());
	}
}
