/*
 * Carries one user profile record, filled by Gson from the snake_case keys in the annotations and
 * passed between Android components as a Parcelable. Every field is final and has only a getter,
 * so an instance is fixed once it is decoded or rebuilt. writeToParcel flattens the 24 fields in a
 * fixed order, and the protected constructor, reached through CREATOR, reads them back in that
 * same order. The three ints use writeInt/readInt and the 21 strings use writeString/readString.
 */
package com.raldebex.quizapp.model.profilemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProfileData implements Parcelable {

    /**
     * Any string here may be null when its key is absent. Parcel's writeString and readString
     * carry a null through unchanged.
     */
    @SerializedName("name")
    private final String name;
    @SerializedName("email")
    private final String email;
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("mcm_code")
    private final String mcmCode;
    @SerializedName("profile_url")
    private final String profileUrl;
    /**
     * id, userId and bookId are primitive ints, so a key missing from the JSON leaves 0, which
     * cannot be told apart from a real 0.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("app_type")
    private final String appType;
    @SerializedName("user_id")
    private final int userId;
    @SerializedName("grade")
    private final String grade;
    @SerializedName("sections")
    private final String sections;
    @SerializedName("roll_no")
    private final String rollNo;
    @SerializedName("book_id")
    private final int bookId;
    @SerializedName("item_code")
    private final String itemCode;
    @SerializedName("series_name")
    private final String seriesName;
    @SerializedName("voucher")
    private final String voucher;
    @SerializedName("voucher_validity")
    private final String voucherValidity;
    @SerializedName("device_id")
    private final String deviceId;
    @SerializedName("device_name")
    private final String deviceName;
    @SerializedName("device_version")
    private final String deviceVersion;
    @SerializedName("app_version")
    private final String appVersion;
    /**
     * latitude and longitude are held as strings, not numbers, and nothing in this class parses
     * them.
     */
    @SerializedName("latitude")
    private final String latitude;
    @SerializedName("longitude")
    private final String longitude;
    @SerializedName("created_at")
    private final String createdAt;
    @SerializedName("updated_at")
    private final String updatedAt;

    /**
     * Reads the values in exactly the order writeToParcel wrote them, because a Parcel stores no
     * field names. Swapping two lines on one side, or adding a field to only one side, shifts
     * every later value. For example, if appType were written before id, readInt here would
     * consume appType's bytes as id and misalign everything after it. Each final field must also
     * be assigned exactly once in this constructor.
     */
    protected ProfileData(Parcel in) {
        name = in.readString();
        email = in.readString();
        mobile = in.readString();
        mcmCode = in.readString();
        profileUrl = in.readString();
        id = in.readInt();
        appType = in.readString();
        userId = in.readInt();
        grade = in.readString();
        sections = in.readString();
        rollNo = in.readString();
        bookId = in.readInt();
        itemCode = in.readString();
        seriesName = in.readString();
        voucher = in.readString();
        voucherValidity = in.readString();
        deviceId = in.readString();
        deviceName = in.readString();
        deviceVersion = in.readString();
        appVersion = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * Android finds this through the exact name CREATOR when unparceling. newArray only allocates
     * an array of the requested size whose slots are all null.
     */
    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMcmCode() {
        return mcmCode;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getId() {
        return id;
    }

    public String getAppType() {
        return appType;
    }

    public int getUserId() {
        return userId;
    }

    public String getGrade() {
        return grade;
    }

    public String getSections() {
        return sections;
    }

    public String getRollNo() {
        return rollNo;
    }

    public int getBookId() {
        return bookId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getVoucherValidity() {
        return voucherValidity;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so the output depends only on the fields. Each slot's type (writeInt or
     * writeString) must match the read call at the same position in the constructor, or the data
     * after it is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(mcmCode);
        dest.writeString(profileUrl);
        dest.writeInt(id);
        dest.writeString(appType);
        dest.writeInt(userId);
        dest.writeString(grade);
        dest.writeString(sections);
        dest.writeString(rollNo);
        dest.writeInt(bookId);
        dest.writeString(itemCode);
        dest.writeString(seriesName);
        dest.writeString(voucher);
        dest.writeString(voucherValidity);
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceVersion);
        dest.writeString(appVersion);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
