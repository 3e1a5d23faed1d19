/*
 * Robolectric tests for moving between the two screens. The first test starts whatever activity
 * the package's launch intent names, so it checks the manifest's launcher entry as well as the
 * button. The second checks that both the gallery's back arrow and system back start StartActivity
 * and finish the gallery.
 */
package ellato.dslrcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alicia.dslr.camera.effect.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the app as the launcher does; the README's start command runs this test. */
    @Test
    public void launcherButtonOpensGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();

        // performClick runs the listener straight away, so the started intent is already recorded.
        start.findViewById(R.id.btn_my_creation).performClick();

        assertEquals(GalleryActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backArrowAndSystemBackReturnToStart() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());

        // A second gallery is built because the first one is already finishing.
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.onBackPressed();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // These two flags together clear the back stack, so StartActivity is left as the only
        // screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(gallery.isFinishing());
    }
}
