// Stand-in for the notbytes camera barcode reader's BarcodeReaderFragment, written from this app's
// calls; not the library's code. The camera is a device that does not exist here, so the fragment
// shows an empty preview area and never scans on its own: a scan reaches the app only through the
// listener (onScanned), which is how a test delivers one.
package com.notbytes.barcode_reader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public class BarcodeReaderFragment extends Fragment {

    /** Receives what the reader scans. */
    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onCameraPermissionDenied();
    }

    private static final String KEY_AUTO_FOCUS = "key_auto_focus";
    private static final String KEY_USE_FLASH = "key_use_flash";

    private BarcodeReaderListener listener;
    private boolean useFlash;
    private boolean scanning = true;

    public static BarcodeReaderFragment newInstance(boolean autoFocus, boolean useFlash) {
        BarcodeReaderFragment fragment = new BarcodeReaderFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_AUTO_FOCUS, autoFocus);
        args.putBoolean(KEY_USE_FLASH, useFlash);
        fragment.setArguments(args);
        fragment.useFlash = useFlash;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Where the camera preview would be: a plain dark area.
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    public void setListener(BarcodeReaderListener listener) {
        this.listener = listener;
    }

    public void setUseFlash(boolean useFlash) {
        this.useFlash = useFlash;
    }

    /** No speaker here: the beep is silent. */
    public void playBeep() {
    }

    public void pauseScanning() {
        scanning = false;
    }

    public void resumeScanning() {
        scanning = true;
    }
}
