/*
 * Shows a series' part labels as tappable cells. Each bind parses the label as an integer to
 * compare it with the released count, and compares the label as a string with currentPart.
 * Background, text colour, enabled state and click listener are all set on every bind, so a
 * recycled cell keeps nothing from the part it showed before.
 */
package com.evterex.xem360.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterex.xem360.R;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;

import java.util.List;

/**
 * The numbered part labels of a series. Parts numbered above released are greyed out and can't
 * be picked; the part equal to currentPart is highlighted.
 */
public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {
    private List<String> mParts;
    /**
     * Highest released part number. Labels whose numeric value is above it are disabled.
     */
    private int mReleased;
    /**
     * Null with the two-argument constructor. part.equals(null) is false, so then no cell is
     * highlighted.
     */
    private String mCurrentPart;
    private OnItemSelectedListener<String> onItemSelectedListener;

    public StringAdapter(List<String> parts, int released) {
        this(parts, released, null);
    }

    public StringAdapter(List<String> parts, int released, String currentPart) {
        this.mParts = parts;
        this.mReleased = released;
        this.mCurrentPart = currentPart;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<String> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String part = mParts.get(position);
        // Each label must be a plain decimal integer. With mReleased 5, "3" is enabled and "7" is
        // disabled, while a label such as "3a" throws NumberFormatException during binding.
        boolean released = Integer.parseInt(part) <= mReleased;
        holder.tvPart.setText(part);
        // The highlight depends only on the string match, so a current part is highlighted even
        // when it is disabled.
        holder.tvPart.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                part.equals(mCurrentPart) ? R.color.part_current : R.color.part_normal));
        holder.tvPart.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                released ? R.color.white : R.color.text_disable));
        holder.tvPart.setEnabled(released);
        if (released) {
            // The listener captures this cell's label string, which is what the selection callback
            // receives.
            holder.tvPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onSelected(part);
                    }
                }
            });
        } else {
            // setOnClickListener(null) leaves the view clickable, so clickable is cleared after it.
            holder.tvPart.setOnClickListener(null);
            holder.tvPart.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return mParts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        // tvPart is the row's root view, so it is the item view itself.
        @BindView(R.id.tvPart)
        TextView tvPart;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
