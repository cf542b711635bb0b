/*
 * Inflates the host_drive_webview layout with no parent, so the root's own layout attributes are
 * not applied, and keeps that root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.brivalor.grade11.R;

/**
 * View binding of layout host_drive_webview.
 */
public final class HostDriveWebviewBinding {
    private final View root;

    private HostDriveWebviewBinding(View root) {
        this.root = root;
    }

    public static HostDriveWebviewBinding inflate(LayoutInflater inflater) {
        return new HostDriveWebviewBinding(inflater.inflate(R.layout.host_drive_webview, null, false));
    }

    public View getRoot() {
        return root;
    }
}
