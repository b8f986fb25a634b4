/*
 * Keeps each page's content in its arguments bundle, so recreation restores it. captionsVisible is
 * the one piece of changing state: onCreate reads it from saved state or arguments, onCreateView
 * applies it to the panel, and onSaveInstanceState stores it. setCaptionsVisible changes it from
 * outside. The photo loads by asset path through PhotoLoader, guarded by the view's tag.
 */
package net.mivorio.dev608332.app606497;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_FILENAME = "filename";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    private PhotoLoader photoLoader;
    private SlidingPanel panel;
    private boolean captionsVisible;

    public static PhotoViewerFragment newInstance(String filename, String title, String caption,
                                                  boolean captionsVisible, PhotoLoader photoLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILENAME, filename);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.photoLoader = photoLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so a toggle made after creation survives recreation;
        // true is the default when the key is absent.
        Bundle state = (savedInstanceState != null) ? savedInstanceState : getArguments();
        captionsVisible = state.getBoolean(ARG_CAPTIONS_VISIBLE, true);
        if (photoLoader == null) {
            // Recreated by the FragmentManager, without the loader newInstance was given.
            photoLoader = PhotoLoader.getInstance(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String filename = args.getString(ARG_FILENAME);
        View page = inflater.inflate(R.layout.photo_page, container, false);

        PhotoView photo = (PhotoView) page.findViewById(R.id.photo);
        // The tag names the awaited file. The guarded callback shows the bitmap only while the tag
        // still matches, then clears it, as PagerTest shows.
        photo.setTag(filename);
        photoLoader.load(filename, new TagGuardedPhotoViewCallback(photo, filename));
        // PhotoView takes the touches itself, so a long press opens the context menu from here.
        registerForContextMenu(photo);
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns whether a menu was shown, which tells the framework whether the long
                // press was consumed.
                return v.showContextMenu();
            }
        });

        ((TextView) page.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) page.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        panel = (SlidingPanel) page.findViewById(R.id.caption_panel);
        panel.setBackgroundDrawable(GradientDrawables.getBackground());
        // false applies the state without animation when the page is first built or rebuilt.
        panel.setExpanded(captionsVisible, false);
        return page;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current flag, not the original argument, so recreate keeps the last toggle.
        outState.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
    }

    /**
     * force animates the change; the panel ignores a state it already has.
     */
    public final void setCaptionsVisible(boolean visible, boolean force) {
        captionsVisible = visible;
        // Before onCreateView only the field changes, and onCreateView applies it when the page is
        // built.
        if (panel != null) {
            panel.setExpanded(visible, force);
        }
    }
}
