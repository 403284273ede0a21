// Stand-in for the Giphy SDK (com.giphy.sdk), a GIF search service on Giphy's servers that is not reached here:
// the picker opens, finds nothing and reports its dismissal.
package com.giphy.sdk.ui.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;

public class GiphyDialogFragment extends DialogFragment {
    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        void onDismissed(GPHContentType selectedContentType);

        void didSearchTerm(String term);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public GiphyDialogFragment newInstance(GPHSettings settings) {
            GiphyDialogFragment fragment = new GiphyDialogFragment();
            fragment.settings = settings;
            return fragment;
        }
    }

    private GPHSettings settings;
    private GifSelectionListener gifSelectionListener;

    public void setGifSelectionListener(GifSelectionListener listener) {
        gifSelectionListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shows a fixed "No GIFs found" alert and never uses settings, so onGifSelected and
        // didSearchTerm are never called. The Giphy SDK's dialog instead searches Giphy and lists
        // the results to pick from.
        return new AlertDialog.Builder(requireContext())
                .setTitle("GIPHY")
                .setMessage("No GIFs found")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (gifSelectionListener != null) gifSelectionListener.onDismissed(GPHContentType.gif);
    }
}
