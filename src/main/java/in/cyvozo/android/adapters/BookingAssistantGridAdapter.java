/*
 * Supplies the cells of a multiple-choice grid view from a list of MetaData items. Each cell is a
 * CheckableCell that wraps the inflated layout, so the grid's checked state becomes the view's
 * selected state. The layout's own state drawables can then show that selection. One enabled flag
 * covers every position at once. Each cell shows the item's title, followed by its subtitle on a
 * second line when there is one.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.cyvozo.android.Constants;
import in.cyvozo.android.R;
import in.cyvozo.android.model.MetaData;

import java.util.ArrayList;

/**
 * Items of a multiple-choice grid of the assisted booking form (dates, days, times). The grid
 * keeps the checked positions; a checked cell shows selected.
 */
public class BookingAssistantGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<MetaData> items;
    private final int layoutRes;
    private final boolean enabled;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException here.
     */
    public BookingAssistantGridAdapter(Context context, ArrayList<MetaData> items, int layoutRes, Boolean enabled) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
        this.enabled = enabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MetaData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position returns the same answer. When it is false, the grid lets no cell be
        // clicked or checked.
        return enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the grid only hands back cells this adapter built. A recycled
        // cell keeps its inflated children and only gets new text and colour.
        CheckableCell cell = (CheckableCell) convertView;
        if (cell == null) {
            cell = new CheckableCell(context);
            // With attachToRoot true, the layout goes inside the cell. The layout must contain
            // R.id.label, or the lookup below returns null.
            LayoutInflater.from(context).inflate(layoutRes, cell, true);
        }
        MetaData item = items.get(position);
        TextView label = cell.findViewById(R.id.label);
        label.setTextColor(Constants.config.getColors().getGridTextColors());
        // For example, title "Morning" with subtitle "9-12" gives "Morning\n9-12" on two lines. A
        // null subtitle shows the title alone.
        label.setText(item.getSubTitle() == null ? item.getTitle() : item.getTitle() + "\n" + item.getSubTitle());
        return cell;
    }

    /** The grid checks its cells through Checkable; a checked cell is drawn selected. */
    private static class CheckableCell extends FrameLayout implements Checkable {
        CheckableCell(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            // No extra field is needed, because isChecked reads back the same selected state the
            // grid wrote.
            setSelected(checked);
        }

        @Override
        public boolean isChecked() {
            return isSelected();
        }

        @Override
        public void toggle() {
            setChecked(!isChecked());
        }
    }
}
