package dev.android.moddingtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does, and follows the intents that its screens start. */
final class Home {

    private Home() {
    }

    /** The manifest's launcher activity, created, started and resumed. */
    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The screen that a click on the home screen's button starts. */
    static <T extends Activity> T open(int buttonId) {
        MainActivity main = start();
        main.findViewById(buttonId).performClick();
        return launch(shadowOf(main).getNextStartedActivity());
    }

    /** The activity that the intent names, built through its whole start. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
