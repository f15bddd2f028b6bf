package bravanor.calvenix.activities;

import com.BravaNor.statusSaverWhatsapp.R;

/** The full-screen viewer of saved statuses: its menu shares or deletes the status shown. */
public class SliderGalleryActivitySaved extends SliderGalleryActivity {

    @Override
    int hiddenAction() {
        return R.id.action_save_status;
    }
}
