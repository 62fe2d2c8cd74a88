/*
 * Handles uncaught exceptions for an activity. Crashes other than three common runtime types are
 * reported to Crashlytics, except on emulators. An entry screen is scheduled to relaunch 100 ms
 * later with a crash flag, the previously installed handler is optionally invoked, and then the
 * process is killed. The previous default handler is kept in a static field captured from the
 * first instance.
 */
package com.alrira;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.Utils;
import com.renveLia.AlriRaDemoActivity;

import alrira.com.R;

public class JExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Intent extra key set to true on the relaunch intent, so the started screen can tell it
     * follows a crash.
     */
    public static final String J_ACRASH = "J_A_Crash";

    private Activity activity = null;
    public static Thread.UncaughtExceptionHandler defaultUEH;

    /**
     * The default handler is captured only when still null, so later instances reuse the one found
     * by the first construction.
     */
    public JExceptionHandler(Activity a) {
        activity = a;

        // to set Default Exception Handler
        if (defaultUEH == null)
            defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    private Class getJMainClass(Activity activity) {

        return StaticData.getInstance().getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName())
                .getClass();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {

        exception.printStackTrace();

        boolean passToDefault = false;

        // For these three types, and when the device name is null or contains the emulator marker,
        // passToDefault stays false, so the earlier default handler is not called.
        if (!(exception instanceof IndexOutOfBoundsException
                || exception instanceof IllegalStateException || exception instanceof IllegalArgumentException)) {

            String deviceName = RESTServiceCall.getDeviceName();

            if (deviceName != null
                    && !deviceName.contains("Full Android on Emulator")) { // ignore emulator errors
                Crashlytics.log("android log");
                Crashlytics
                        .logException(new Throwable(
                                "not-fatal"));
                passToDefault = true;
            }
        }

        Intent intent;

        //if event is only one then after crash direct goto it's screen
        if (this.activity.getResources().getBoolean(R.bool.is_single_event_app)
                && this.activity.getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE)) {
            intent = new Intent(activity, AlriraMain.class);
        } else if (this.activity.getResources().getBoolean(R.bool.is_single_event_app)) {
            intent = new Intent(activity, AlriRaDemoActivity.class);
        } else {
            intent = new Intent(activity, EventLogin.class);
        }

        intent.putExtra(J_ACRASH, true);
        // CLEAR_TASK together with NEW_TASK makes the relaunched screen start in a fresh task with
        // no older activities under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(StaticData.getInstance()
                        .getBaseContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) StaticData.getInstance().getBaseContext()
                .getSystemService(Context.ALARM_SERVICE);

        // RTC fires at wall-clock time without waking the device; the alarm is set 100 ms ahead so
        // it outlives the process kill below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);

        if (passToDefault)
            defaultUEH.uncaughtException(thread, exception);

        activity.finish();
        // The process is ended here, so the alarm launches the chosen screen in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
