/*
 * Lists the entries of a ProfileModel's data list in a RecyclerView, one row per entry, with name,
 * series name and a grade and section line. Every row shows the same picture, taken from the
 * model's profile URL. Tapping any part of a row opens ProfileActivity and passes that row's
 * ProfileData as the "obj" extra.
 */
package com.raldebex.quizapp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.quizapp.R;
import com.raldebex.quizapp.databinding.UserRegItemsBinding;
import com.raldebex.quizapp.model.profilemodels.ProfileData;
import com.raldebex.quizapp.model.profilemodels.ProfileModel;
import com.raldebex.quizapp.ui.activity.ProfileActivity;
import com.raldebex.quizapp.util.CommonUtils;

public class UserRegisterClassesAdapter extends RecyclerView.Adapter<UserRegisterClassesAdapter.MyRecyclerViewHolder> {
    private final Activity mActivity;
    /**
     * The data list of this model drives both the item count and the binding, so getData() must
     * return a list for the adapter to work.
     */
    ProfileModel profileModel;

    public UserRegisterClassesAdapter(Activity act, ProfileModel profileModel) {
        this.mActivity = act;
        this.profileModel = profileModel;
    }

    /**
     * The holder keeps the generated binding so that binding a row reaches its views without
     * findViewById.
     */
    public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        UserRegItemsBinding userRegItemsBinding;

        public MyRecyclerViewHolder(UserRegItemsBinding userRegItemsBinding) {
            super(userRegItemsBinding.getRoot());
            this.userRegItemsBinding = userRegItemsBinding;
        }

    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, because RecyclerView adds the row view itself.
        UserRegItemsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.user_reg_items, parent, false);

        return new MyRecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {

        ProfileData profileData = profileModel.getData().get(position);
        holder.userRegItemsBinding.txtName.setText(CommonUtils.checkStringEmptyOrNull(profileData.getName()));
        holder.userRegItemsBinding.txtSchools.setText(CommonUtils.checkStringEmptyOrNull(profileData.getSeriesName()));
        // Builds one line from literal labels and separators, "Grade:" and " , Section:", around
        // the two checked values.
        holder.userRegItemsBinding.txtGrade.setText("Grade:" + CommonUtils.checkStringEmptyOrNull(profileData.getGrade()) + " , Section:" + CommonUtils.checkStringEmptyOrNull(profileData.getSections()));
        // The URL comes from the model and not from the row, so every row loads the same image.
        CommonUtils.loadImageInCircularShape(mActivity,profileModel.getProfile_url(),holder.userRegItemsBinding.ivProfile);

        // One listener is shared by six views, so a tap on the card, either image or any text
        // opens the same profile. Putting profileData in the Intent needs ProfileData to be
        // Serializable or Parcelable.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ProfileActivity.class);
                intent.putExtra("obj",profileData);
                mActivity.startActivity(intent);
            }
        };
        holder.userRegItemsBinding.cardView.setOnClickListener(onClickListener);
        holder.userRegItemsBinding.ivProfile.setOnClickListener(onClickListener);
        holder.userRegItemsBinding.cardImage.setOnClickListener(onClickListener);
        holder.userRegItemsBinding.txtName.setOnClickListener(onClickListener);
        holder.userRegItemsBinding.txtSchools.setOnClickListener(onClickListener);
        holder.userRegItemsBinding.txtGrade.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {

        // The same list that onBindViewHolder indexes, so each bound position is in range.
        return profileModel.getData().size();
    }

}
