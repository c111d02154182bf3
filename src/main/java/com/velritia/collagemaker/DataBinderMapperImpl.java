/*
 * Maps the app's thirteen data-bound layouts to their binding classes for the AndroidX data
 * binding runtime. getDataBinder first turns a layout resource id into a local code from 1 to 13
 * through LAYOUT_CODES. It then checks the root view's tag against the expected "layout/<name>_0"
 * string before building the matching binding, and throws if the tag is missing or different.
 * getLayoutId works in reverse, from tag string to resource id, through TAG_TO_LAYOUT. Layouts
 * absent from the tables yield null or 0.
 */
package com.velritia.collagemaker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velritia.collagemaker.databinding.ActivityPhotoEditBindingImpl;
import com.velritia.collagemaker.databinding.ConfirmBarBinding;
import com.velritia.collagemaker.databinding.DoodleToolbarBinding;
import com.velritia.collagemaker.databinding.FragmentImageDoodleBindingImpl;
import com.velritia.collagemaker.databinding.FragmentImageDripBindingImpl;
import com.velritia.collagemaker.databinding.FragmentImageFilterBindingImpl;
import com.velritia.collagemaker.databinding.FragmentImageFitBindingImpl;
import com.velritia.collagemaker.databinding.FragmentImageSpriteBindingImpl;
import com.velritia.collagemaker.databinding.FragmentImageStickerBindingImpl;
import com.velritia.collagemaker.databinding.ImageTextBindingImpl;
import com.velritia.collagemaker.databinding.InputContainerBindingImpl;
import com.velritia.collagemaker.databinding.RatioContainerBindingImpl;
import com.velritia.collagemaker.databinding.TextEditBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local codes are not in tag-table order: the bottom bar layout is 12, while the ratio and
     * text function layouts are 10 and 11. The switch in getDataBinder uses the same numbers as
     * literals, so renumbering must change the constants, LAYOUT_CODES and the cases together.
     */
    private static final int LAYOUT_ACTIVITY_PHOTO_EDIT = 1;
    private static final int LAYOUT_FRAGMENT_IMAGE_DOODLE = 2;
    private static final int LAYOUT_FRAGMENT_IMAGE_DRIP = 3;
    private static final int LAYOUT_FRAGMENT_IMAGE_FILTER = 4;
    private static final int LAYOUT_FRAGMENT_IMAGE_FIT = 5;
    private static final int LAYOUT_FRAGMENT_IMAGE_SPRITE = 6;
    private static final int LAYOUT_FRAGMENT_IMAGE_STICKER = 7;
    private static final int LAYOUT_FRAGMENT_IMAGE_TEXT = 8;
    private static final int LAYOUT_INPUT_CONTAINER = 9;
    private static final int LAYOUT_LSQ_BAR_BOTTOMBAR = 12;
    private static final int LAYOUT_RATIO_CONTAINER = 10;
    private static final int LAYOUT_TEXT_FUNCTION_VIEW = 11;
    private static final int LAYOUT_VIEW_DOODLE_ACTION = 13;
    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here;
     * that is why codes start at 1.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(13);

    /**
     * A nested holder class, so the map is built when getLayoutId first touches it. Its keys must
     * match, character for character, the tag strings compared in getDataBinder.
     */
    private static class LayoutTagHolder {
        static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>(13);

        static {
            TAG_TO_LAYOUT.put("layout/activity_photo_edit_0", R.layout.activity_photo_edit);
            TAG_TO_LAYOUT.put("layout/fragment_image_doodle_0", R.layout.fragment_image_doodle);
            TAG_TO_LAYOUT.put("layout/fragment_image_drip_0", R.layout.fragment_image_drip);
            TAG_TO_LAYOUT.put("layout/fragment_image_filter_0", R.layout.fragment_image_filter);
            TAG_TO_LAYOUT.put("layout/fragment_image_fit_0", R.layout.fragment_image_fit);
            TAG_TO_LAYOUT.put("layout/fragment_image_sprite_0", R.layout.fragment_image_sprite);
            TAG_TO_LAYOUT.put("layout/fragment_image_sticker_0", R.layout.fragment_image_sticker);
            TAG_TO_LAYOUT.put("layout/fragment_image_text_0", R.layout.fragment_image_text);
            TAG_TO_LAYOUT.put("layout/layout_input_container_0", R.layout.layout_input_container);
            TAG_TO_LAYOUT.put("layout/layout_ratio_container_0", R.layout.layout_ratio_container);
            TAG_TO_LAYOUT.put("layout/layout_text_function_view_0", R.layout.layout_text_function_view);
            TAG_TO_LAYOUT.put("layout/lsq_bar_bottombar_0", R.layout.lsq_bar_bottombar);
            TAG_TO_LAYOUT.put("layout/view_doodle_action_0", R.layout.view_doodle_action);
        }
    }

    /**
     * The only id defined is 0, so convertBrIdToString returns null for every other id.
     */
    private static class DataBindingNames {
        static final SparseArray<String> NAMES = new SparseArray<>(1);

        static {
            NAMES.put(0, "_all");
        }
    }

    static {
        // Registers each layout resource id under its local code; each value here must match the
        // case that builds that layout's binding.
        LAYOUT_CODES.put(R.layout.activity_photo_edit, 1);
        LAYOUT_CODES.put(R.layout.fragment_image_doodle, 2);
        LAYOUT_CODES.put(R.layout.fragment_image_drip, 3);
        LAYOUT_CODES.put(R.layout.fragment_image_filter, 4);
        LAYOUT_CODES.put(R.layout.fragment_image_fit, 5);
        LAYOUT_CODES.put(R.layout.fragment_image_sprite, 6);
        LAYOUT_CODES.put(R.layout.fragment_image_sticker, 7);
        LAYOUT_CODES.put(R.layout.fragment_image_text, 8);
        LAYOUT_CODES.put(R.layout.layout_input_container, 9);
        LAYOUT_CODES.put(R.layout.layout_ratio_container, 10);
        LAYOUT_CODES.put(R.layout.layout_text_function_view, 11);
        LAYOUT_CODES.put(R.layout.lsq_bar_bottombar, 12);
        LAYOUT_CODES.put(R.layout.view_doodle_action, 13);
    }

    /**
     * Returns the mapper from the data binding base adapters library alongside this module's own
     * mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return DataBindingNames.NAMES.get(localId);
    }

    /**
     * Example: R.layout.fragment_image_fit maps to code 5, the tag must equal
     * "layout/fragment_image_fit_0", and a FragmentImageFitBindingImpl is returned. An unknown
     * layout maps to code 0 and returns null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The literal is the receiver of equals, so a tag that is not that String
                    // fails the match and its toString appears in the exception message.
                    if ("layout/activity_photo_edit_0".equals(tag)) {
                        return new ActivityPhotoEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo_edit is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_image_doodle_0".equals(tag)) {
                        return new FragmentImageDoodleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_doodle is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_image_drip_0".equals(tag)) {
                        return new FragmentImageDripBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_drip is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_image_filter_0".equals(tag)) {
                        return new FragmentImageFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_filter is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_image_fit_0".equals(tag)) {
                        return new FragmentImageFitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_fit is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_image_sprite_0".equals(tag)) {
                        return new FragmentImageSpriteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_sprite is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_image_sticker_0".equals(tag)) {
                        return new FragmentImageStickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_sticker is invalid. Received: " + tag);
                // Binding class names do not all follow the layout name. fragment_image_text
                // builds ImageTextBindingImpl, and codes 11 to 13 build TextEditBinding,
                // ConfirmBarBinding and DoodleToolbarBinding, so a rename must update both the tag
                // and the class here.
                case 8:
                    if ("layout/fragment_image_text_0".equals(tag)) {
                        return new ImageTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_text is invalid. Received: " + tag);
                case 9:
                    if ("layout/layout_input_container_0".equals(tag)) {
                        return new InputContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_input_container is invalid. Received: " + tag);
                case 10:
                    if ("layout/layout_ratio_container_0".equals(tag)) {
                        return new RatioContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ratio_container is invalid. Received: " + tag);
                case 11:
                    if ("layout/layout_text_function_view_0".equals(tag)) {
                        return new TextEditBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_text_function_view is invalid. Received: " + tag);
                case 12:
                    if ("layout/lsq_bar_bottombar_0".equals(tag)) {
                        return new ConfirmBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lsq_bar_bottombar is invalid. Received: " + tag);
                case 13:
                    if ("layout/view_doodle_action_0".equals(tag)) {
                        return new DoodleToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_doodle_action is invalid. Received: " + tag);
                // Any positive code outside 1 to 13 falls through to the null return.
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Never builds a binding. It throws only when the layout is known and the first view has no
     * tag; a null or empty array, or an unknown layout, returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && LAYOUT_CODES.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Returns 0 for a null or unknown tag. For example, "layout/view_doodle_action_0" returns
     * R.layout.view_doodle_action.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpCode = LayoutTagHolder.TAG_TO_LAYOUT.get(tag);
        return tmpCode != null ? tmpCode.intValue() : 0;
    }
}
