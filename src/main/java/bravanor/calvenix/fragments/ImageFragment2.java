package bravanor.calvenix.fragments;

/**
 * The saved tab: the statuses tab over WhatsApp_Status_Folder, opening the saved viewer, with
 * share, delete and select all.
 */
public class ImageFragment2 extends ImageFragment {

    @Override
    String folder() {
        return FileUtils.getStorageRoot(getActivity(), 0) + "WhatsApp_Status_Folder";
    }

    @Override
    boolean live() {
        return false;
    }
}
