/*
 * Supplies the profile screen's tabbed fragments: position 0 is user details, position 1 is
 * subscription, and any other position is details again, all built from the same ProfileResponse.
 * The titles array sets both how many tabs there are and their labels, so titles beyond two give
 * extra details tabs.
 */
package com.raldebex.quizapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.raldebex.quizapp.model.profilemodels.ProfileResponse;
import com.raldebex.quizapp.ui.activity.fragment.UserDetailsFragment;
import com.raldebex.quizapp.ui.activity.fragment.UserSubscriptionFragment;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private final ProfileResponse profileResponse;

    String[] titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, ProfileResponse profileResponse, String[] titles) {
        // With this behavior only the visible fragment is resumed, and the others stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.profileResponse = profileResponse;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        // Called whenever the state adapter needs a fragment for a position, and each call builds
        // a new instance.
        switch (position) {
            case 0:
                return UserDetailsFragment.newInstance(profileResponse);
            case 1:
                return UserSubscriptionFragment.newInstance(profileResponse);
            default:
                return UserDetailsFragment.newInstance(profileResponse);

        }
    }

    @Override
    public int getCount() {
        // Tabs are counted from the titles, so getPageTitle indexes the same array within its
        // bounds.
        return titles.length;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
