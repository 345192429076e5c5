/*
 * Holds CPU and GPU frequency caps, a big-core count, a thermal profile, a resolution, a
 * frame-rate cap and three flags, and carries them between processes through Android's Parcel
 * mechanism. Callers fill it through setters and flatten it with writeToParcel. The receiver
 * rebuilds it via CREATOR, which calls the Parcel constructor, which calls readFromParcel. A
 * Parcel stores no field names, so both methods must visit the fields in the same order with the
 * same types.
 */
package android.os;

/** This is a custom power configuration object that is used to store platform settings.
 */
public final class PowerConfig implements Parcelable {

    private long  mLittleCoresMaxFreq = 0;
    private long  mBigCoresMaxFreq = 0;
    private long  mGpuMaxFreq = 0;
    private int   mBigCoresMaxNumCpus = 0;
    /**
     * A new object starts with -1 here, while every other numeric field starts at 0.
     */
    private int   mThermalProfile = -1;
    private int   mResolutionX = 0;
    private int   mResolutionY = 0;
    private int   mMaxFps = 0;
    private boolean mMsaa = false;
    private boolean mScaleTouch = false;
    private boolean mQSync = false;

    /** A set of configuration parameters for power management.
     */
    public PowerConfig() { }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }



    /**
     * Reads from the parcel's current position, so the parcel must sit at data laid down by
     * writeToParcel.
     */
    public PowerConfig(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The Parcelable contract requires this static factory to unmarshal instances; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Parcelable.Creator<PowerConfig> CREATOR =
        new Parcelable.Creator<PowerConfig>() {
        public PowerConfig createFromParcel(Parcel in) {
            return new PowerConfig(in);
        }

        public PowerConfig[] newArray(int size) {
            return new PowerConfig[size];
        }
    };

    /**
     * Writes three longs, then eight ints, 11 values in all; flags is not consulted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mLittleCoresMaxFreq);
        dest.writeLong(this.mBigCoresMaxFreq);
        dest.writeLong(this.mGpuMaxFreq);
        dest.writeInt(this.mBigCoresMaxNumCpus);
        dest.writeInt(this.mThermalProfile);
        dest.writeInt(this.mResolutionX);
        dest.writeInt(this.mResolutionY);
        dest.writeInt(this.mMaxFps);
        // Each boolean travels as the int 1 for true or 0 for false.
        dest.writeInt(this.mMsaa ? 1 : 0);
        dest.writeInt(this.mScaleTouch ? 1 : 0);
        dest.writeInt(this.mQSync ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mLittleCoresMaxFreq = in.readLong();
        mBigCoresMaxFreq = in.readLong();
        mGpuMaxFreq = in.readLong();
        mBigCoresMaxNumCpus = in.readInt();
        mThermalProfile = in.readInt();
        mResolutionX = in.readInt();
        mResolutionY = in.readInt();
        mMaxFps = in.readInt();
        // Only an exact 1 becomes true; any other int, such as 2 or -1, reads back as false.
        mMsaa = in.readInt() == 1;
        mScaleTouch = in.readInt() == 1;
        mQSync = in.readInt() == 1;
    }



    /**
     * @param val new value
     */
    public void setLittleCoresMaxFreq(int val)   { mLittleCoresMaxFreq  = val; }

    /**
     * @param val new value
     */
    public void setBigCoresMaxFreq(int val)      { mBigCoresMaxFreq     = val; }

    /**
     * @param val new value
     */
    public void setBigCoresMaxNumCpus(int val)   { mBigCoresMaxNumCpus  = val; }

    /**
     * @param val new value
     */
    public void setThermalProfile(int val)       { mThermalProfile      = val; }

    /**
     * @param val new value
     */
    public void setGpuMaxFreq(int val)           { mGpuMaxFreq          = val; }

    /**
     * @param resX new value
     * @param resY new value
     */
    public void setResolution(int resX, int resY){ mResolutionX = resX;  mResolutionY = resY; }

    /**
     * @param val new value
     */
    public void setMaxFps(int val)               { mMaxFps = val; }

    /**
     * @param val new value
     */
    public void setMsaa(boolean val)             { mMsaa = val; }

    /**
     * @param val new value
     */
    public void setScaleTouch(boolean val)       { mScaleTouch = val; }

    /**
     * @param val new value
     */
    public void setQSync(boolean val)            { mQSync = val; }

    /**
     * @return value
     */
    public int     getResolutionX() { return mResolutionX; }

    /**
     * @return value
     */
    public int     getResolutionY() { return mResolutionY; }

    /**
     * @return value
     */
    public int     getMaxFps()      { return mMaxFps; }

    /**
     * @return value
     */
    public boolean getMsaa()        { return mMsaa; }

    /**
     * @return value
     */
    public boolean getScaleTouch()  { return mScaleTouch; }

    /**
     * @return value
     */
    public boolean getQSync()       { return mQSync; }

    /**
     * @return string value
     */
    public String toString() {
        // Field order here differs from parcel order: resolution and fps come before the core
        // count. A default object prints "resolution=0x0 fps=0" and "mThermalProfile=-1".
        return "mLittleCoresMaxFreq=" + mLittleCoresMaxFreq +
            " mBigCoresMaxFreq=" + mBigCoresMaxFreq +
            " mGpuMaxFreq=" + mGpuMaxFreq +
            " resolution=" + mResolutionX + "x" + mResolutionY +
            " fps=" + mMaxFps +
            " mBigCoresMaxNumCpus=" + mBigCoresMaxNumCpus +
            " mThermalProfile=" + mThermalProfile +
            " mMsaa=" + mMsaa +
            " mScaleTouch=" + mScaleTouch +
            " mQSync=" + mQSync;
    }
}
