/*
 * Decides on each launch whether to show a rating prompt, and builds that prompt. app_launched
 * reads a private preferences file, raises a stored launch counter and records the first-launch
 * time once. When both thresholds are met it calls showRateDialog and passes along its open
 * editor. The dialog's buttons write a flag into that same editor, and once the flag is stored
 * app_launched skips all counting and prompting.
 */
package valtanix.quickvaccineschedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater
{
    private final static String APP_TITLE = "Quick Vaccine Schedule";
    /**
     * This is added as-is to the stored first-launch time, which is in milliseconds; at 0 the
     * check passes whenever the clock is at or past the first launch.
     */
    private final static int DAYS_UNTIL_PROMPT = 0; //after how many days the reminder will be shown
    private final static int LAUNCHES_UNTIL_PROMPT = 3; //after how many launches the reminder will be shown

    public static void app_launched(Context mContext) {
        //read preference how many times app has been launched
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Once either dialog button has stored dontshowagain, nothing below runs, so the counter
        // stops growing.
        if (!prefs.getBoolean("dontshowagain", false))
        {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

            // A stored 0 means no first launch has been recorded yet, so the current time is
            // written once and kept for later launches.
            if (date_firstLaunch == 0)
            {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Show the rate dialog if the criteria is reached
            if (launch_count >= LAUNCHES_UNTIL_PROMPT)
            {
                if (System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT)
                {
                    showRateDialog(mContext, editor);
                }
            }

            // show does not wait for a button, so this commit stores the new count right away. The
            // button handlers later commit again through the same editor to add the flag.
            editor.commit();
        }
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor)
    {
        // Closing the dialog without pressing a button leaves the flag unset, so the prompt
        // appears again on the next launch.
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout buttonwrapper = new LinearLayout(mContext);
        buttonwrapper.setGravity(Gravity.CENTER);
        buttonwrapper.setBackgroundColor(Color.parseColor("#FAFAFA"));

        ll.setOrientation(LinearLayout.VERTICAL);
        buttonwrapper.setOrientation(LinearLayout.HORIZONTAL);


        TextView titletv = new TextView(mContext);
        titletv.setText("Leave a comment!");
        titletv.setAllCaps(true);
        titletv.setTextSize(20);
        titletv.setTextColor(Color.BLUE);
        titletv.setBackgroundColor(Color.parseColor("#BBDEFB"));
        titletv.setGravity(Gravity.CENTER);
        titletv.setPadding(80,40,80,40);

        TextView tv = new TextView(mContext);
        tv.setText("Thank you for downloading " + APP_TITLE + ". If you enjoy using it, please take a moment to rate it in Google Play.");
        tv.setTextSize(16);
        tv.setPadding(40,40,40,40);
        tv.setBackgroundColor(Color.parseColor("#E3F2FD"));
        tv.setTextColor(Color.parseColor("#212121"));
        ll.addView(titletv);
        ll.addView(tv);
        ll.addView(buttonwrapper);

        Button b1 = new Button(mContext);
        b1.setText("Rate Now");
        b1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=valtanix.quickvaccineschedule")));
                dialog.dismiss();
                editor.putBoolean("dontshowagain", true);
                editor.commit();

            }
        });
        buttonwrapper.addView(b1);

        Button b3 = new Button(mContext);
        b3.setText("I have rated");
        b3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        buttonwrapper.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
