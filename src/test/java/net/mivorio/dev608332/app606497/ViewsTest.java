/*
 * Tests the app's custom views and drawing helpers under Robolectric with native graphics, so
 * drawables and bitmaps hold real pixels. Each test builds its view, often from an attribute set
 * made with Robolectric.buildAttributeSet. It then measures, lays out or draws that view and
 * compares sizes, spacing, visibility, colour filters or sampled pixels. The texture test writes
 * the static fields of TextureLimits and expects PhotoLoader to bound a decoded photo by them. It
 * resets those fields in a finally block so later tests start from zero.
 */
package net.mivorio.dev608332.app606497;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The custom views and drawing helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private static int atMost(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An AspectRatioImageView showing a 600x400 drawable, measured in the given specs. */
    private static String measured(ViewGroup parent, String adjust, String widthRatio, int widthSpec, int heightSpec) {
        // Ties the view to the reference with id grid and a width ratio; the parent passed in
        // carries that id, so in the test below the ratio applies to its 400 px width.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjustSize, adjust)
                .addAttribute(R.attr.referenceViewId, "@id/grid").addAttribute(R.attr.widthRatio, widthRatio).build();
        AspectRatioImageView view = new AspectRatioImageView(parent.getContext(), attrs);
        // Intrinsic size 600x400 gives a 3:2 ratio without any bitmap.
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(600);
        drawable.setIntrinsicHeight(400);
        view.setImageDrawable(drawable);
        parent.addView(view);
        // No layout follows, so only the measured size is read.
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void aspectRatioImageViewSizesItselfFromItsDrawable() {
        FrameLayout reference = new FrameLayout(activity());
        reference.setId(R.id.grid);
        reference.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        // Width fixed at 300 derives height 300 * 400 / 600 = 200; a spec of 0 is UNSPECIFIED with
        // size 0.
        assertEquals("300x200", measured(reference, "width", "1", exactly(300), 0));
        // Height fixed at 200 derives width 200 * 600 / 400 = 300.
        assertEquals("300x200", measured(reference, "height", "1", 0, exactly(200)));
        // Both adjustable, each at most 300: width 300 needs height 200, which fits, so 300x200.
        assertEquals("300x200", measured(reference, "width|height", "1", atMost(300), atMost(300)));
        // Half the reference's width caps the 300 offered.
        assertEquals("200x133", measured(reference, "width|height", "0.5", atMost(300), atMost(300)));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void gridCellsAreSpacedTwoDp() throws Exception {
        // xxhdpi is 3 px per dp, so 2 dp is 6 px for both the padding and each cell's decoration.
        RecyclerView grid = (RecyclerView) Launcher.launch().get().findViewById(R.id.grid);
        assertEquals(6, grid.getPaddingLeft());
        assertEquals(6, grid.getPaddingBottom());
        // Without clipping to padding, cells can scroll into the padded edge.
        assertFalse(grid.getClipToPadding());
        View cell = grid.getChildAt(0);
        assertEquals(6, grid.getLayoutManager().getLeftDecorationWidth(cell));
        assertEquals(6, grid.getLayoutManager().getBottomDecorationHeight(cell));
    }

    /** The span count of a 2000 px wide grid made for 3 columns, once it is laid out. */
    private static int spanCountAt2000px() {
        Activity activity = activity();
        RecyclerView grid = new RecyclerView(activity);
        // Asks for 3 columns; the count may change once the manager knows its width, so it is read
        // only after layout.
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        grid.setLayoutManager(manager);
        // A 2000 px width, and idling the main looper runs the pending layout pass before the
        // count is read.
        activity.setContentView(grid, new ViewGroup.LayoutParams(2000, 100));
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getSpanCount();
    }

    @Test
    @Config(qualifiers = "sw800dp-w1200dp-h800dp-mdpi")
    public void onATabletTheColumnsKeepTheScreensColumnWidth() {
        // 1200 px / 3 columns = 400 px, and 2000 px / 5 columns = 400 px.
        assertEquals(5, spanCountAt2000px());
    }

    @Test
    public void onAPhoneTheColumnCountStays() {
        // Default qualifiers describe a phone, where even a 2000 px grid keeps the 3 columns asked
        // for.
        assertEquals(3, spanCountAt2000px());
    }

    @Test
    public void slidingPanelSlidesOutThenHidesAndHidesAtOnceOffScreen() {
        Activity activity = activity();
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        // slideDuration 500 becomes the animation duration checked below.
        SlidingPanel panel = new SlidingPanel(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "500").build());
        panel.addView(new TextView(activity), new ViewGroup.LayoutParams(100, 50));
        root.addView(panel);
        // The second argument chooses animation; false applies the state at once, and idling runs
        // any posted work.
        panel.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Once expanded inside a RelativeLayout, the panel is aligned to the parent's bottom.
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        panel.setExpanded(false, true);
        // The collapse animation keeps the panel VISIBLE until its 500 ms end; idling 1 s runs
        // past that, after which it must be GONE.
        assertEquals(500, panel.getAnimation().getDuration());
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        // This panel is never attached, so collapsing with animation must hide it at once and
        // leave getAnimation null.
        SlidingPanel offScreen = new SlidingPanel(activity, null);
        offScreen.setExpanded(true, false);
        offScreen.setExpanded(false, true);
        assertEquals(View.GONE, offScreen.getVisibility());
        assertNull(offScreen.getAnimation());

        View view = new View(activity);
        // null is passed for the animation, so the listener must hide its view without using that
        // argument.
        new ViewHideListener(view).onAnimationEnd(null);
        assertEquals(View.GONE, view.getVisibility());
    }

    private static int tint(View view) {
        // Reads the colour of the view's PorterDuffColorFilter; any other filter type fails the
        // cast.
        return ((PorterDuffColorFilter) ((TintableImageView) view).getColorFilter()).getColor();
    }

    @Test
    public void tintableImageViewTintsWithAColourOrAStateList() {
        Activity activity = activity();
        TintableImageView red = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "#ffff0000").build());
        // A plain colour value tints with exactly that colour.
        assertEquals(Color.RED, tint(red));

        // A colour state list tints with its colour for the view's current drawable state.
        TintableImageView stateful = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "@color/abc_secondary_text_material_light").build());
        int enabled = tint(stateful);
        assertEquals(AppCompatResources.getColorStateList(activity, R.color.abc_secondary_text_material_light)
                .getColorForState(stateful.getDrawableState(), 0), enabled);
        stateful.setEnabled(false);
        // Disabling must change the tint, so the view re-resolves the state list when its state
        // changes.
        assertNotEquals(enabled, tint(stateful));
    }

    @Test
    public void textureLimitsComeFromAHardwareCanvasAndBoundTheDecodedPhoto() throws Exception {
        // A canvas claiming hardware acceleration with a 200x100 maximum bitmap size, the limits
        // the probes must record.
        Canvas hardware = new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 200;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 100;
            }
        };
        Activity activity = activity();
        try {
            // A plain Canvas is not hardware accelerated, so drawing on it leaves maxWidth at 0.
            new MaxTextureSizeLinearLayout(activity, null).onDraw(new Canvas());
            assertEquals(0, TextureLimits.maxWidth);
            new MaxTextureSizeLinearLayout(activity, null).onDraw(hardware);
            assertEquals(200, TextureLimits.maxWidth);
            // Reset between the two probes so the pager's probe has to set the limit itself.
            TextureLimits.maxWidth = 0;

            Gallery89057_Content pager = Robolectric.buildActivity(Gallery89057_Content.class).setup().get();
            ViewGroup layout = (ViewGroup) pager.pager.getParent();
            // The probe must be the last child of the pager's layout; one hardware draw records
            // both limits and detaches it, leaving no parent.
            MaxTextureSizeView probe = (MaxTextureSizeView) layout.getChildAt(layout.getChildCount() - 1);
            probe.onDraw(hardware);
            assertEquals(200, TextureLimits.maxWidth);
            assertEquals(100, TextureLimits.maxHeight);
            assertNull(probe.getParent());

            final BitmapDrawable[] loaded = new BitmapDrawable[1];
            // A load after the limits are set must be bounded by them; the callback stores the
            // drawable for the wait below.
            PhotoLoader.getInstance(activity).load("Gallery89057/gallery_606497_608332_89057/photo_lake.jpg",
                    new PhotoLoader.Callback() {
                        @Override
                        public void onBitmapLoaded(BitmapDrawable drawable) {
                            loaded[0] = drawable;
                        }
                    });
            // Waits through Launcher.idleUntil until the callback has stored the drawable.
            Launcher.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return loaded[0] != null;
                }
            });
            // 480x320 halved twice fits 200x100.
            assertEquals(120, loaded[0].getBitmap().getWidth());
            assertEquals(80, loaded[0].getBitmap().getHeight());
        } finally {
            // The limits are static, so without this reset they would carry into later tests in
            // the same JVM.
            TextureLimits.maxWidth = 0;
            TextureLimits.maxHeight = 0;
        }
    }

    /**
     * Draws into a fresh ARGB_8888 bitmap of the given size and returns one pixel, so shading can
     * be sampled at any height.
     */
    private static int pixel(Drawable drawable, int width, int height, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void captionBackgroundDarkensDownwardsOnACubicCurve() {
        Drawable background = GradientDrawables.getBackground();
        // The same instance is returned on each call, so one drawable is shared.
        assertSame(background, GradientDrawables.getBackground());
        // Alpha rises from under 5 at the top, through under 60 at the middle, to over 200 at the
        // bottom; a linear ramp would give about 127 at the middle, so the low midpoint shows the
        // curve.
        assertTrue(Color.alpha(pixel(background, 10, 100, 5, 0)) < 5);
        assertTrue(Color.alpha(pixel(background, 10, 100, 5, 50)) < 60);
        assertTrue(Color.alpha(pixel(background, 10, 100, 5, 99)) > 200);
    }

    @Test
    public void menuIconTinterTintsTheIconOnly() {
        RoboMenuItem item = new RoboMenuItem();
        item.setIcon(new ColorDrawable(Color.WHITE));
        // A white icon tinted red must draw pure red at a sample pixel, so the tint replaces the
        // icon's colour.
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        assertEquals(Color.RED, pixel(item.getIcon(), 4, 4, 1, 1));
        // An item without an icon and a null item must both pass without throwing; nothing else is
        // asserted.
        MenuIconTinter.tintMenuIcon(new RoboMenuItem(), Color.RED);
        MenuIconTinter.tintMenuIcon(null, Color.RED);
    }
}
