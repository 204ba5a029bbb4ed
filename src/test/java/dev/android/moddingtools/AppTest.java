/*
 * Robolectric tests that start the app from its launcher intent through Home and check the main
 * screen, its drawer navigation and the delete animation. Each test builds a fresh MainActivity. A
 * screen that a click or a drawer item starts is read back from the shadow's queue of started
 * intents and then launched itself. The animation tests move the main looper's clock with advance,
 * because nothing runs frames on its own, and they record what the animated view receives.
 */
package dev.android.moddingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsInsideApplicationsWithToolbarDrawerAndButtons() {
        MainActivity main = Home.start();

        // The crash handler being the JVM-wide default shows that the app started inside its own
        // application class and that this class installed the handler.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Applications);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof Applications.CrashHandler);
        assertNotNull(main.getSupportActionBar());
        assertEquals("Modding Tools", main.toolbar.getTitle().toString());
        // A navigation icon on the toolbar shows that the drawer toggle was attached to it.
        assertNotNull("drawer toggle icon", main.toolbar.getNavigationIcon());
        assertEquals("Invokes", main.my_invokes.getText().toString());
        assertEquals("Base64", main.my_base64.getText().toString());
        assertEquals("Hook generator", main.my_hookgen.getText().toString());
        assertTrue(main.my_hookgen.isShown());
    }

    @Test
    public void homeButtonsOpenTheTools() {
        // Each open call builds its own main screen, so the three checks share no state.
        assertTrue(Home.open(R.id.my_invokes) instanceof InvokeActivity);
        assertTrue(Home.open(R.id.my_base64) instanceof Base64Activity);
        assertTrue(Home.open(R.id.my_hookgen) instanceof HookActivity);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = Home.start();
        // Passing false skips the opening animation, so the drawer is open at once and the assert
        // needs no clock steps.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Home still starts an activity, and that activity is a MainActivity.
        assertTrue(select(main, R.id.nav_home) instanceof MainActivity);
        // Robolectric draws no frames: run the drawer's settling scroll as a frame would.
        advance(1000);
        main.drawerLayout.computeScroll();
        advance(0);
        assertFalse("home closes the drawer", main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(select(main, R.id.nav_invokes) instanceof InvokeActivity);
        assertTrue(select(main, R.id.nav_base64) instanceof Base64Activity);
    }

    private static Object select(MainActivity main, int itemId) {
        // performIdentifierAction returns true only when the menu has an item with this id and its
        // selection was handled. Flag 0 asks for no extra behaviour.
        assertTrue(main.navView.getMenu().performIdentifierAction(itemId, 0));
        // getNextStartedActivity removes the intent from the shadow's queue, so each select reads
        // the intent of its own selection.
        return Home.launch(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deleteWithAnimationFadesCollapsesAndHides() {
        MainActivity main = Home.start();
        // Each entry is {alpha, height}, taken when one layout change is applied.
        List<float[]> steps = new ArrayList<>();
        // Records the alpha and height of each layout change that the animation makes.
        View view = new View(main) {
            @Override
            public void setLayoutParams(ViewGroup.LayoutParams params) {
                steps.add(new float[]{getAlpha(), params.height});
                super.setLayoutParams(params);
            }
        };
        ((ViewGroup) main.my_invokes.getParent()).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        advance(100);
        // The first layout pass has run, so clearing here leaves only the changes that the
        // animation makes.
        steps.clear();

        animations.deleteWithAnimation(view);
        // 1000 ms is expected to cover the whole fade and collapse.
        advance(1000);

        assertTrue(steps.size() > 3);
        // The first recorded change already has alpha 0, so the fade ends before the height starts
        // to shrink.
        assertEquals("faded out before it collapses", 0f, steps.get(0)[0], 0f);
        assertTrue("collapsing", steps.stream().anyMatch(step -> step[1] > 0 && step[1] < 120));
        // The second-to-last step reaches height 0. The last one is the reset to WRAP_CONTENT that
        // is checked below.
        assertEquals(0f, steps.get(steps.size() - 2)[1], 0f);
        assertEquals(View.GONE, view.getVisibility());
        // Once the view is hidden, alpha and height are restored, so showing it again gives it its
        // full size.
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
    }

    @Test
    public void deleteWithAnimationWaitsForLayoutOnceThenHidesAViewWithNoHeight() {
        MainActivity main = Home.start();
        ViewGroup parent = (ViewGroup) main.my_invokes.getParent();
        View empty = new View(main);
        // The view is added with height 0, so there is nothing to collapse.
        parent.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        advance(100);

        animations.deleteWithAnimation(empty);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks run one at a time, capped at 100. A task that kept reposting itself would end the
        // loop instead of hanging the test, and the next assert would then fail.
        for (int task = 0; task < 100 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue("no retry left running", looper.isIdle());
        assertEquals(View.GONE, empty.getVisibility());

        View fresh = new View(main);
        parent.addView(fresh, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        // This view is not yet laid out when it is deleted, so the delete has to wait for layout
        // before it animates.
        animations.deleteWithAnimation(fresh);
        advance(1000);
        assertEquals("deleted once it is laid out", View.GONE, fresh.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, fresh.getLayoutParams().height);
    }

    /** Runs the main looper's frames over the given time; Robolectric steps its clock through them. */
    private static void advance(long millis) {
        // idleFor runs the tasks that come due and moves the clock forward as it goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
