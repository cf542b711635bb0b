/*
 * Inflates the host_server_webview layout with no parent, so the root's own layout attributes are
 * not applied, and keeps that root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.brivalor.grade11.R;

/**
 * View binding of layout host_server_webview.
 */
public final class HostServerWebviewBinding {
    private final View root;

    private HostServerWebviewBinding(View root) {
        this.root = root;
    }

    public static HostServerWebviewBinding inflate(LayoutInflater inflater) {
        return new HostServerWebviewBinding(inflater.inflate(R.layout.host_server_webview, null, false));
    }

    public View getRoot() {
        return root;
    }
}
