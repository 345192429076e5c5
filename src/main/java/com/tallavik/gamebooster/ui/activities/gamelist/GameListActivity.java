/*
 * Hosts the game list. onCreate injects dependencies, binds the layout and wires the adapter and
 * view model, after which the view model drives the screen through the GameListView methods.
 * Choosing a game or managing games starts a child activity for a result, and onDestroy tears down
 * the view model and then the binding.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.databinding.GameListBinding;
import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.ui.activities.applist.AppListActivity;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigActivity;
import com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapter;
import com.tallavik.gamebooster.ui.base.BaseActivity;
import com.tallavik.gamebooster.ui.common.AlertDialogs;
import com.tallavik.gamebooster.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the mode selector, the preset's score or the managed games, the battery and
 * the do-not-disturb switch. A game opens its configuration, "manage games" the app list; both
 * reload the list when they come back with RESULT_OK.
 */
public class GameListActivity extends BaseActivity implements GameListContract.GameListView, GameListAdapter.OnGameSelectedListener {
    /**
     * Both child activities use this one request code, so a RESULT_OK from either of them reloads
     * the games.
     */
    private static final int REQUEST_EDIT = 1;

    private GameListBinding binding;

    DeviceProfile device;
    GameListAdapter adapter;
    GameListViewModel viewModel;
    LinearLayoutManager layoutManager;
    NotificationManager notificationManager;
    AppPreferences settings;

    public static Intent createIntent(Context context) {
        return new Intent(context, GameListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the lines that follow use adapter, layoutManager and
        // viewModel, which are null until then.
        createComponent().inject(this);
        binding = bindView(R.layout.activity_game_list);
        setSupportActionBar(binding.toolbar);
        adapter.setListener(this);
        binding.gameList.setLayoutManager(layoutManager);
        binding.gameList.setAdapter(adapter);
        // The view model gets its view before the binding sees it and before its lifecycle is
        // attached. Any callback it makes from attachLifecycle therefore already has a view to
        // reach.
        viewModel.setView(this);
        binding.setViewModel(viewModel);
        viewModel.attachLifecycle(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        binding.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child leaves the list as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            viewModel.loadGames();
        }
    }

    @Override
    public void onGameSelected(AppInfo app) {
        startActivityForResult(GameConfigActivity.createIntent(app, this), REQUEST_EDIT);
    }

    @Override
    public void showManageGames() {
        startActivityForResult(AppListActivity.createIntent(this), REQUEST_EDIT);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showPosition(int position) {
        // LinearLayoutManager jumps just far enough for the item to be visible, with no animation.
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void showGames(List<AppInfo> apps) {
        adapter.setGames(apps);
    }

    @Override
    public void clearList() {
        // Passing an empty list empties the adapter through the same path that showGames uses.
        adapter.setGames(new ArrayList<>());
    }

    @Override
    public void onError(String tag, Throwable throwable) {
        // The user sees only a generic error dialog, while the throwable and its tag go to the
        // log.
        AlertDialogs.showErrorDialog(this);
        Logger.logError(tag, "Error loading games", throwable);
    }
}
