package net.syroren.mike.handball;

import android.app.Activity;

/**
 * The scoring screen; it is written in the next issue.
 */
public class GameOne extends Activity {
}
