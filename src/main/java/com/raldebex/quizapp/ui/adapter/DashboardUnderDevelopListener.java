/*
 * Handles the buy button of the unpaid-series dialog: it shows a short toast with the
 * under_develop string through the adapter's activity, then closes the shared dialog without
 * opening any screen.
 */
package com.raldebex.quizapp.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.raldebex.quizapp.R;

class DashboardUnderDevelopListener implements View.OnClickListener {
    final DashboardAdapter adapter;

    DashboardUnderDevelopListener(DashboardAdapter dashboardAdapter) {
        adapter = dashboardAdapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.mContext, adapter.mContext.getString(R.string.under_develop), Toast.LENGTH_SHORT).show();
        adapter.mDialog.dismiss();
    }


}
