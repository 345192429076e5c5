/*
 * Lists games in a RecyclerView and reports which game the user picked. Each bind creates a
 * GameListAdapterViewModel from the AppInfo and its position. A click on the view model passes the
 * position to a lambda created at inflation, which looks the game up in the current list and hands
 * it to the OnGameSelectedListener. Recycling destroys the row's view model and detaches its
 * binding.
 */
package com.tallavik.gamebooster.ui.adapters.gamelist;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.databinding.GameListItemBinding;
import com.tallavik.gamebooster.model.app.AppInfo;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameListViewHolder> {

	private List<AppInfo> games;
	private OnGameSelectedListener listener;

	public void setGames(List<AppInfo> games) {
		this.games = games;

		notifyDataSetChanged();
	}

	public void setListener(OnGameSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public long getItemId(int position) {
		// Row positions double as ids, so an id names a slot in the list, not a particular game.
		return position;
	}

	@Override
	public GameListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GameListViewHolder holder, int position) {
	    populateViewHolder(holder, position);
    }

	@Override
	public void onViewRecycled(GameListViewHolder holder) {
		recycleViewHolder(holder);
	}

	public GameListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		GameListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_game_list, parent
				, false);
		// The game is looked up in games at click time, so after setGames the same position yields
		// whatever game now sits there; a click on row 0 passes games.get(0) to onGameSelected.
		return new GameListViewHolder(binding, position -> {
            AppInfo app = games.get(position);

            listener.onGameSelected(app);
        });
	}

	public void populateViewHolder(GameListViewHolder holder, int position) {
		holder.bind(games.get(position), position);
	}

	@Override
	public int getItemCount() {
		// The adapter reports zero rows until setGames supplies a list.
		return games != null ? games.size() : 0;
	}

	public void recycleViewHolder(GameListViewHolder holder) {
		// Assumes the holder was bound at least once, since viewModel is only created in bind.
		holder.viewModel.onDestroy();
		holder.binding.unbind();
        super.onViewRecycled(holder);
    }

    class GameListViewHolder extends RecyclerView.ViewHolder {

        private GameListAdapterViewModel viewModel;
        private GameListItemBinding binding;
        private GameListAdapterContract.OnItemClickListener listener;

        GameListViewHolder(GameListItemBinding binding, GameListAdapterContract.OnItemClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        private void bind(AppInfo app, int position) {
            viewModel = new GameListAdapterViewModel(app, position);
            viewModel.setListener(listener);
	        binding.setViewModel(viewModel);
	        // Applies the new view model at once, so the row never draws stale data from its
	        // previous use.
	        binding.executePendingBindings();
        }
    }

	public interface OnGameSelectedListener {
		void onGameSelected(AppInfo app);
	}
}
