/*
 * Entry screen that starts NetworkService and ZordonService on every creation. On first load it
 * shows the intro layout; otherwise it jumps straight to the game list without animation. When the
 * intro is shown, the view model calls onNavigateNext, which clears the first-time flag and opens
 * the game list. openGameList finishes this activity in both paths.
 */
package com.tallavik.gamebooster.ui.activities.intro;

import android.content.Intent;
import android.os.Bundle;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.databinding.ActivityIntroBinding;
import com.tallavik.gamebooster.network.NetworkService;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.services.ZordonService;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.base.BaseActivity;

import javax.inject.Inject;

public class IntroActivity extends BaseActivity implements IntroContract.Listener{

    @Inject
    IntroViewModel viewModel;

    @Inject
    AppPreferences preferences;

    private ActivityIntroBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);

        // The version value is stored on every launch, before the first-time check.
        preferences.setLastAppVersion(10060212);

        // Both services start before the branch, so they run whether or not the intro is shown.
        startNetworkService();
        startZordonService();
        if(preferences.isFirstTimeLoad()){
            initBinding();
        }
        else {
            openGameList();
            // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses any transition when the
            // intro is skipped.
            overridePendingTransition(0,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the view model's listener so no callback reaches the destroyed activity.
        viewModel.onDestroy();
        // binding stays null when the intro was skipped, so unbind() is called only after initBinding
        // ran.
        if(binding != null) {
            binding.unbind();
        }
    }

    public void initBinding(){
        binding = bindView(R.layout.activity_intro);
        viewModel.setListener(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onError(String message, Throwable cause) {

    }

    @Override
    public void onNavigateNext() {
        // The flag is cleared before navigating, so the next launch takes the skip branch in
        // onCreate.
        preferences.setFirstTimeLoad(false);
        openGameList();
    }

    private void openGameList() {
        Intent intent = GameListActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing here removes the intro from the back stack, so Back from the game list does
        // not return to it.
        finish();
    }

    private void startZordonService(){
        Intent intent = new Intent(this, ZordonService.class);
        startService(intent);
    }

    private void startNetworkService(){
        Intent networkServiceIntent = new Intent(this, NetworkService.class);
        // The action string is the only data this intent carries; it has no extras.
        networkServiceIntent.setAction("ACTION_WHITELIST_UPDATE");
        startService(networkServiceIntent);
    }
}
