/*
 * Lets the app tests boot a module's app under Robolectric and wait for it, and doubles as a
 * runnable test that dumps the first screen. start resolves the launcher activity through the
 * package manager, runs it through its start-up lifecycle and settles. settle pumps the paused
 * main looper in steps while real time passes for other threads. print walks the view tree, and
 * describe turns a tile's image into a short text.
 */
package ua.ixdenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app of the module that it is built into, under Robolectric as its Android host: the
 * manifest's Application, then its launcher activity. It prints the texts and tiles on screen and
 * saves a screenshot to target/screenshot.png. Run: mvn test -pl APP -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        // The decor view's laid-out size after setup sets the screenshot size, and drawing it onto
        // a Canvas renders the whole window.
        View screen = start().getWindow().getDecorView();
        print(screen);
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File file = new File("target", "screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** Starts the manifest's launcher activity, as Android does, and lets it settle. */
    public static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the package's MAIN/LAUNCHER activity intent; it is null if the manifest declares
        // none, and the next line then fails.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume and makes the activity visible, so its
        // views are laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper, with real time for background work, until Picasso has delivered. */
    public static void settle() throws InterruptedException {
        // Ten rounds advance the looper clock by 1 second in total while sleeping 200 ms of wall
        // time. This gives other threads time to post results, which the next round then runs.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View view) throws Exception {
        // isShown also checks ancestors, so hidden subtrees are skipped whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        // Adapter views are listed by item rather than by child, and their children are not
        // walked.
        if (view instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getCount(); i++) {
                Object skin = grid.getItemAtPosition(i);
                // Only laid-out positions have a child. getChildAt returns null for the others,
                // which prints the name without an image.
                View tile = grid.getChildAt(i - grid.getFirstVisiblePosition());
                // The name is read through a public getName method found by reflection, since the
                // item type belongs to each app module.
                System.out.println("Tile " + (i + 1) + ": " + skin.getClass().getMethod("getName").invoke(skin)
                        + (tile instanceof ImageView ? ", " + describe(((ImageView) tile).getDrawable()) : ""));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String describe(Drawable image) {
        if (!(image instanceof BitmapDrawable))
            return "no image";
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        // Masks off alpha to print six hex digits, e.g. 0x80123456 prints as #123456.
        return String.format("image %dx%d #%06X", bitmap.getWidth(), bitmap.getHeight(),
                0xFFFFFF & bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }
}
