package com.tallavik.gamebooster.ui.adapters.gamelist;

public interface GameListAdapterContract {
    /**
     * Row-level click callback; the adapter maps the position back to a game.
     */
    interface OnItemClickListener {

        /**
         * Notifies the listener of clicking on the game on this position
         *
         * @param position the position of the game in the list
         */
        void onItemClicked(int position);
    }
}
