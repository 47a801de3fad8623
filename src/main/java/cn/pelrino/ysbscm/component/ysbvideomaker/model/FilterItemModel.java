/*
 * A filter option with a class id, a class name, a title and a selection flag, which starts false.
 * It implements Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: className, classId, isSelect, titleName.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.core.BaseModel;

public class FilterItemModel extends BaseModel implements Parcelable{

    private String className;
    private int classId;
    private boolean isSelect = false;
    private String titleName;


    public FilterItemModel() {
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }



    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<FilterItemModel> CREATOR = new Creator<FilterItemModel>() {
        @Override
        public FilterItemModel createFromParcel(Parcel in) {
            return new FilterItemModel(in);
        }

        @Override
        public FilterItemModel[] newArray(int size) {
            return new FilterItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(classId);
        // The boolean goes out as byte 1 or 0 and comes back as true for any non-zero byte.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(titleName);
    }

    /**
     * Reads the fields in write order. Reordering only one side shifts every later field, for
     * example reading classId out of the slot written for className.
     */
    protected FilterItemModel(Parcel in) {
        className = in.readString();
        classId = in.readInt();
        isSelect = in.readByte() != 0;
        titleName = in.readString();
    }
}
