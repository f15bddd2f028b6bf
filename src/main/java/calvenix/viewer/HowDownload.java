/*
 * Shows an instruction screen from a layout resource and fills its ad container with a small
 * native ad fragment. The toolbar's navigation button closes the screen.
 */
package calvenix.viewer;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import bravanor.calvenix.fragments.SmallNativeAdFragment;

import com.BravaNor.statusSaverWhatsapp.R;

/**
 * This class is used to show the how to download screen
 */
public class HowDownload extends AppCompatActivity {


    private Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_download_dialog);

        // replace rather than add, so when the activity is recreated the restored fragment is
        // swapped out instead of a second copy being stacked in the container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.native_ads_container, new SmallNativeAdFragment());
        fragmentTransaction.commit();

        // Lets change title
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.how_download);
        // finish ends only this activity and returns to whatever screen started it.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {

        Log.d("mopup_dialog", "mopup_dialog destroyed !");
        super.onDestroy();
    }

}
