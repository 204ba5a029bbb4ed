/*
 * Home screen with three buttons, each opening one tool screen: the invoke snippets, Base64 and
 * hook generation. All three buttons get the same left-to-right gradient background with rounded
 * corners and a white border. Each click listener looks up its target activity class by fully
 * qualified name and starts it with an explicit Intent.
 */
package dev.android.moddingtools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends BaseActivity {
    /**
     * Gradient stops, drawn from left to right across each button.
     */
    int[] colors = {Color.parseColor("#FFEA9CFF"), Color.parseColor("#FF6FCF78"), Color.parseColor("#FF75D9EB")};
    public   Button my_invokes;
    public Button my_base64 , my_hookgen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupDrawerAndToolbar(R.id.toolbar, R.id.drawer_layout, R.id.nav_view);

        my_invokes = findViewById(R.id.my_invokes);
        my_base64 = findViewById(R.id.my_base64);
        my_hookgen = findViewById(R.id.my_hookgen);


        // One drawable instance is built here and set as the background of all three buttons.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors
        );
        // Corner radius and stroke width are in pixels, not dp, so they look smaller on denser
        // screens.
        gradientDrawable.setCornerRadius(30);
        gradientDrawable.setStroke(4, Color.WHITE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        my_base64.setBackground(gradientDrawable);
        my_invokes.setBackground(gradientDrawable);
        my_hookgen.setBackground(gradientDrawable);


        my_invokes.setOnClickListener(new InvokeClickListener());
        my_base64.setOnClickListener(new Base64ClickListener());
        my_hookgen.setOnClickListener(new HookClickListener());
    }

  class InvokeClickListener implements View.OnClickListener
  {

    @Override
    public void onClick(View v) {
      // The application context only supplies the package for the Intent's component;
      // startActivity itself is the enclosing activity's method.
      Context context = getApplicationContext();
      Class targetClass;

      try
      {
        // The class is resolved by name at click time, so a renamed or moved activity breaks only
        // here, when the button is tapped.
        targetClass = Class.forName("dev.android.moddingtools.InvokeActivity");
      }
      catch (ClassNotFoundException classNotFoundException)
      {
        // Rethrowing as an Error turns the checked exception into an uncaught one that ends the
        // click handler and crashes the app.
        throw new NoClassDefFoundError(classNotFoundException.getMessage());
      }

      startActivity(new Intent(context, targetClass));
    }
  }

  class Base64ClickListener implements View.OnClickListener
  {

    @Override
    public void onClick(View v) {
      Context context = getApplicationContext();
      Class targetClass;

      try
      {
        // Same lookup-and-start flow as InvokeClickListener, for the Base64 screen.
        targetClass = Class.forName("dev.android.moddingtools.Base64Activity");
      }
      catch (ClassNotFoundException classNotFoundException)
      {
        throw new NoClassDefFoundError(classNotFoundException.getMessage());
      }

      startActivity(new Intent(context, targetClass));
    }
  }

  class HookClickListener implements View.OnClickListener
  {

    @Override
    public void onClick(View v) {
      Context context = getApplicationContext();
      Class targetClass;

      try
      {
        // Same flow again, for the hook generation screen.
        targetClass = Class.forName("dev.android.moddingtools.HookActivity");
      }
      catch (ClassNotFoundException classNotFoundException)
      {
        throw new NoClassDefFoundError(classNotFoundException.getMessage());
      }

      startActivity(new Intent(context, targetClass));
    }
  }
}
