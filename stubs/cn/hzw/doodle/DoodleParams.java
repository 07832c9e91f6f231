// A small stand-in for the doodle library's DoodleParams (no registry serves it): the settings
// HomeFragment hands to DoodleActivity.
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {

    public boolean mIsFullScreen;
    public int mBgRes;
    public float mPaintUnitSize;
    public int mPaintColor;
    public boolean mSupportScaleItem;
    public String mSavePath;
    public boolean mSavePathIsDir;

    public DoodleParams() {
    }

    private DoodleParams(Parcel in) {
        mIsFullScreen = in.readInt() != 0;
        mBgRes = in.readInt();
        mPaintUnitSize = in.readFloat();
        mPaintColor = in.readInt();
        mSupportScaleItem = in.readInt() != 0;
        mSavePath = in.readString();
        mSavePathIsDir = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mIsFullScreen ? 1 : 0);
        out.writeInt(mBgRes);
        out.writeFloat(mPaintUnitSize);
        out.writeInt(mPaintColor);
        out.writeInt(mSupportScaleItem ? 1 : 0);
        out.writeString(mSavePath);
        out.writeInt(mSavePathIsDir ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
