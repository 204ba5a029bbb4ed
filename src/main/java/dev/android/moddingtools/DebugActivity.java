package dev.android.moddingtools;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Started by Applications' CrashHandler after an uncaught exception; shows the stack trace that it
 * passes in the extra "error".
 */
public class DebugActivity extends AppCompatActivity {

    TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        errorText = findViewById(R.id.errorText);
        errorText.setText(getIntent().getStringExtra("error"));
    }
}
