package app.views;

import android.os.Binder;

import androidx.cardview.widget.CardView$a;

import app.callbacks.Container;
import app.callbacks.Factory;
import app.callbacks.LookupContainer;

import calls.IdentityCall;

import checks.Intrinsics;

import com.bumptech.glide.load.engine.r_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.internal.measurement.l_2;
import com.velnetia.kca.R;
import com.velnetia.kca.utils.logger.AppLogger;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import selector.NodeVisitor;

import suppliers.SupplierRegistry;
import suppliers.SupplierState;
import suppliers.ValueSupplier;

import timing.ResultListener;

import transcoding.EncoderConfig;

public class AppHelpers implements EncoderConfig, ResultListener, Factory, ValueSupplier, mapping.Mapper {

    /**
     * Each position here is the index used to read that attribute from a TypedArray obtained with
     * this array. Reordering the entries changes which value every index reads.
     */
    public static final int[] CircleImageView = {R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_border_width, R.attr.civ_circle_background_color};
    public static final int[] CustomCalendar = {R.attr.selectedDateBackground, R.attr.selectorColor, R.attr.textColorNormal, R.attr.textColorSelected};
    public static final int[] CustomHeader = {R.attr.headerBackgroundColor, R.attr.headerTextColor, R.attr.headerTextColorSelected, R.attr.monthBackgroundColorSelected, R.attr.monthTextColor, R.attr.monthTextColorDisabled, R.attr.monthTextColorSelected, R.attr.yearTextColor, R.attr.yearTextColorSelected};
    public static final int[] NeumorphTheme = {R.attr.neumorph_backgroundColor, R.attr.neumorph_inset, R.attr.neumorph_insetBottom, R.attr.neumorph_insetEnd, R.attr.neumorph_insetStart, R.attr.neumorph_insetTop, R.attr.neumorph_shadowColorDark, R.attr.neumorph_shadowColorLight, R.attr.neumorph_shadowElevation, R.attr.neumorph_shapeAppearance, R.attr.neumorph_shapeType, R.attr.neumorph_strokeColor, R.attr.neumorph_strokeWidth};
    public static final int[] NeumorphTheme_Card = {R.attr.neumorph_backgroundColor, R.attr.neumorph_inset, R.attr.neumorph_insetBottom, R.attr.neumorph_insetEnd, R.attr.neumorph_insetStart, R.attr.neumorph_insetTop, R.attr.neumorph_shadowColorDark, R.attr.neumorph_shadowColorLight, R.attr.neumorph_shadowElevation, R.attr.neumorph_shapeAppearance, R.attr.neumorph_shapeType, R.attr.neumorph_strokeColor, R.attr.neumorph_strokeWidth};
    public static final int[] NeumorphTheme_Chip = {R.attr.neumorph_backgroundColor, R.attr.neumorph_inset, R.attr.neumorph_insetBottom, R.attr.neumorph_insetEnd, R.attr.neumorph_insetStart, R.attr.neumorph_insetTop, R.attr.neumorph_shadowColorDark, R.attr.neumorph_shadowColorLight, R.attr.neumorph_shadowElevation, R.attr.neumorph_shapeAppearance, R.attr.neumorph_shapeType, R.attr.neumorph_strokeColor, R.attr.neumorph_strokeWidth};
    public static final int[] NeumorphTheme_Shape = {R.attr.neumorph_shapeAppearance};
    public static final int[] NeumorphTheme_ShapeAppearance = {R.attr.neumorph_cornerFamily, R.attr.neumorph_cornerSize};
    public static final int[] SlidingButton = {R.attr.sliding_button_background, R.attr.sliding_button_height, R.attr.sliding_button_icon, R.attr.sliding_button_icon_tint, R.attr.sliding_button_marginBottom, R.attr.sliding_button_marginEnd, R.attr.sliding_button_marginStart, R.attr.sliding_button_marginTop, R.attr.sliding_button_paddingBottom, R.attr.sliding_button_paddingEnd, R.attr.sliding_button_paddingStart, R.attr.sliding_button_paddingTop, R.attr.sliding_button_width, R.attr.sliding_corner_radius, R.attr.sliding_enabledTextAlpha, R.attr.sliding_icon_scaleType, R.attr.sliding_showTrack, R.attr.sliding_text, R.attr.sliding_text_background, R.attr.sliding_text_color, R.attr.sliding_text_fontFamily, R.attr.sliding_text_paddingBottom, R.attr.sliding_text_paddingEnd, R.attr.sliding_text_paddingStart, R.attr.sliding_text_paddingTop, R.attr.sliding_text_size, R.attr.sliding_text_textStyle, R.attr.sliding_trackBackground, R.attr.sliding_trackBackgroundTint, R.attr.sliding_trackExtendTo, R.attr.swipe_text};
    public static final String[] CAMERA_PERMS = {"android.permission.CAMERA"};
    public static final AppHelpers cardDelegate = new AppHelpers();
    public static final AppHelpers clockSource = new AppHelpers();
    public static final AppHelpers bufferCopier = new AppHelpers();
    public static final AppHelpers sessionSource = new AppHelpers();

