package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, whose dependencies can't be had here.
 * Every member that the activities call is Activity's, so it adds nothing.
 */
public class AppCompatActivity extends Activity {
}
