package cylavio.android.discoballfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's host under Robolectric, not part of the app: what a phone does for it that
 * Robolectric does not do by itself. The tests and AppStart share it; robolectric.properties
 * registers it as the MediaPlayer shadow.
 */
@Implements(MediaPlayer.class)
public class Host extends ShadowMediaPlayer {

	private static final Map<Integer, Integer> FRAMES = new HashMap<>();

	/** The activity that the launcher's MAIN/LAUNCHER intent resolves to, not yet created. */
	static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo found = app.getPackageManager().resolveActivity(main, 0);
		return Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), main);
	}

	/** A phone's MediaPlayer refuses prepare() on a player that create() already prepared. */
	@Implementation
	@Override
	protected void prepare() {
		if (getState() == State.PREPARED) {
			throw new IllegalStateException("prepare() called in state PREPARED");
		}
		super.prepare();
	}

	/** A phone plays the app's raw sounds: each is made known before create() sets it as source. */
	@Implementation
	protected static MediaPlayer create(Context context, int resid) {
		addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resid),
				new MediaInfo(300, 0));
		return ShadowMediaPlayer.create(context, resid);
	}

	/** Draws the activity's window into a bitmap, as a screen would. */
	static Bitmap draw(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		return screen;
	}

	/** The ball frame that the screen shows at the ball's centre, found by its colour; 0 if none. */
	static int shownFrame(Activity activity) {
		if (FRAMES.isEmpty()) {
			for (int[] table : new int[][] { Const.imagetable2_I, Const.imagetable5_I, { R.drawable.mlb_c_0099 } }) {
				for (int id : table) {
					FRAMES.put(BitmapFactory.decodeResource(activity.getResources(), id).getPixel(160, 160), id);
				}
			}
		}
		Integer id = FRAMES.get(draw(activity).getPixel(160, 160));
		return id == null ? 0 : id;
	}
}
