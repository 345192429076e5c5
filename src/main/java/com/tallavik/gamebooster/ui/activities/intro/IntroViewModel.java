/*
 * Relays the intro screen's next action to the listener given by setListener. onDestroy drops that
 * listener.
 */
package com.tallavik.gamebooster.ui.activities.intro;

import com.tallavik.gamebooster.ui.base.BaseViewModel;

public class IntroViewModel extends BaseViewModel {

    private IntroContract.Listener listener;

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public void setListener(IntroContract.Listener listener) {
        this.listener = listener;
    }


    public void navigateNext() {
        // This throws NullPointerException if called before setListener or after onDestroy.
        listener.onNavigateNext();
    }
}
