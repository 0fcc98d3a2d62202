// Stand-in for the support library's activity base class, which is not served here:
// a plain Activity, enough for the app's activities to run.
package android.support.v7.a;

import android.app.Activity;

public class s extends Activity {
}
