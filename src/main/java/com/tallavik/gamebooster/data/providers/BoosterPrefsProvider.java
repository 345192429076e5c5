/*
 * ContentProvider that lets other processes read and change the current profile id and the zen
 * flag through content URIs. query maps a "mode" or "zen" URI to a one-row cursor built from
 * AppPreferences. update writes the "value" entry of its ContentValues back, and a mode change
 * also starts PowerIntentService.startPersistAll. Every call wraps the private "ZordonPreferences"
 * file afresh, so all state lives in SharedPreferences; insert, delete and getType do nothing.
 */
package com.tallavik.gamebooster.data.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.services.PowerIntentService;

public class BoosterPrefsProvider extends ContentProvider {

    private static final Uri CONTENT_URI = Uri.parse("content://com.tallavik.gamebooster.data.providers.BoosterPrefsProvider");
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int MODE = 1;
    private static final int ZEN = 2;

    static {
        // Both wildcard segments must be present but are never read: "mode/a/b" matches MODE,
        // while "mode" or "mode/a" gives NO_MATCH.
        URI_MATCHER.addURI("com.tallavik.gamebooster.data.providers.BoosterPrefsProvider", "mode/*/*", MODE);
        URI_MATCHER.addURI("com.tallavik.gamebooster.data.providers.BoosterPrefsProvider", "zen/*/*", ZEN);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        AppPreferences prefs = new AppPreferences(getContext().getSharedPreferences("ZordonPreferences", Context.MODE_PRIVATE));

        switch (URI_MATCHER.match(uri)) {
            case MODE: {
                return toCursor(prefs.getCurrentProfileId());
            }
            case ZEN: {
                // The flag is exposed as the integer 1 or 0, not as a boolean.
                return toCursor(prefs.isZenEnabled() ? 1 : 0);
            }
            default:
                // An unmatched URI yields a null cursor rather than an exception.
                return null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (values == null) {
            throw new IllegalArgumentException("ERROR: Content values are null.");
        }

        AppPreferences prefs = new AppPreferences(getContext().getSharedPreferences("ZordonPreferences", Context.MODE_PRIVATE));

        switch (URI_MATCHER.match(uri)) {
            case MODE: {
                // Callers must supply an integer "value"; if it is missing, getAsInteger returns
                // null and unboxing it throws.
                prefs.setCurrentProfileId(values.getAsInteger("value"));
                // Only profile changes start the service; zen updates just store the flag.
                PowerIntentService.startPersistAll(getContext());
                break;
            }
            case ZEN: {
                prefs.setZenEnabled(values.getAsBoolean("value"));
                break;
            }
        }

        // 0 is returned whether or not the URI matched or anything was written.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Builds a single-column cursor named "value" holding one row: for example, profile id 2 gives
     * the row [2].
     */
    private <T> MatrixCursor toCursor(T item) {
        MatrixCursor m = new MatrixCursor(new String[] { "value" }, 1);
        m.newRow().add(item);

        return m;
    }
}
