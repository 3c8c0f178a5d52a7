/*
 * Renders the launcher screen to a PNG. MainActivity is started at a fixed 360x640 dp xhdpi
 * configuration, pending main-thread work is allowed to finish, and the decor view is then drawn
 * into a bitmap and written to disk.
 */
package examples;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.landalin.quotes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: launches the launcher activity under Robolectric and saves its screen as
 * target/launcher.png. Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs queued main-looper tasks, such as layout passes, so that the drawn screen is not
        // half-built.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        save(activity.getWindow().getDecorView(), new File("target/launcher.png"));
    }

    static void save(View view, File file) throws Exception {
        // At xhdpi (2x) the 360x640 dp window gives a 720x1280 px bitmap. A view that has not been
        // laid out has width 0, and createBitmap throws on a zero size.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
