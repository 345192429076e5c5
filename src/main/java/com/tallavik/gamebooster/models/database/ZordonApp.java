/*
 * Holds one app record (package name, label, icon URL, category, version code, a nested
 * ZordonConfig, an enabled flag and a rating) and carries it through an Android Parcel. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them, and CREATOR connects
 * both to Parcelable. Five fields go through the one-letter accessors, while config, enabled and
 * rating are read and written directly. getPackageName and getVersionCode return their values
 * through c_() and g().
 */
package com.tallavik.gamebooster.models.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.internal.l;
import io.realm.p;
import io.realm.y;

@Deprecated
public class ZordonApp implements Parcelable, p, y {
    private String packageName;
    private String label;
    private String iconUrl;
    private String category;
    private int versionCode;
    private ZordonConfig config;
    private boolean enabled;
    private float rating;

    /**
     * The e_() call runs only when the runtime object is also an l. For a plain ZordonApp the
     * check fails and nothing happens.
     */
    public ZordonApp(){
        if (this instanceof l) {
            ((l) this).e_();
        }
    }

    protected ZordonApp(Parcel in) {
        if (this instanceof l) {
            ((l) this).e_();
        }
        // The read order must match writeToParcel exactly: four strings, an int, a parcelable, a
        // byte and a float. Swapping any two reads shifts every value after them.
        setPackageName(in.readString());
        b(in.readString());
        c(in.readString());
        d(in.readString());
        a(in.readInt());
        // The nested config is read with ZordonConfig's class loader. A null config written by
        // writeParcelable comes back as null.
        config = in.readParcelable(ZordonConfig.class.getClassLoader());
        // The boolean is stored as one byte, so any nonzero byte reads back as true.
        enabled = in.readByte() != 0;
        rating = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // c_(), d(), e(), f() and g() return packageName, label, iconUrl, category and
        // versionCode, in that order.
        dest.writeString(c_());
        dest.writeString(d());
        dest.writeString(e());
        dest.writeString(f());
        dest.writeInt(g());
        dest.writeParcelable(config, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeFloat(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZordonApp> CREATOR = new Creator<ZordonApp>() {
        @Override
        public ZordonApp createFromParcel(Parcel in) {
            return new ZordonApp(in);
        }

        @Override
        public ZordonApp[] newArray(int size) {
            return new ZordonApp[size];
        }
    };

    public String getPackageName() {
        return c_();
    }

    public int getVersionCode() {
        return g();
    }

    @Override
    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void b(String label) {
        this.label = label;
    }

    @Override
    public void c(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String c_() {
        return packageName;
    }

    @Override
    public String d() {
        return label;
    }

    @Override
    public void d(String category) {

        this.category = category;
    }

    @Override
    public String e() {
        return iconUrl;
    }

    @Override
    public String f() {
        return category;
    }

    @Override
    public int g() {
        return versionCode;
    }
}
