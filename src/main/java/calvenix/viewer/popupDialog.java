package calvenix.viewer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import bravanor.calvenix.fragments.NativeAdFragment;

import com.BravaNor.statusSaverWhatsapp.R;

/**
 * The about screen: a toolbar, a short text about the app and a native ad, laid out as the how-to
 * screen.
 */
public class popupDialog extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_download_dialog);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.native_ads_container, new NativeAdFragment());
        fragmentTransaction.commit();

        ((TextView) findViewById(R.id.main_text)).setText(R.string.about_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.about);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
