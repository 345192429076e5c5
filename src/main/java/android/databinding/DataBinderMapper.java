/*
 * Resolves layouts to binding objects for the data binding runtime. getLayoutId turns a root
 * view's tag into a layout resource id, getDataBinder builds the matching binding for that id, and
 * convertBrIdToString gives the name of a bindable property id that the bindings notify. Unknown
 * tags, layouts and ids yield 0 or null rather than throwing.
 */
package android.databinding;

import android.view.View;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.databinding.ActivityAppListBinding;
import com.tallavik.gamebooster.databinding.ActivityIntroBinding;
import com.tallavik.gamebooster.databinding.AppListItemBinding;
import com.tallavik.gamebooster.databinding.GameListBinding;
import com.tallavik.gamebooster.databinding.GameListItemBinding;
import com.tallavik.gamebooster.databinding.SelectConfigBinding;
import com.tallavik.gamebooster.databinding.SettingsViewBinding;

/**
 * Maps each data-bound layout of the app to its binding class, as DataBindingUtil expects.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 26;

    /**
     * Bindable property ids by number, as the bindings and view models notify them.
     */
    private static final String[] BR_NAMES = {"_all", "sliderLabel", "fpsLimit", "customMode",
            "noGames", "batteryInfoVisible", "resolution", "viewModel"};

    public DataBinderMapper() {
    }

    /**
     * Builds a binding over a single root view. Each branch pairs one layout with its binding
     * class, and a layout that is not listed returns null, so the caller learns there is no
     * binding for it.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_game_list) {
            return new GameListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_game_list) {
            return new GameListItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.adapter_app_list) {
            return new AppListItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_game_config) {
            return new SelectConfigBinding(bindingComponent, view);
        } else if (layoutId == R.layout.view_settings) {
            return new SettingsViewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_app_list) {
            return new ActivityAppListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_intro) {
            return new ActivityIntroBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Layouts given as several root views are not mapped, so this always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form "layout/<name>_0": "layout/view_settings_0" gives R.layout.view_settings,
     * while null or any tag not listed gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_game_list_0":
                return R.layout.activity_game_list;
            case "layout/adapter_game_list_0":
                return R.layout.adapter_game_list;
            case "layout/adapter_app_list_0":
                return R.layout.adapter_app_list;
            case "layout/activity_game_config_0":
                return R.layout.activity_game_config;
            case "layout/view_settings_0":
                return R.layout.view_settings;
            case "layout/activity_app_list_0":
                return R.layout.activity_app_list;
            case "layout/activity_intro_0":
                return R.layout.activity_intro;
        }
        return 0;
    }

    /**
     * Indexes BR_NAMES, so 7 gives "viewModel", the id the bindings pass to setVariable and
     * notifyPropertyChanged. A negative id, or one of 8 or more, gives null instead of throwing.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
