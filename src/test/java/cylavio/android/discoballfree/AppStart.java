package cylavio.android.discoballfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the launcher does and lets it run for 6.5 s: it follows each
 * activity that the shown one starts, saves the screen every 500 ms as target/start/*.png and
 * prints which activity and which ball frame show. It asserts nothing: run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		File out = new File("target/start");
		out.mkdirs();
		Activity shown = Host.launcher().setup().get();
		long begin = System.currentTimeMillis();
		for (long ms = 0, saved = 0; ms <= 6500; ms = System.currentTimeMillis() - begin) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(shown).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				shown = Robolectric.buildActivity(started, next).setup().get();
			}
			if (ms >= saved + 500) {
				saved = ms;
				Bitmap screen = Host.draw(shown);
				try (FileOutputStream png = new FileOutputStream(new File(out, String.format("%05d.png", ms)))) {
					screen.compress(Bitmap.CompressFormat.PNG, 100, png);
				}
				int frame = Host.shownFrame(shown);
				System.out.printf("%5d ms  %-12s %s%n", ms, shown.getClass().getSimpleName(),
						frame == 0 ? "" : shown.getResources().getResourceEntryName(frame));
			}
		}
	}
}
