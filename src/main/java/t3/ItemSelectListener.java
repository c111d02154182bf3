package t3;

/**
 * Called when an item of a chooser strip is picked, with its name and an optional extra value.
 */
public interface ItemSelectListener {
    void onItemSelected(String name, Object extra);
}
