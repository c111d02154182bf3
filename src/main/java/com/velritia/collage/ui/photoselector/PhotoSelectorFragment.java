/*
 * Shows the photos a user has picked as a strip under a title and a next button. The host calls
 * addPhoto for each pick, and tapping a cell removes that photo through the adapter. The next
 * button hands the picked file paths to a SelectionListener. The title, the add limits and the
 * confirm check all read selectedCount (an exact number wanted, or 0 for none) together with the
 * fixed cap of nine. addPhoto only acts once onViewCreated has built the adapter, and each photo's
 * own counter goes up on add and down on removal, so it tracks how often that photo sits in the
 * strip.
 */
package com.velritia.collage.ui.photoselector;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseFragment2;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.photoselector.PhotoItem;
import com.velritia.photoselector.util.BuildVersionUtil;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotoSelectorFragment extends BaseFragment2 {

    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    private TextView titleView;

    /**
     * Hard cap checked in addPhoto after the exact-count check, so it also limits a selectedCount
     * above nine.
     */
    private final int maxPhotos = 9;
    /**
     * 0 means no exact count; above 0 the strip must hold exactly this many photos before
     * confirmSelection passes them on.
     */
    private int selectedCount = 0;

    private SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<String> selectedPaths);
    }

    /**
     * Picks one of four titles from emptiness and selectedCount, replacing each N in the
     * photo_selected_Tip text with selectedCount; with photos present that text gains the current
     * count in brackets, e.g. selectedCount 3 and two photos gives the tip followed by (2), and
     * with no exact count the formatted resource is parsed as HTML.
     */
    private void updateTitle() {
        if (photoAdapter.getItemCount() == 0) {
            if (selectedCount > 0) {
                titleView.setText(getString(R.string.photo_selected_Tip).replace("N","" + selectedCount));
            } else {
                titleView.setText(R.string.select_photos);
            }
        } else {
            if (selectedCount > 0) {
                titleView.setText(String.format("%s (%d)", getString(R.string.photo_selected_Tip).replace("N","" + selectedCount), photoAdapter.getItemCount()));
            } else {
                titleView.setText(Html.fromHtml(getString(R.string.format_photos_selected, photoAdapter.getItemCount())));
            }
        }
    }

    private void confirmSelection() {
        // With an exact count set, any other number of photos is refused with a toast, e.g.
        // selectedCount 4 and three photos stops here; with selectedCount 0 any non-empty strip
        // passes, since the next button already blocks an empty one.
        if (selectedCount > 0 && photoAdapter.getItemCount() != this.selectedCount) {
            Toast.makeText(getContext(), getString(R.string.photo_selected_Max).replace("N","" + selectedCount), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.photoAdapter.getPaths());
        }
        // The host activity is finished unless the screen counts as large and total memory is
        // above DeviceUtils2.bytesPerGb; in that case the listener has been called but the screen
        // stays.
        if (!BuildVersionUtil.isLargeScreen() || DeviceUtils2.getTotalMemory(getContext()) <= DeviceUtils2.bytesPerGb) {
            finishHostActivity();
        }
    }

    /**
     * The adapter has already removed the photo and lowered its counter before calling this, so
     * only the title needs refreshing.
     */
    private void onItemRemoved(PhotoItem item) {
        updateTitle();
    }

    public static PhotoSelectorFragment newInstance(SelectionListener listener) {
        PhotoSelectorFragment fragment = new PhotoSelectorFragment();
        fragment.selectionListener = listener;
        return fragment;
    }

    /**
     * 设置选图张数。
     * @param count  0 不限制选图张数。大于 0 精确选图张数。
     */
    public void setSelectedCount(int count) {
        // Only stores the value; the title shows it on the next updateTitle call, such as after an
        // add or a removal.
        this.selectedCount = count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selector_scroll, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Adds 8 dp on the right of every cell, converted to pixels once when the decoration is
        // made.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int spacing = DeviceUtils2.dpToPx(getContext(), 8.0F);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, spacing, 0);
            }
        });

        photoAdapter = new PhotoAdapter(this::onItemRemoved);
        recyclerView.setAdapter(photoAdapter);

        titleView = view.findViewById(R.id.tv_title);

        view.findViewById(R.id.btn_next).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // An empty strip never reaches confirmSelection; the toast names the exact count
                // when one is set.
                if (photoAdapter.getItemCount() == 0) {
                    if (selectedCount > 0) {
                        Toast.makeText(getContext(), getString(R.string.photo_selected_Tip).replace("N","" + selectedCount), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), R.string.photo_selected_zero, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    confirmSelection();
                }
            }
        });

        // Runs last because it needs both photoAdapter and titleView assigned.
        updateTitle();
    }

    public void addPhoto(PhotoItem item) {
        // Before onViewCreated the adapter is null and the pick is dropped without a message.
        if (photoAdapter != null) {
            // The exact-count limit comes first: with selectedCount 3 and three photos the toast
            // names 3, even though the cap of nine is not reached.
            if (selectedCount > 0 && photoAdapter.getItemCount() >= selectedCount) {
                String message = getString(R.string.photo_selected_Max).replace("N","" + selectedCount);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }

            // Equality is enough because this method never lets the strip grow past maxPhotos.
            if (photoAdapter.getItemCount() == maxPhotos) {
                String message = getString(R.string.photo_selected_Max).replace("N","" + maxPhotos);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }

            photoAdapter.addPhoto(item);
            recyclerView.scrollToPosition(photoAdapter.getItemCount() - 1);
            updateTitle();

            // Raised only after the add succeeded; onItemClicked lowers it again, so a photo added
            // twice ends at its earlier value plus two.
            item.setCount(item.getCount() + 1);
        }
    }

    /**
     * 照片输入适配器
     */
    private static class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        static class PhotoViewHolder extends RecyclerView.ViewHolder {
            private ImageView thumbnail;
            PhotoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_photo);
            }
        }

        interface ItemRemoveListener {
            void onRemoved(PhotoItem item);
        }


        private ItemRemoveListener clickListener;
        public List<PhotoItem> photos;
        PhotoAdapter(ItemRemoveListener clickListener) {
            this.clickListener = clickListener;
            photos = new ArrayList<>();
        }

        @NotNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selector, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {

            // The listener keeps the position from bind time; every change calls
            // notifyDataSetChanged, which rebinds rows, and onItemClicked checks the range again.
            holder.itemView.setOnClickListener(view -> onItemClicked(position, view));

            // Loads the photo file with a gray placeholder and a cross-fade, showing a
            // one-third-size thumbnail first.
            Glide.with(holder.itemView)
                    .load(photos.get(position).getFilePath())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.placeholderOf(R.color.placeholder_gray))
                    .thumbnail(0.33f)
                    .into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            return photos == null ? 0 : photos.size();
        }

        private void addPhoto(PhotoItem item) {
            photos.add(item);
            notifyDataSetChanged();
        }

        private void removePhoto(PhotoItem item) {
            photos.remove(item);
            notifyDataSetChanged();
        }

        private void removePhotoAt(int position) {
            // Only the upper bound is checked here; onItemClicked already rejects negative
            // positions.
            if (position < getItemCount()) {
                photos.remove(position);
                notifyDataSetChanged();
            }
        }

        private void onItemClicked(int position, View view) {
            // Nothing happens without a listener, so a tap removes a photo only when the fragment
            // can refresh its title.
            if (this.clickListener != null && position >= 0 && position < photos.size()) {
                // 回到用户已选择照片列表中
                PhotoItem item = photos.get(position);
                // Lowered before removal so it mirrors the raise in the fragment's addPhoto.
                item.setCount(item.getCount() - 1);
                removePhotoAt(position);
                this.clickListener.onRemoved(item);
            }
        }

        /**
         * Builds a new list on each call, in display order; a photo added twice appears twice.
         */
        private ArrayList<String> getPaths() {
            ArrayList<String> paths = new ArrayList<>();
            if (photos != null) {
                for (PhotoItem p: photos) {
                    paths.add(p.getFilePath());
                }
            }
            return paths;
        }
    }
}
