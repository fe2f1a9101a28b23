// Stand-in for androidx.appcompat's AppCompatActivity under its shortened name b.d_2.
package b;

import androidx.appcompat.app.AppCompatActivity;

public class d_2 extends AppCompatActivity {
}
