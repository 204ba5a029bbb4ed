/*
 * Shows three copyable snippets for a version picked from a fixed list: a permission line, a smali
 * invoke-static line and a manifest service element. Picking a version in the spinner fires
 * VersionSelectedListener, which writes all three snippets into their text views. Versions 2.4 to
 * 2.9 get one class and service name, and every later version gets the other. Each of the three
 * copy areas has its own listener, which reads its text view at click time and puts that text on
 * the clipboard.
 */
package dev.android.moddingtools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class InvokeActivity extends BaseActivity {

    /**
     * Spinner positions index straight into this array, so its order must stay in step with the
     * adapter built from it in onCreate.
     */
    private static final String[] VERSIONS = {
            "2.4",
            "2.7",
            "2.8",
            "2.9",
            "3.0",
            "3.2",
            "4.0"
    };

    Spinner versionSpinner;
    TextView serviceTextView;
    TextView codeTextView;
    TextView launcherTextView;

    LinearLayout serviceCopy;
    LinearLayout codeCopy;
    LinearLayout launcerCopy;
    int[] grandientColors = {Color.parseColor("#FF3C8CE7"), Color.parseColor("#FF6A5ACD"), Color.parseColor("#FF00C9A7")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoke);
        setupDrawerAndToolbar(R.id.toolbar, R.id.drawer_layout, R.id.nav_view);

      versionSpinner = findViewById(R.id.versionSpinner);
        serviceTextView = findViewById(R.id.serviceTextView);
        codeTextView = findViewById(R.id.codeTextView);
        launcherTextView = findViewById(R.id.launcherTextView);

        serviceCopy = findViewById(R.id.serviceCopy);
        codeCopy = findViewById(R.id.codeCopy);
        launcerCopy = findViewById(R.id.launcerCopy);

        GradientDrawable gradient = new GradientDrawable();
        gradient.setColors(grandientColors);

        gradient.setCornerRadii(new float[]{40,40,40,40,40,40,40,40});

        // The adapter is backed by VERSIONS itself, so spinner position N is always VERSIONS[N],
        // which onItemSelected relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                VERSIONS
        );

        versionSpinner.setAdapter(adapter);

      // A Spinner with an adapter reports its initial selection once laid out, so the text views
      // are filled with the "2.4" snippets without any user action.
      versionSpinner.setOnItemSelectedListener(new
      VersionSelectedListener());

        serviceCopy.setOnClickListener(new ServiceCopyListener());
        codeCopy.setOnClickListener(new CodeCopyListener());
        launcerCopy.setOnClickListener(new LauncherCopyListener());
    }

  class VersionSelectedListener implements AdapterView.OnItemSelectedListener
  {

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      String selectedVersion = VERSIONS[position];
      String serviceCode;
      String launcherCode;

      // Matching is by exact string: "3.0", "3.2", "4.0" and any entry later added to VERSIONS but
      // not listed here fall to the else branch.
      if (selectedVersion.equals("2.4") ||
        selectedVersion.equals("2.7") ||
        selectedVersion.equals("2.8") ||
        selectedVersion.equals("2.9"))
      {

        // In smali, p0 is the first parameter register, which is the receiver in an instance
        // method, so the current object is passed as the Context argument.
        serviceCode = "invoke-static {p0}, Luk/lgl/MainActivity;->Start(Landroid/content/Context;)V";
        // Differs from the else branch in class name and in exported, which is false here and true
        // there.
        launcherCode = "<service\n" +
          "    android:name=\"uk.lgl.modmenu.FloatingModMenuService\"\n" +
          "    android:enabled=\"true\"\n" +
          "    android:exported=\"false\"\n" +
          "    android:stopWithTask=\"true\" />";

      } else {
        serviceCode = "invoke-static {p0}, Lcom/android/support/Main;->StartWithoutPermission(Landroid/content/Context;)V";
        launcherCode = "<service\n" +
          "    android:name=\"com.android.support.Launcher\"\n" +
          "    android:enabled=\"true\"\n" +
          "    android:exported=\"true\"\n" +
          "    android:stopWithTask=\"true\" />";
      }

      // Toast is a helper inherited from BaseActivity, not the android.widget class.
      Toast("selected " + selectedVersion);

      // The permission line is the same for every version, so it is set outside the branches.
      serviceTextView.setText("<uses-permission android:name=\"android.permission.SYSTEM_ALERT_WINDOW\" />");
      codeTextView.setText(serviceCode);
      launcherTextView.setText(launcherCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
  }

  /**
   * Copies whatever the last selection wrote, and the empty check means a blank view copies
   * nothing and shows no toast.
   */
  class ServiceCopyListener implements View.OnClickListener
  {

    @Override
    public void onClick(View v) {
      String textToCopy = serviceTextView.getText().toString();
      if(!textToCopy.isEmpty()){
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "Copied Text" is only the clip's label, and the clipboard content is textToCopy.
        ClipData clipData = ClipData.newPlainText("Copied Text", textToCopy);

        clipboardManager.setPrimaryClip(clipData);
        Toast("Copied to clipboard");
      }
    }
  }

  /**
   * Same flow as ServiceCopyListener, reading the manifest service element instead.
   */
  class LauncherCopyListener implements View.OnClickListener
  {

    @Override
    public void onClick(View v) {
      String textToCopy = launcherTextView.getText().toString();
      if (!textToCopy.isEmpty()) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copied Text", textToCopy);

        clipboardManager.setPrimaryClip(clipData);
        Toast("Copied to clipboard");
      }
    }
  }

  /**
   * Same flow again, for the smali invoke line.
   */
  class CodeCopyListener implements View.OnClickListener
  {
    @Override
    public void onClick(View v) {
      String textToCopy = codeTextView.getText().toString();
      if(!textToCopy.isEmpty()){
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copied Text", textToCopy);

        clipboardManager.setPrimaryClip(clipData);
        Toast("Copied to clipboard");
      }
    }
  }
}
