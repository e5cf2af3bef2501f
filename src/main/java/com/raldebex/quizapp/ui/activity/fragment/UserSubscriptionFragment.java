/*
 * Lists the user's subscriptions from a ProfileResponse that newInstance passes as a parcelable
 * argument. onCreate unpacks the profile, and onViewCreated sets up a vertical RecyclerView. It
 * then filters the user's entries into a ProfileAdapter and shows either the heading with the list
 * or the empty-state layout with a toast.
 */
package com.raldebex.quizapp.ui.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.customView.CustomToast;
import com.raldebex.quizapp.model.profilemodels.ProfileResponse;
import com.raldebex.quizapp.model.profilemodels.UserData;
import com.raldebex.quizapp.ui.adapter.ProfileAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserSubscriptionFragment extends Fragment {

    /**
     * Key shared by newInstance, which stores the profile, and onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Each instance keeps its own, set in onCreate.
     */
    private ProfileResponse objModel;
    private Activity mActivity;
    RecyclerView mRecyclerView;
    private View notDataFound;
    private LinearLayout l1Heading;

    public static UserSubscriptionFragment newInstance(ProfileResponse objModel) {
        UserSubscriptionFragment fragment = new UserSubscriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, objModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            objModel = getArguments().getParcelable(ARG_PARAM1);
        }
        mActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.
                fragment_user_subsription, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        l1Heading = view.findViewById(R.id.l1Heading);
        // Adapter changes do not resize the RecyclerView itself, so it can skip a full relayout
        // when items change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        notDataFound = view.findViewById(R.id.layout_no_data);

        // only entries that carry a voucher count as subscriptions
        if (null != objModel.getUserData() && objModel.getUserData().size() > 0) {
            // This filtered copy is what the adapter gets; for example, entries with vouchers
            // "A1", "" and null give a one-item list.
            List<UserData> data = new ArrayList<>();
            for(UserData obj : objModel.getUserData()){
                if(null != obj.getVoucher() && !obj.getVoucher().isEmpty()) {
                    data.add(obj);
                }
            }
            // The two states are exclusive: the list with its heading, or the empty layout with a
            // toast. Having no entries and having no voucher entries both lead to the same empty
            // state.
            if(data.size()>0) {
                notDataFound.setVisibility(View.GONE);
                l1Heading.setVisibility(View.VISIBLE);
                ProfileAdapter profileAdapter = new ProfileAdapter(data, mActivity);
                mRecyclerView.setAdapter(profileAdapter);
            } else {
                notDataFound.setVisibility(View.VISIBLE);
                l1Heading.setVisibility(View.GONE);
                new CustomToast().Show_Toast(mActivity,"You do not have any subscriptions");
            }
        } else {
            notDataFound.setVisibility(View.VISIBLE);
            l1Heading.setVisibility(View.GONE);
            new CustomToast().Show_Toast(mActivity,"You do not have any subscriptions");
        }

    }

}
