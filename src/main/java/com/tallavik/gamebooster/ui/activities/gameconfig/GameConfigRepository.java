/*
 * Wraps the DatabaseHelper calls the game configuration screen needs: inserting an app, writing or
 * updating its configuration, exposing a stored configuration as LiveData by id, and clearing an
 * app's configuration. bindContext runs the component injection before the repository is used.
 * Each method calls the dao directly on the calling thread, and GameConfigViewModel wraps the
 * writes in io-thread Completables. Clearing also resets the package through PowerIntentService,
 * so the stored row and the service state are cleared together.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigContracts.ViewModelListener;
import com.tallavik.gamebooster.ui.base.BaseRepository;

public final class GameConfigRepository extends BaseRepository {

    DatabaseHelper dao;

    private ViewModelListener listener;

    @Override
    protected void bindContext(Context context) {
        buildComponent(context).inject(this);
    }

    @Override
    protected void onResume() {

    }

    @Override
    protected void onPause() {

    }

    @Override
    public void onDestroy() {
        listener = null;
    }

    public void setListener(ViewModelListener listener) {
        this.listener = listener;
    }

    public void saveConfiguration(String packageName, GameConfig configuration) {
        dao.setAppConfig(packageName, configuration);
    }

    public void addApp(String packageName) {
        dao.addApp(packageName);
    }

    public LiveData<GameConfig> loadConfiguration(long id) {
        return dao.getConfigLiveData(id);
    }

    public void clearAppConfig(Context context, String packageName) {
        // The row is removed before the service reset, so a failing delete stops the chain before
        // the service is touched.
        dao.removeAppConfig(packageName);
        PowerIntentService.resetPackage(context, packageName);
    }

    public void updateConfiguration(GameConfig configuration) {
        dao.updateConfig(configuration);
    }
}
