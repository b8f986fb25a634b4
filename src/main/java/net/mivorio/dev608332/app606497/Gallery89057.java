/*
 * Builds the launcher grid on the shared activity base. super.onCreate sets the content view, and
 * initLayout then sets the title and Up state. Only after that is the RecyclerView found and given
 * a two-column layout, spacing and its adapter. The adapter reads two parallel string arrays and
 * has the shared PhotoLoader decode each cell's asset. Every tap is routed through onItemClick,
 * which starts the pager at the tapped index.
 */
package net.mivorio.dev608332.app606497;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Home screen: a grid of the gallery's bundled photos; a tap opens the photo pager on that photo.
 */
public class Gallery89057 extends ActionBarListDashboardActivity {

    /**
     * Static, so one RatingHelper serves every instance; it keeps no state of its own.
     */
    private static MivorioActivity.RatingHelper helper = new MivorioActivity.RatingHelper();

    private PhotoLoader photoLoader;

    @Override
    protected final boolean isAdEnabled() {
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isAppRated() {
        // Reads the preference flag under the key "none", which is false until something stores
        // true there.
        return helper.isRated(this, "none");
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery89057_activity_title);
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.gallery_main);
    }

    @Override
    protected final boolean showsContentAd() {
        return true;
    }

    @Override
    protected final boolean shouldHideActionBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        // Must be set before binding starts, since onBindViewHolder calls it for every cell.
        photoLoader = PhotoLoader.getInstance(this);
        RecyclerView grid = (RecyclerView) findViewById(R.id.grid);
        grid.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        grid.addItemDecoration(new ItemSpacingDecoration(this));
        grid.setAdapter(new PhotoGridAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Gallery89057_Content.class);
        // The pager reads this key; a pager started with no extra opens page 0, as PagerTest
        // checks.
        intent.putExtra("index_position", position);
        startActivity(intent);
    }

    private final class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read once per adapter instance. filenames sets the item count, so titles must hold at
         * least as many entries or binding throws.
         */
        private final String[] filenames = getResources().getStringArray(R.array.Gallery89057_photo_files);
        private final String[] titles = getResources().getStringArray(R.array.Gallery89057_photo_titles);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, not bind time, so a recycled holder reports its current
                    // item; the same value goes in as both position and id.
                    int index = holder.getAdapterPosition();
                    onItemClick(null, v, index, index);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AspectRatioImageView cell = (AspectRatioImageView) holder.itemView;
            String path = "Gallery89057/gallery_606497_608332_89057/" + filenames[position];
            // Cleared first so a recycled cell does not show its previous photo while the new one
            // decodes.
            cell.setImageDrawable(null);
            cell.setContentDescription(titles[position]);
            // The tag names the photo this cell shows now; a recycled cell drops older loads.
            cell.setTag(path);
            photoLoader.load(path, new TagGuardedImageCallback(cell, path));
        }

        @Override
        public int getItemCount() {
            return filenames.length;
        }
    }
}
