/*
 * Closes the adapter's shared unpaid-series dialog when its dismiss button is tapped, and the
 * series stays unopened.
 */
package com.raldebex.quizapp.ui.adapter;

import android.view.View;

class DashboardDismissListener implements View.OnClickListener {
    final DashboardAdapter adapter;


    DashboardDismissListener(DashboardAdapter dashboardAdapter) {
        adapter = dashboardAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.mDialog.dismiss();
    }
}
