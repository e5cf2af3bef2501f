/*
 * Shows one user's profile fields from a ProfileResponse that newInstance passes as a parcelable
 * argument. onCreate unpacks it and keeps the host activity. onViewCreated binds the text views
 * and fills them only when a profile is present. getAddress is a separate reverse-geocoding helper
 * that returns a comma-joined place string.
 */
package com.raldebex.quizapp.ui.activity.fragment;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.model.profilemodels.ProfileResponse;
import com.raldebex.quizapp.util.CommonUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class UserDetailsFragment extends Fragment {

    /**
     * Key shared by newInstance, which stores the profile, and onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Each instance keeps its own profile and activity, set in onCreate.
     */
    private ProfileResponse objModel;
    private Activity mActivity;
    TextView tvMobile,tvLocation, tvSchool, tvGrade, tvSection, tvDevice;

    /**
     * Passing the profile through arguments rather than a setter lets it survive when the system
     * recreates the fragment.
     */
    public static UserDetailsFragment newInstance(ProfileResponse objProfileResponse) {
        UserDetailsFragment fragment = new UserDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, objProfileResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, objModel stays null.
        if (getArguments() != null) {
            objModel = getArguments().getParcelable(ARG_PARAM1);
        }
        mActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.
                fragment_user_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvMobile = view.findViewById(R.id.tvMobile);
        tvSchool = view.findViewById(R.id.tvSchool);
        tvGrade = view.findViewById(R.id.tvGrade);
        tvSection = view.findViewById(R.id.tvSection);
        tvLocation = view.findViewById(R.id.tvLocation);

        tvDevice = view.findViewById(R.id.tvDevice);
        // set data to view
        if (objModel != null) {
            // With no profile, the views keep their layout defaults.
            setUpDataToView(objModel);
        }
    }

    private void setUpDataToView(ProfileResponse objModel) {
        tvMobile.setText(CommonUtils.checkStringEmptyOrNull(objModel.getMobile()));
        tvSchool.setText(CommonUtils.checkStringEmptyOrNull(objModel.getMcmName()));
        // A missing grade or section shows as the bare "Grade "/"Section " prefix.
        tvGrade.setText("Grade " + CommonUtils.checkStringEmptyOrNull(objModel.getUserGrade()));
        tvSection.setText("Section " + CommonUtils.checkStringEmptyOrNull(objModel.getUserSection()));
        tvDevice.setText(CommonUtils.checkStringEmptyOrNull(objModel.getDeviceName()));
    }
    /**
     * Reverse-geocodes one point into "locality,subAdminArea,adminArea,country". Any absent part
     * appears as "null". Returns "" on IOException or when nothing is found. Needs mActivity, so
     * call it only after onCreate.
     */
    public String getAddress(double lat, double lng) {
        String fullAddress = "";
        // Place names come back in the device's default locale.
        Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
        try {
            // At most one match is requested, so only the nearest address is used.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return fullAddress;
            }
            Address obj = addresses.get(0);
            // The multi-line "add" string only feeds the verbose log; the returned value uses four
            // fields.
            String add = obj.getAddressLine(0);
            add = add + "\n" + obj.getCountryName();
            add = add + "\n" + obj.getCountryCode();
            add = add + "\n" + obj.getAdminArea();
            add = add + "\n" + obj.getPostalCode();
            add = add + "\n" + obj.getSubAdminArea();
            add = add + "\n" + obj.getLocality();
            add = add + "\n" + obj.getSubThoroughfare();

            Log.v("IGA", "Address" + add);
            // For example, locality "Springfield", no sub-admin area, admin area "Ohio" and
            // country "United States" give "Springfield,null,Ohio,United States".
            fullAddress = obj.getLocality() + "," + obj.getSubAdminArea() + "," + obj.getAdminArea() + "," + obj.getCountryName();
        } catch (IOException e) {
            e.printStackTrace();
            // The exception message is also shown in a short toast on mActivity before the empty
            // string is returned.
            Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return fullAddress;
    }
}
