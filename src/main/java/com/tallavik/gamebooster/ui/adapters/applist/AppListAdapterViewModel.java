/*
 * Holds one app row's bindable label, icon and checked flag, together with the row position it
 * reports when the row is toggled.
 */
package com.tallavik.gamebooster.ui.adapters.applist;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;

import com.tallavik.gamebooster.ui.base.BaseViewModel;

public class AppListAdapterViewModel extends BaseViewModel {

    /* Bindings */
    public final ObservableBoolean expanded = new ObservableBoolean(true);
    public final ObservableField<String> appName = new ObservableField<>();
    public final ObservableField<Uri> iconUri = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean(true);

    /* Private members */
    private AppListContract.OnItemCheckedListener listener;
    private int position;

    AppListAdapterViewModel(String name, Uri icon, int position) {
        super();

        this.appName.set(name);
        this.iconUri.set(icon);

        this.position = position;
    }




    @Override
    public void onDestroy() {
        // Dropping the listener lets the adapter's callback lambda be released together with the
        // recycled row.
        listener = null;
        super.onDestroy();
    }

    public void setListener(AppListContract.OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Flips the flag first and then passes the new value with the stored position, so the listener
     * sees the state the row now shows. setListener must have run before this is called.
     */
    public void toggleChecked() {
        checked.set(!checked.get());
        listener.onItemChecked(checked.get(), position);
    }


}