    /**
     * This empties the directory but never deletes the file passed in. A missing path, a plain
     * file or a listing error deletes nothing and returns true. An exception is logged, and
     * success is returned as it stood at that point.
     */
    public static final boolean deleteRecursively(File file) {
        boolean success = true;
        try {
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        // Directories are emptied first, because File.delete fails on a directory
                        // that still has entries.
                        if (file2.exists() && file2.isDirectory()) {
                            success &= deleteRecursively(file2);
                        }
                        // The exists check stops a child that is already gone from counting as a
                        // failure.
                        if (file2.exists() && !file2.delete()) {
                            AppLogger logger = AppLogger.instance;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Failed to delete ");
                            sb.append(file2);
                            String msg = sb.toString();
                            Intrinsics.checkNotNull(msg, "msg");
                            success = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.instance.logCrash(e);
        }
        return success;
    }

    /**
     * The tree is walked in a loop rather than by recursion. Each node gets enter before anything
     * beneath it and exit after. The counter i is the level passed to both callbacks, starting at
     * 0 for root.
     */
    public static void traverseNodes(NodeVisitor visitor, org.jsoup.nodes.g_2 root) {
        org.jsoup.nodes.g_2 node = root;
        int i = 0;
        while (node != null) {
            visitor.enter(node, i);
            if (node.h() > 0) {
                node = node.g(0);
                i++;
            } else {
                while (true) {
                    // Stopping at i <= 0 keeps the climb from going above the starting level.
                    if (node.s() != null || i <= 0) {
                        break;
                    }
                    visitor.exit(node, i);
                    node = node.n;
                    i--;
                }
                visitor.exit(node, i);
                // The walk ends once root has been exited.
                if (node == root) {
                    break;
                }
                node = node.s();
            }
        }
    }

    /**
     * The first attempt runs under the caller's identity. Only a SecurityException triggers the
     * single retry, and a second SecurityException propagates.
     */
    public static Object callWithClearedIdentity(IdentityCall identityCall) {
        Object result;
        try {
            result = identityCall.call();
        } catch (SecurityException unused) {
            // Retry with the calling identity cleared
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                result = identityCall.call();
            } finally {
                // Restoring in finally means the identity comes back even when the retry throws.
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
        return result;
    }

    @Override
    public r_2 transcode(r_2 gifResource, options.LoadOptions loadOptions) {
        byte[] array;
        ByteBuffer asReadOnlyBuffer = ((GifDrawable) gifResource.get()).n.a.a.b().asReadOnlyBuffer();
        AtomicReference atomicReference = buffers.ByteBuffers.bufferRef;
        buffers.ByteBuffers.ArrayView arrayView = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            byte[] array2 = asReadOnlyBuffer.array();
            int arrayOffset = asReadOnlyBuffer.arrayOffset();
            int limit = asReadOnlyBuffer.limit();
            arrayView = new buffers.ByteBuffers.ArrayView(array2, arrayOffset, limit);
        }
        // The backing array is used directly only when it covers the whole buffer
        if (arrayView == null || arrayView.offset != 0 || arrayView.limit != arrayView.array.length) {
            ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
            array = new byte[asReadOnlyBuffer2.limit()];
            // Reading from a second view starting at position 0 copies from the start up to the
            // limit without moving the first buffer's position.
            ByteBuffer byteBuffer = (ByteBuffer) ((Buffer) asReadOnlyBuffer2).position(0);
            asReadOnlyBuffer2.get(array);
        } else {
            array = asReadOnlyBuffer.array();
        }
        return new results.BytesResult(array);
    }

    /**
     * The delegate must be a CardView$a holding a CardBackground, or a cast throws
     * ClassCastException.
     */
    public CardBackground getCardState(CardDelegate delegate) {
        return (CardBackground) ((CardView$a) delegate).a;
    }

    public float getCardElevation(CardDelegate delegate) {
        CardBackground cardState = getCardState(delegate);
        return cardState.elevation;
    }

    public float getCardRadius(CardDelegate delegate) {
        CardBackground cardState = getCardState(delegate);
        return cardState.radius;
    }

    public void setCardElevation(CardDelegate delegate, float elevation) {
        CardBackground cardState = getCardState(delegate);
        CardView$a host = (CardView$a) delegate;
        boolean useCompatPadding = host.this$0.getUseCompatPadding();
        boolean cornerOverlap = host.a();
        // Bounds are refreshed and the drawable invalidated only when a value actually changed,
        // which avoids redundant redraws.
        if (elevation != cardState.elevation || cardState.compatPadding != useCompatPadding || cardState.cornerOverlap != cornerOverlap) {
            cardState.elevation = elevation;
            cardState.compatPadding = useCompatPadding;
            cardState.cornerOverlap = cornerOverlap;
            cardState.refreshBounds(null);
            cardState.invalidateSelf();
        }
        // Padding is recomputed on every call, including when nothing above changed.
        updateCardPadding(delegate);
    }

    public void updateCardPadding(CardDelegate delegate) {
        CardView$a host = (CardView$a) delegate;
        // Without compat padding, all padding is zero.
        if (!host.this$0.getUseCompatPadding()) {
            host.b(0, 0, 0, 0);
            return;
        }
        float cardElevation = getCardElevation(delegate);
        float cardRadius = getCardRadius(delegate);
        // Fractional padding rounds up, so 4.2 becomes 5. Left and right share one value, and top
        // and bottom share the other.
        int ceil = (int) Math.ceil(CardPadding.horizontal(cardElevation, cardRadius, host.a()));
        int ceil2 = (int) Math.ceil(CardPadding.vertical(cardElevation, cardRadius, host.a()));
        host.b(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public Object get() {
        SupplierState state = SupplierRegistry.state;
        return l_2.o.zza().u();
    }

    @Override
    public long nowMicros() {
        // The resolution is still milliseconds. For example, 1500 ms becomes 1,500,000 µs.
        return System.currentTimeMillis() * 1000;
    }

    @Override
    public Object apply(Object obj) {
        // Input that is not a byte[] throws ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public Object create(Container container) {
        // The container must be a LookupContainer, or the cast throws ClassCastException.
        dependencies.RequiredComponent component = ((LookupContainer) container).get(dependencies.RequiredComponent.class);
        return new products.CreatedComponent();
    }
}
