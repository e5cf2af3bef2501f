/*
 * Handles the voucher button of the unpaid-series dialog by opening the voucher verification
 * screen for one series and then closing the dialog.
 */
package com.raldebex.quizapp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.raldebex.quizapp.ui.activity.VoucherVerify;

class DashboardVoucherListener implements View.OnClickListener {
    final DashboardAdapter adapter;
    /**
     * An index into the adapter's full listItems, not the filtered list; onClick reads the id,
     * code and name at that index when tapped, so the list must still hold the series there.
     */
    final int position;

    DashboardVoucherListener(DashboardAdapter dashboardAdapter, int position) {
        adapter = dashboardAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.mContext, VoucherVerify.class);
        intent.putExtra("book_id", adapter.listItems.get(position).getId().toString());
        intent.putExtra("book_code", adapter.listItems.get(position).getQuizCode());
        intent.putExtra("series_name", adapter.listItems.get(position).getQuizName());
        adapter.mContext.startActivity(intent);
        adapter.mDialog.dismiss();
    }
}
