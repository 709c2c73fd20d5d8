package com.evterex.xem360.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterex.xem360.R;
import com.evterex.xem360.adapter.callback.OnItemSelectedListener;
import com.evterex.xem360.model.ItemMenu;

import java.util.List;

/**
 * Drawer menu rows drawn by their type: a header on the primary colour, a small group caption, or
 * a tappable item with its optional icon. Only items report taps.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private List<ItemMenu> mItemMenus;
    private OnItemSelectedListener<ItemMenu> onItemSelectedListener;

    public MenuAdapter(List<ItemMenu> itemMenus) {
        this.mItemMenus = itemMenus;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<ItemMenu> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemMenu item = mItemMenus.get(position);
        View itemView = holder.itemView;
        holder.tvName.setText(item.getName());
        // Every property is set for every type, since one row layout is recycled for all three.
        int type = item.getType();
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), type == ItemMenu.TYPE_HEADER ? R.color.colorPrimary : R.color.background));
        holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == ItemMenu.TYPE_HEADER ? 20 : type == ItemMenu.TYPE_GROUP ? 12 : 15);
        holder.tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), type == ItemMenu.TYPE_GROUP ? R.color.text_disable : R.color.white));
        holder.ivIcon.setVisibility(type == ItemMenu.TYPE_ITEM && item.getIcon() != 0 ? View.VISIBLE : View.GONE);
        if (item.getIcon() != 0) {
            holder.ivIcon.setImageResource(item.getIcon());
        }
        if (type == ItemMenu.TYPE_ITEM) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onSelected(item);
                    }
                }
            });
        } else {
            // Headers and groups only label the menu. setOnClickListener(null) leaves the view
            // clickable, so clickable is cleared after it.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItemMenus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
