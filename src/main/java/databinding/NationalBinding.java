/*
 * Inflates the national layout with no parent and looks up its listView once, when constructed.
 * HostApi uses the root as its content view and the list for its rows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brivalor.grade11.R;

/**
 * View binding of layout national.
 */
public final class NationalBinding {
    private final View root;
    public final ListView listView;

    private NationalBinding(View root) {
        this.root = root;
        this.listView = root.findViewById(R.id.listView);
    }

    public static NationalBinding inflate(LayoutInflater inflater) {
        return new NationalBinding(inflater.inflate(R.layout.national, null, false));
    }

    public View getRoot() {
        return root;
    }
}
