/*
 * Binds a list of answer strings to ListView rows, one inflated options_item row per string,
 * reusing rows the ListView recycles.
 */
package com.raldebex.quizapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldebex.quizapp.R;

import java.util.List;

/**
 * ListView adapter for the answer choices of one question; each row shows a choice beside the
 * result box (R.id.mImageViewResultBox) that QuestionsActivity marks right or wrong.
 */
public class Options_Adapter extends BaseAdapter {
    private final List<String> mChoices;
    private final LayoutInflater mLayoutInflater;

    public Options_Adapter(List<String> mChoices, Context mContext) {
        this.mChoices = mChoices;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count comes straight from the list given to the constructor, so later changes to it
        // show only once the ListView asks again.
        return mChoices.size();
    }

    @Override
    public Object getItem(int position) {
        return mChoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is and only its text is reset, so anything else set on
        // it, such as the result box, carries over to the new position.
        if (view == null) {
            // Passing the parent with attachToRoot false applies the row's layout params without
            // adding it; the ListView adds the row itself.
            view = mLayoutInflater.inflate(R.layout.options_item, parent, false);
        }
        TextView tvOption = view.findViewById(R.id.tvOption);
        tvOption.setText(mChoices.get(position));
        return view;
    }
}
