/*
 * Base for the app's screens. It wires up a toolbar, a drawer and a navigation view from ids that
 * a subclass passes in, and it provides a styled toast with vibration. setupDrawerAndToolbar looks
 * views up by id, so it must run after the subclass sets its content view. It also fills the
 * protected fields that NavigationListener uses to close the drawer and start the Home, Invokes or
 * Base64 screen. Toast shows a message at the top of the screen and may vibrate once or twice,
 * depending on ring volume and do-not-disturb state.
 */
package dev.android.moddingtools;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    private ActionBarDrawerToggle toggle;
    protected DrawerLayout drawerLayout;
    protected NavigationView navView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If this runs before setContentView, the lookups return null and addDrawerListener fails on
     * the null drawer.
     */
    protected void setupDrawerAndToolbar(int toolbarId, int drawerLayoutId, int navViewId) {
        toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(drawerLayoutId);
        navView = findViewById(navViewId);

        toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.open_drawer,
                R.string.close_drawer
        );
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(new NavigationListener());
    }

    class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int id = item.getItemId();

            // Only the Home entry closes the drawer before starting its screen. Each entry starts
            // a new activity without finishing this one.
            if (id == R.id.nav_home) {
                drawerLayout.closeDrawers();
                Intent intent;
                try {
                    intent = new Intent(BaseActivity.this, Class.forName("dev.android.moddingtools.MainActivity"));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                startActivity(intent);
            } else if (id == R.id.nav_invokes) {
                Intent intent;
                try {
                    intent = new Intent(BaseActivity.this, Class.forName("dev.android.moddingtools.InvokeActivity"));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                startActivity(intent);
            } else if (id == R.id.nav_base64) {
                Intent intent;
                try {
                    intent = new Intent(BaseActivity.this, Class.forName("dev.android.moddingtools.Base64Activity"));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                startActivity(intent);
            }

            // Returns true for every id, including ids not handled above, so the tapped item is
            // always shown as selected.
            return true;
        }
    }

    public void Toast(String text) {
    Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);

    // Centred horizontally near the top, with a y offset of 100 pixels.
    toast.setGravity(
        Gravity.TOP | Gravity.CENTER_HORIZONTAL,
        0, 
        100 
    );

    // On newer platforms getView returns null for text toasts, so the border and text styling
    // apply only where a view is available.
    View toastView = toast.getView();
    if (toastView != null) {
        GradientDrawable background = new GradientDrawable();

        // Dashed red border, 3 pixels wide, with dashes and gaps of 3 pixels each.
        background.setStroke(3, Color.parseColor("#FF4444"), 3, 3);
        background.setColor(Color.BLACK);

        background.setCornerRadius(35);

        toastView.setBackground(background);

        TextView message = toastView.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
            message.setPadding(24, 16, 24, 16);
            message.setTextSize(16);
        }
    }

    toast.show();

    // This first vibration fires whenever the device has a vibrator, and the block below may add a
    // second one.
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    if (vibrator != null && vibrator.hasVibrator()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // The second vibration fires only when ring volume is above 40 percent and, from Android M on,
    // the interruption filter is ALL or PRIORITY.
    if (audioManager != null && notifManager != null && vibrator != null && vibrator.hasVibrator()) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        // Example: a volume of 3 out of a maximum of 7 gives 42 percent and vibrates, while 2 out
        // of 7 gives 28 and does not. If the maximum is 0, the division yields NaN, which casts to
        // 0.
        int volumePercent = (int) ((float) currentVolume / maxVolume * 100);

        boolean shouldVibrate = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int filter = notifManager.getCurrentInterruptionFilter();
            if (filter == NotificationManager.INTERRUPTION_FILTER_ALL ||
                filter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                shouldVibrate = volumePercent > 40;
            }
        } else {

            shouldVibrate = volumePercent > 40;
        }

        if (shouldVibrate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }
}
}
