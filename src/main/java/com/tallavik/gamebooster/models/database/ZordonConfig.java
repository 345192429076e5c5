/*
 * Holds one configuration record: eight ints and a name, nine boolean flags and a float scale. It
 * is written to and read back from an Android Parcel in a fixed order. Most fields are reached
 * only through overloaded one-letter methods. The int setters run from b to g, the boolean setters
 * from a to i, and the getters from g to w in field declaration order. The named getters such as
 * getCpuLimit and isEnabled are thin wrappers over those letters. scale has no accessor and is
 * handled directly in the two Parcel methods.
 */
package com.tallavik.gamebooster.models.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.aa;
import io.realm.internal.l;
import io.realm.p;

@Deprecated
public class ZordonConfig implements Parcelable, aa, p {
    private int mode;
    private String name;
    private int cpuLimit;
    private int gpuLimit;
    private int ramLimit;
    private int priority;
    private int threads;
    private int delay;

    private boolean autoStart;
    private boolean notify;
    private boolean overlay;
    private boolean vibrate;
    private boolean sound;
    private boolean fpsCounter;
    private boolean lowPower;
    private boolean hideNotice;
    private boolean enabled;

    private float scale;


    /**
     * e_() is called only when this object is also an l. Otherwise the constructor leaves every
     * field at its default: 0, false, 0f and a null name.
     */
    public ZordonConfig(){
        if (this instanceof l) {
            ((l) this).e_();
        }
    }

    protected ZordonConfig(Parcel in) {
        if (this instanceof l) {
            ((l) this).e_();
        }
        // The read order is mode, name, cpuLimit, gpuLimit, ramLimit, priority, threads, delay,
        // then nine flag bytes, then scale. It must match writeToParcel exactly.
        setMode(in.readInt());
        a(in.readString());
        b(in.readInt());
        c(in.readInt());
        d(in.readInt());
        e(in.readInt());
        f(in.readInt());
        g(in.readInt());

        // Overload choice follows the argument type. a(boolean) sets autoStart and a(String) sets
        // name, and i(boolean) sets enabled. Any nonzero byte becomes true.
        a(in.readByte() != 0);
        b(in.readByte() != 0);
        c(in.readByte() != 0);
        d(in.readByte() != 0);
        e(in.readByte() != 0);
        f(in.readByte() != 0);
        g(in.readByte() != 0);
        h(in.readByte() != 0);
        i(in.readByte() != 0);
        scale = in.readFloat();
    }

    /**
     * g() with no argument returns mode. g(int) sets delay and g(boolean) sets lowPower, so the
     * same letter touches three different fields.
     */
    public int getMode() {
        return g();
    }

    public int getCpuLimit() {
        return i();
    }

    public int getGpuLimit() {
        return j();
    }

    public int getRamLimit() {
        return k();
    }

    /**
     * p() returns the notify field.
     */
    public boolean isNotifyEnabled() {
        return p();
    }

    /**
     * w() returns the enabled flag, the ninth boolean written.
     */
    public boolean isEnabled() {
        return w();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Getters g through n produce the eight int and string values in the order the Parcel
        // constructor expects.
        dest.writeInt(g());
        dest.writeString(h());
        dest.writeInt(i());
        dest.writeInt(j());
        dest.writeInt(k());
        dest.writeInt(l());
        dest.writeInt(m());
        dest.writeInt(n());

        // Each flag is written as a single byte, 1 for true and 0 for false. For example, notify
        // true and everything else false gives bytes 0,1,0,0,0,0,0,0,0.
        dest.writeByte((byte) (o() ? 1 : 0));
        dest.writeByte((byte) (p() ? 1 : 0));
        dest.writeByte((byte) (q() ? 1 : 0));
        dest.writeByte((byte) (r() ? 1 : 0));
        dest.writeByte((byte) (s() ? 1 : 0));
        dest.writeByte((byte) (t() ? 1 : 0));
        dest.writeByte((byte) (u() ? 1 : 0));
        dest.writeByte((byte) (v() ? 1 : 0));
        dest.writeByte((byte) (w() ? 1 : 0));
        dest.writeFloat(scale);
    }

    public static final Creator<ZordonConfig> CREATOR = new Creator<ZordonConfig>() {
        @Override
        public ZordonConfig createFromParcel(Parcel in) {
            return new ZordonConfig(in);
        }

        @Override
        public ZordonConfig[] newArray(int size) {
            return new ZordonConfig[size];
        }
    };

    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * The setters are overloaded by parameter type, so a call with a literal such as c(5) sets
     * gpuLimit while c(true) sets overlay.
     */
    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public void a(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public void b(int cpuLimit) {
        this.cpuLimit = cpuLimit;
    }

    @Override
    public void b(boolean  notify){
        this.notify = notify;
    }

    @Override
    public void c(int gpuLimit){
        this.gpuLimit = gpuLimit;
    }

    @Override
    public void c(boolean overlay){
        this.overlay = overlay;
    }

    @Override
    public void d(int ramLimit){
        this.ramLimit = ramLimit;
    }

    @Override
    public void d(boolean vibrate){
        this.vibrate = vibrate;
    }

    @Override
    public void e(int priority){
        this.priority  = priority;
    }

    @Override
    public void e(boolean sound){
        this.sound = sound;
    }

    @Override
    public void f(int threads){
        this.threads = threads;
    }

    @Override
    public void f(boolean fpsCounter){
        this.fpsCounter = fpsCounter;
    }

    /**
     * This is the only no-argument g. It returns mode, which otherwise is set only through
     * setMode.
     */
    @Override
    public int g() {
        return mode;
    }

    @Override
    public void g(int delay){
        this.delay = delay;
    }

    @Override
    public void g(boolean lowPower){
        this.lowPower = lowPower;
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public void h(boolean hideNotice){
        this.hideNotice = hideNotice;
    }

    @Override
    public int i() {
        return cpuLimit;
    }

    @Override
    public void i(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public int j() {
        return gpuLimit;
    }

    @Override
    public int k() {
        return ramLimit;
    }

    @Override
    public int l() {
        return priority;
    }

    @Override
    public int m() {
        return threads;
    }

    @Override
    public int n() {
        return delay;
    }

    /**
     * Boolean getters o through w return autoStart, notify, overlay, vibrate, sound, fpsCounter,
     * lowPower, hideNotice and enabled, matching the setter letters a through i.
     */
    @Override
    public boolean o() {
        return autoStart;
    }

    @Override
    public boolean p() {
        return notify;
    }

    @Override
    public boolean q() {
        return overlay;
    }

    @Override
    public boolean r() {
        return vibrate;
    }

    @Override
    public boolean s() {
        return sound;
    }

    @Override
    public boolean t() {
        return fpsCounter;
    }

    @Override
    public boolean u() {
        return lowPower;
    }

    @Override
    public boolean v() {
        return hideNotice;
    }

    @Override
    public boolean w() {
        return enabled;
    }

}
