/*
 * Declares the callbacks between activity and view model: GameConfigView covers dialogs, closing
 * and unsaved-change checks with inherited error reporting, while ViewModelListener has no
 * methods.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import com.tallavik.gamebooster.ui.base.ErrorCallback;

public interface GameConfigContracts {

    interface GameConfigView extends ErrorCallback {

        void showCpuDialog();

        void showFpsDialog();

        void showResolutionDialog();

        void showThermalDialog();

        void finishWithResult(boolean resultOk);

        void checkUnsavedChanges();
    }

    interface ViewModelListener {

    }
}
