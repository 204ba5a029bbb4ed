/*
 * Replaces the default uncaught-exception handler when the application starts, and keeps the
 * earlier handler in a field. On a crash, CrashHandler prints the throwable and its causes into a
 * string and attaches it to an intent for DebugActivity. It hands that intent to AlarmManager and
 * then ends the process.
 */
package dev.android.moddingtools;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class Applications extends Application{

   @Override
   public void onCreate(){
	// Read before the replacement below; otherwise this would return CrashHandler itself.
	uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
	super.onCreate();
    }

    // Schedules DebugActivity with the stack trace, then kills the process
    class CrashHandler implements Thread.UncaughtExceptionHandler {
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
	    Context context = getApplicationContext();
	    Class<?> intentClass;
	    try {
		intentClass = Class.forName("dev.android.moddingtools.DebugActivity");
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }

	    Intent intent = new Intent(context, intentClass);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    // The trace travels as a string extra under the key "error".
	    intent.putExtra("error", getStackTrace(throwable));

	    // FLAG_ONE_SHOT lets this pending intent be sent only once.
	    PendingIntent pendingIntent = PendingIntent.getActivity(
		getApplicationContext(),
		11111,
		intent,
		PendingIntent.FLAG_ONE_SHOT
	    );

	    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, pendingIntent);

	    // The alarm is held by the system service, so it outlives the process that is killed here.
	    android.os.Process.killProcess(android.os.Process.myPid());
	    System.exit(2);

	    uncaughtExceptionHandler.uncaughtException(thread, throwable);
	}
    }

    /**
     * The handler that was installed before CrashHandler, captured in onCreate.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    private String getStackTrace(Throwable throwable) {
	Writer writer = new StringWriter();
	PrintWriter printWriter = new PrintWriter(writer);

	// The trace holds the whole cause chain ("Caused by:"), each cause once.
	throwable.printStackTrace(printWriter);

	String stackTrace = writer.toString();
	printWriter.close();
	return stackTrace;
    }
}
