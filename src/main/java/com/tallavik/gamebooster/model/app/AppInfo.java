/*
 * Parcelable value object for one installed app: display label, package name, an icon URI built
 * from the package name, an optional usage time and a score. fromApplicationInfo fills only the
 * first three, so usageTime stays null and score stays 0 until a caller sets them. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them, or every later
 * field is read from the wrong bytes.
 */
package com.tallavik.gamebooster.model.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.gamebooster.util.AppUtils;

public class AppInfo implements Parcelable {
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public String label;
    public String packageName;
    public Uri iconUri;
    public Long usageTime;
    public float score;

    public AppInfo() {
    }

    public static AppInfo fromApplicationInfo(PackageManager pm,
                                              ApplicationInfo appInfo) {
        AppInfo info = new AppInfo();
        info.packageName = appInfo.packageName;
        info.label = appInfo.loadLabel(pm).toString();
        info.iconUri = AppUtils.toPackageUri(info.packageName);
        return info;
    }

    /**
     * Reads in write order: label, packageName, iconUri, the null marker byte, the optional
     * usageTime, then score.
     */
    protected AppInfo(Parcel appInfo) {
        label = appInfo.readString();
        packageName = appInfo.readString();
        iconUri = appInfo.readParcelable(Uri.class.getClassLoader());
        // A marker byte comes before usageTime: 0 means null, and any other value means a long
        // follows. Example: null writes only 0, while 1500L writes 1 and then 1500.
        if (appInfo.readByte() == 0) {
            usageTime = null;
        } else {
            usageTime = appInfo.readLong();
        }
        score = appInfo.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(packageName);
        dest.writeParcelable(iconUri, flags);
        if (usageTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(usageTime);
        }
        dest.writeFloat(score);
    }
}
