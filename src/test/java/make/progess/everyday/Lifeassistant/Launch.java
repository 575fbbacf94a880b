/*
 * Starts the launcher screen as the platform would and prints the status line, each main-screen
 * button label and the fields of each task row. It then renders the whole window to a PNG file.
 * Nothing is asserted; the output is for a person to look at.
 */
package make.progess.everyday.Lifeassistant;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part, as Android starts the launcher screen. Robolectric makes the manifest's
 * Application (Location_app) and ManActivity; this prints what the main screen shows and saves a picture
 * of it to target/launch.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		ManActivity activity = Robolectric.buildActivity(ManActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		System.out.println("status: " + ((TextView) activity.findViewById(R.id.status)).getText());
		int[] buttons = { R.id.wholemap, R.id.floorButton1, R.id.floorButton2, R.id.floorButton3, R.id.floorButton4,
				R.id.floorButton5, R.id.floorButton6 };
		for (int id : buttons) {
			System.out.println("button: " + ((TextView) activity.findViewById(id)).getText());
		}
		ListView list = activity.getListView();
		// getChildCount counts only the rows the list has laid out, so a task list longer than the
		// screen prints just its visible part.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("task: " + text(row, R.id.todo) + " | " + text(row, R.id.address) + " | "
					+ text(row, R.id.date) + " | " + text(row, R.id.isdone));
		}
		// The bitmap takes the decor view's laid-out size; the class's native graphics mode is
		// what makes draw put real pixels into it.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, which under Maven is the project root.
		File file = new File("target/launch.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture: " + file.getAbsolutePath());
	}

	/**
	 * The cast is unchecked, so every id passed must name a TextView in the row layout.
	 */
	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
