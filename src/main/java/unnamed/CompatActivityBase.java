package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** androidx {@link AppCompatActivity}, the base of the app's BaseActivity. */
public abstract class CompatActivityBase extends AppCompatActivity {
}
