/*
 * Shows a checkable list of apps in a RecyclerView and keeps the set of checked package names in
 * step with taps. Each bind builds a fresh AppListAdapterViewModel whose checked flag is read from
 * checkedPackages. A tap toggles that flag and calls a lambda created at inflation, which updates
 * the set and passes the change on to the outer OnAppCheckedListener. Recycling destroys the row's
 * view model and unbinds it.
 */
package com.tallavik.gamebooster.ui.adapters.applist;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.databinding.AppListItemBinding;
import com.tallavik.gamebooster.model.app.AppInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder> {

    /* Private Members */
    private List<AppInfo> apps;
    private OnAppCheckedListener listener;

    /* Attribs */
    private Set<String> checkedPackages = new HashSet<>();

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;

        notifyDataSetChanged();
    }

    public void setCheckedPackages(Set<String> checkedPackages) {
        this.checkedPackages = checkedPackages;

        notifyDataSetChanged();
    }

    public void setListener(OnAppCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the row positions, so an id follows the position rather than the app when
        // the list changes.
        return position;
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
	    populateViewHolder(holder, position);
    }

	@Override
	public void onViewRecycled(AppListViewHolder holder) {
		recycleViewHolder(holder);
	}

	public AppListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		AppListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_app_list, parent,
				false);
        // The lambda reads apps at click time, using the position captured at bind. For example,
        // tapping row 2 when its package is already in checkedPackages gives checked false,
        // removes that package from the set and reports onAppChecked(app, false).
        return new AppListViewHolder(binding, (checked, position) -> {
            AppInfo app = apps.get(position);
            if (checked) {
                checkedPackages.add(app.packageName);
                listener.onAppChecked(app, true);
            } else {
                checkedPackages.remove(app.packageName);
                listener.onAppChecked(app, false);
            }
        });
	}

	public void populateViewHolder(AppListViewHolder holder, int position) {
		holder.bind(apps.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list, before setApps is first called, reports zero rows instead of failing.
		return apps != null ? apps.size() : 0;
	}

	public void recycleViewHolder(AppListViewHolder holder) {
        // unbind clears the view model's listener and observers before the binding is detached, so
        // a recycled row's view model no longer holds the adapter's callback.
        if (holder != null) {
            holder.unbind();
        }

        super.onViewRecycled(holder);
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {

        private AppListAdapterViewModel viewModel;
        private AppListItemBinding binding;
        private AppListContract.OnItemCheckedListener listener;

        AppListViewHolder(AppListItemBinding binding,
                          AppListContract.OnItemCheckedListener listener) {
            super(binding.getRoot());

            this.binding = binding;
            this.listener = listener;
        }

        void bind(AppInfo app, int position) {
            viewModel = new AppListAdapterViewModel(app.label, app.iconUri, position);
            // The view model is new on every bind, so the checked state is read from the set each
            // time; without this line it would start at its default of true.
            viewModel.checked.set(checkedPackages.contains(app.packageName));
            viewModel.setListener(listener);

            binding.setViewModel(viewModel);
            // Runs the binding now instead of on the next frame, so a reused row does not briefly
            // show the previous app.
            binding.executePendingBindings();
        }

        void unbind() {
            viewModel.onDestroy();

            binding.executePendingBindings();
            binding.unbind();
        }
    }

    public interface OnAppCheckedListener {
        void onAppChecked(AppInfo app, boolean isChecked);
    }
}
