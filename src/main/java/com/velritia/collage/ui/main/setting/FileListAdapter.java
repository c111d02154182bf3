/*
 * Lists path strings as rows that show only the last path segment, and keeps one selected path
 * marked with a check view. getView binds each row and gives its background view a new
 * ItemClickListener for that row's path. Taps update the shared selectedPath, selectedBgView and
 * selectedCheckView, so the previous check mark can be hidden without redrawing the list.
 * setSelectionListener must be called before any row is tapped, because onClick asks the listener
 * first.
 */
package com.velritia.collage.ui.main.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velritia.artfilter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileListAdapter extends ArrayAdapter<String>{
    private Context context;
    private List<String> items;
    private String selectedPath;
    SelectionListener listener;
    SharedPreferences prefs;
    private HashMap<String, Boolean> selectionMap = new HashMap<String, Boolean>();

    private View selectedBgView;
    private View selectedCheckView;

    @Override
    public int getCount() {
        // Counts from the items field, not the superclass list, so an adapter built without items,
        // or given null, shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String file = getItem(position);
        String name = getFileName(file);

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.file_scanned_item, parent, false);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.txt_filepath);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.selectView = (ImageView) convertView.findViewById(R.id.select_picture);
            holder.bgView = (ImageView) convertView.findViewById(R.id.btn_bg_picture);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener on each bind holds this row's current path and check view, because a
        // recycled row may have shown another path.
        ItemClickListener listener = new ItemClickListener(file, holder.selectView);
        holder.bgView.setOnClickListener(listener);

        // Storing the holder as the tag lets the recycled-row branch above get it back.
        convertView.setTag(holder);

        // Rebinding restores the mark from selectedPath and records this row's views as the
        // current selection, so a later tap can hide its check.
        if (selectedPath != null && selectedPath.equals(file)) {
            holder.selectView.setVisibility(View.VISIBLE);
            selectedBgView = holder.bgView;
            selectedCheckView = holder.selectView;
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
        }

        holder.nameText.setText(name);
        return convertView;
    }

    public String getFileName(String str) {
        // Keeps the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole
        // string is kept. Example: "a/b/c.jpg" gives "c.jpg", and "dir/" gives an empty name.
        int nSize = str.length();
        str = str
                .substring(str.lastIndexOf("/") + 1, nSize);
        return str;
    }

    @Override
    public String getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    public FileListAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.context = context;
        // The list must be an ArrayList at runtime, or this cast throws ClassCastException.
        this.items = (ArrayList)items;
        refresh();
    }

    public FileListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /**
     * No redraw is requested, so the mark moves only on the next getView.
     */
    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    public void setSelectionListener(SelectionListener l) {
        listener = l;
    }

    /**
     * isCurrentFolderNotOpen is asked before a tap is accepted; true blocks the tap with a toast,
     * otherwise onItemSelected gets the new path.
     */
    public interface SelectionListener {
        void onItemSelected(String path);
        boolean isCurrentFolderNotOpen(String path);
    }

    /**
     * Replaces the list that getCount and getItem read, then redraws the rows.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        refresh();
        notifyDataSetChanged();
    }
    private void refresh(){
    }

    class ViewHolder {
        TextView nameText;
        ImageView logoView;
        ImageView selectView;
        ImageView bgView;
    }

    private class ItemClickListener implements View.OnClickListener {
        private String path;
        private ImageView checkView;
        public ItemClickListener(String path, ImageView checkView) {
            super();
            this.path = path;
            this.checkView = checkView;
        }

        @Override
    public void onClick(View v) {
        // A second tap on the row that already holds the selection does nothing.
        if (selectedBgView == v && path.equals(selectedPath)) {
            return;
        }

        // A blocked path leaves the previous selection and its check mark as they were.
        if (listener.isCurrentFolderNotOpen(path)) {
            Toast.makeText(context, R.string.current_folder_not_open, Toast.LENGTH_SHORT).show();
            return;
        }

        // Both branches show this row's check and take over the selection; only when a row was
        // selected before is its check hidden first.
        if (selectedBgView != null) {
            selectedCheckView.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.VISIBLE);

            selectedCheckView = checkView;
            selectedBgView = v;
        } else {
            selectedCheckView = checkView;
            checkView.setVisibility(View.VISIBLE);
            selectedBgView = v;
        }
        selectedPath = path;

        if (listener != null) {
            listener.onItemSelected(selectedPath);
        }
    }
    }
}
