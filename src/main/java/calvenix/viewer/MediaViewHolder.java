package calvenix.viewer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.BravaNor.statusSaverWhatsapp.R;

/** A thumbnail of the viewer's strip: the image and the play mark of a video. */
public class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView playButtonMask;

    public MediaViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv);
        playButtonMask = itemView.findViewById(R.id.play_button_mask);
    }
}
