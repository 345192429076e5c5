/*
 * Declares a single callback, onNavigateNext, that moves on from the intro screen.
 */
package com.tallavik.gamebooster.ui.activities.intro;

/**
 * Contract between the intro screen and its view model.
 */
public interface IntroContract {

    interface Listener {
        void onNavigateNext();
    }
}
