/*
 * Pairs the two interfaces the game list screen works through. One lists what the view must
 * render: loading state, scroll position, game rows, an empty list, game management and errors
 * through ErrorCallback. The other lists the app and battery events fed back to it.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import android.content.Context;

import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.ui.base.ErrorCallback;

import java.util.List;

public interface GameListContract {

    interface GameListView extends ErrorCallback  {

        void setLoading(boolean loading);

        void showPosition(int position);

        void showGames(List<AppInfo> apps);

        void clearList();

        void showManageGames();

    }

    interface GameListCallbacks {

        void onAppsChanged();

        void onBatteryChanged(Context context, boolean charging);

    }
}
