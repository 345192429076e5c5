/*
 * Gives every screen a shared base: an Up arrow in the action bar that closes the activity, a
 * helper that sets a data-binding content view, and a builder for the activity-scoped dependency
 * component.
 */
package com.tallavik.gamebooster.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.di.component.ActivityComponent;
import com.tallavik.gamebooster.di.component.ViewInjector;
import com.tallavik.gamebooster.di.ActivityModule;
import com.tallavik.gamebooster.di.RecyclerViewModule;
import com.tallavik.gamebooster.di.RepositoryModule;
import com.tallavik.gamebooster.di.ViewModelModule;

public abstract class BaseActivity extends AppCompatActivity implements ErrorCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu is allowed but stays empty
		// unless a subclass adds items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the Up (home) item is handled here; any other item goes to the superclass, so
		// subclasses and fragments can still react to it.
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		finish();
		return true;
	}

	protected <T extends ViewDataBinding> T bindView(int layoutID) {
		return DataBindingUtil.setContentView(this, layoutID);
	}

	/**
	 * Unlike the repository and view model versions, this component is built with all four
	 * modules.
	 */
	protected ViewInjector createComponent() {
		return ActivityComponent.builder()
				.setAppComponent(ZordonApplication.getApp(this).getComponent())
				.setActivityModule(new ActivityModule(this))
				.setRepositoryModule(new RepositoryModule())
				.setRecyclerViewModule(new RecyclerViewModule())
				.setViewModelModule(new ViewModelModule())
				.build();
	}
}
