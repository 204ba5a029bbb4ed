/*
 * Robolectric tests of the invoke screen. Choosing a version in the spinner fills three text views
 * and shows a toast: a permission line, a static-call line and a launcher entry. Each copy row
 * puts its own view's text on the clipboard. Two versions, one from each family of output, are
 * checked line by line.
 */
package dev.android.moddingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvokeActivityTest {

    /**
     * Both families expect this same permission line.
     */
    private static final String PERMISSION =
            "<uses-permission android:name=\"android.permission.SYSTEM_ALERT_WINDOW\" />";

    /**
     * Idling after the selection lets the spinner's callback fill the views and show the toast
     * before the test reads them.
     */
    private static InvokeActivity pick(int position) {
        InvokeActivity invoke = Home.open(R.id.my_invokes);
        invoke.versionSpinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return invoke;
    }

    @Test
    public void versionOfEachFamilyGivesItsThreeLinesAndToast() {
        // Position 2 is labelled 2.8 in the toast, and position 6 is labelled 4.0.
        InvokeActivity old = pick(2);
        assertEquals("selected 2.8", ShadowToast.getTextOfLatestToast());
        assertEquals(PERMISSION, old.serviceTextView.getText().toString());
        assertEquals("invoke-static {p0}, Luk/lgl/MainActivity;->Start(Landroid/content/Context;)V",
                old.codeTextView.getText().toString());
        assertTrue(old.launcherTextView.getText().toString()
                .contains("android:name=\"uk.lgl.modmenu.FloatingModMenuService\""));

        // The later version calls a different class and method, and its launcher entry names a
        // different class.
        InvokeActivity current = pick(6);
        assertEquals("selected 4.0", ShadowToast.getTextOfLatestToast());
        assertEquals(PERMISSION, current.serviceTextView.getText().toString());
        assertEquals("invoke-static {p0}, Lcom/android/support/Main;->StartWithoutPermission(Landroid/content/Context;)V",
                current.codeTextView.getText().toString());
        assertTrue(current.launcherTextView.getText().toString()
                .contains("android:name=\"com.android.support.Launcher\""));
    }

    @Test
    public void eachCopyRowCopiesItsOwnText() {
        // Copying is checked on a version that lies between the two checked above.
        InvokeActivity invoke = pick(4);
        ClipboardManager clipboard = (ClipboardManager) invoke.getSystemService(Context.CLIPBOARD_SERVICE);
        copies(invoke.serviceCopy, invoke.serviceTextView, clipboard);
        copies(invoke.codeCopy, invoke.codeTextView, clipboard);
        copies(invoke.launcerCopy, invoke.launcherTextView, clipboard);
        Vibrator vibrator = (Vibrator) invoke.getSystemService(Context.VIBRATOR_SERVICE);
        // Copying also vibrates, and the vibration is still running after the last copy.
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    private static void copies(View row, TextView text, ClipboardManager clipboard) {
        // performClick returns true only when the row has a click listener, so a row without one
        // fails here.
        assertTrue(row.performClick());
        // Checking right after each click shows that each row replaced the clip with its own text.
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
