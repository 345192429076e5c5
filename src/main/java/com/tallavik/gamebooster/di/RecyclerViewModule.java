/*
 * Creates the list plumbing: a prefetching LinearLayoutManager and the two list adapters, each
 * built new on every call.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.tallavik.gamebooster.ui.adapters.applist.AppListAdapter;
import com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapter;

public class RecyclerViewModule
{
    LinearLayoutManager provideLinearLayoutManager(Context context)
    {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setItemPrefetchEnabled(true);
        llm.setInitialPrefetchItemCount(3);
        return llm;
    }

    GameListAdapter provideGameListAdapter()
    {
        GameListAdapter adapter = new GameListAdapter();
        // Stable IDs must be set before the adapter is attached to a RecyclerView, and they
        // require each adapter's getItemId to return a distinct, unchanging ID per item.
        adapter.setHasStableIds(true);
        return adapter;
    }

    AppListAdapter provideAppListAdapter()
    {
        AppListAdapter adapter = new AppListAdapter();
        adapter.setHasStableIds(true);
        return adapter;
    }
}
