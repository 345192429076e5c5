package com.tallavik.gamebooster.ui.adapters.applist;

public interface AppListContract {

    /**
     * Row-level callback; the adapter maps the position back to an app.
     */
    interface OnItemCheckedListener {

        /**
         * Notifies the listener of clicking on this app
         * @param checked the new checked state
         * @param position position of the app in the app list
         */
        void onItemChecked(boolean checked, int position);
    }
}
