/*
 * Launches the app's launcher activity under Robolectric with native graphics and renders its
 * window to target/home.png. When the system property tap is set, it clicks the button named by
 * it, launches the activity that click started, renders it to target/page.png and then presses
 * back on it.
 */
package media.informapp.guideterraria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's start under Robolectric, its host: see the README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTerraria {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        draw(home, "target/home.png");
        String tap = System.getProperty("tap");
        if (tap != null) {
            // The id is resolved by name at run time, so tap=3 finds R.id.button3.
            home.findViewById(app.getResources().getIdentifier("button" + tap, "id", app.getPackageName())).performClick();
            // A click only records the started intent on the shadow, and nothing runs it, so
            // launch builds that activity here.
            Activity page = launch(shadowOf(home).getNextStartedActivity());
            draw(page, "target/page.png");
            // Runs the page's back handling, which TerrariaTest expects to log an ad show and
            // finish the activity.
            page.onBackPressed();
        }
    }

    static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component name, so any activity the intent targets can
        // be built, and asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so its window is
        // laid out before draw measures it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void draw(Activity activity, String file) throws Exception {
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
