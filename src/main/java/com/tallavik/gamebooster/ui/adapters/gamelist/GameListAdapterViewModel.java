/*
 * Backs the data binding of one game row and turns a tap on that row into a position callback for
 * the adapter.
 */
package com.tallavik.gamebooster.ui.adapters.gamelist;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.net.Uri;

import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.ui.base.BaseViewModel;

/**
 * Per-row state for the game list; name, icon and power level are set once from the AppInfo at
 * construction.
 */
public class GameListAdapterViewModel extends BaseViewModel {

    /* Bindings */
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<Uri> icon = new ObservableField<>();
    public final ObservableFloat powerLevel = new ObservableFloat();

    /* Privates */
    private GameListAdapterContract.OnItemClickListener listener;
    private int position;

    GameListAdapterViewModel(AppInfo app, int position) {
        super();
        this.name.set(app.label);
        this.icon.set(app.iconUri);
        // The score is shown to the layout as a float power level. It is set only once, so a later
        // change to the AppInfo does not appear until the row is bound again.
        this.powerLevel.set(app.score);

        this.position = position;
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public void setListener(GameListAdapterContract.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void onClick() {
        // Sends the position captured at construction. onDestroy sets the listener to null, so
        // this relies on setListener having run and on the row not yet being recycled.
        listener.onItemClicked(position);
    }
}
