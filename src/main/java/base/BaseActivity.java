package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens. The screens, dialogs and helpers take it where any of the
 * app's own activities will do (profile picture download, error dialogs, postcode checks), and
 * reach the AppCompat members (action bar, fragment manager, lifecycle) through it.
 */
public class BaseActivity extends AppCompatActivity {
}
