/*
 * Extends AlertDialog.Builder so each dialog it creates gets a theme-colored background drawable
 * inset by theme-defined margins, plus a touch listener that treats those margins as outside the
 * dialog. The constructor wraps the caller's context in the resolved theme and overlay, then reads
 * the insets, the background color and, on API 28 and up, the corner radius. create() builds the
 * dialog and installs the stored background and insets on its window. The setter overrides only
 * narrow the return type, so chained calls keep this class.
 */
package app.dialog;

import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import i3.g_2;

public class RoundedDialogBuilder extends AlertDialog.Builder {

    private static final int materialThemeAttr = AttrIds.dialogStyleAttr;
    private static final int materialThemeStyle = ColorIds.dialogStyle;

    private static final int themeOverlayAttr = AttrIds.dialogThemeOverlayAttr;

    /**
     * Set only by the constructor and read by create(), which wraps it in the insets.
     */
    private Drawable background;
    /**
     * The same Rect drives the window background and the touch listener, so the visible margins
     * and the outside-touch test line up.
     */
    private final Rect insets;

    /**
     * Overlay id 0 means the overlay is looked up from the theme instead.
     */
    public RoundedDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * When the theme names no overlay (id 0), the context from l3.a_2.c is returned as is.
     * Otherwise it is wrapped in a ContextThemeWrapper with that overlay applied on top.
     */
    private static Context createThemedContext(@NonNull Context context) {
        int dialogOverlayThemeResId = resolveThemeOverlay(context);
        Context materialContext = l3.a_2.c(context, null, materialThemeAttr, materialThemeStyle);

        if (dialogOverlayThemeResId == 0) {
            return materialContext;
        }

        return new ContextThemeWrapper(materialContext, dialogOverlayThemeResId);
    }

    /**
     * A null result from f3.b_2.a yields 0, which the callers read as no overlay. Otherwise the
     * attribute's data is used as a style resource id.
     */
    private static int resolveThemeOverlay(@NonNull Context context) {
        TypedValue typedValue = f3.b_2.a(context, themeOverlayAttr);

        if (typedValue == null) {
            return 0;
        }

        return typedValue.data;
    }

    /**
     * A nonzero id from the caller wins. A 0 falls back to the theme's overlay, which may itself
     * be 0.
     */
    private static int resolveThemeOverlayOrDefault(@NonNull Context context, @StyleRes int overlayThemeResId) {
        if (overlayThemeResId == 0) {
            return resolveThemeOverlay(context);
        }

        return overlayThemeResId;
    }

    @NonNull
    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        // The instanceof check guards the cast, since the field is typed only as Drawable.
        if (background instanceof g_2) {
            ((g_2) background).T(ViewCompat.u(decorView));
        }

        // Uses the same insets passed to DialogTouchListener below, so the drawn background and
        // the inside-content test share one rectangle.
        InsetDrawable insetDrawable = DialogUtils.insetDrawable(background, insets);
        window.setBackgroundDrawable(insetDrawable);
        decorView.setOnTouchListener(new DialogTouchListener(dialog, insets));
        return dialog;
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setAdapter(@NonNull ListAdapter adapter, @Nullable DialogInterface.OnClickListener listener) {
        // This and the overrides below only change the return type. The cast holds because
        // AlertDialog.Builder setters return the builder itself.
        return (RoundedDialogBuilder) super.setAdapter(adapter, listener);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder d(@Nullable View view) {
        return (RoundedDialogBuilder) super.d(view);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setIcon(@Nullable Drawable icon) {
        return (RoundedDialogBuilder) super.setIcon(icon);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setIcon(int iconId) {
        return (RoundedDialogBuilder) super.setIcon(iconId);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setOnKeyListener(@NonNull DialogInterface.OnKeyListener onKeyListener) {
        return (RoundedDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setPositiveButton(int positiveTextId, DialogInterface.OnClickListener listener) {
        return (RoundedDialogBuilder) super.setPositiveButton(positiveTextId, listener);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setSingleChoiceItems(@NonNull ListAdapter adapter, int checkedItem, @Nullable DialogInterface.OnClickListener listener) {
        return (RoundedDialogBuilder) super.setSingleChoiceItems(adapter, checkedItem, listener);
    }

    @NonNull
    @Override
    public RoundedDialogBuilder setMessage(@NonNull CharSequence message) {
        return (RoundedDialogBuilder) super.setMessage(message);
    }

    @NonNull
    public RoundedDialogBuilder setCustomView(@Nullable View view) {
        // Delegates to setView, which has a different name in the superclass.
        return (RoundedDialogBuilder) super.setView(view);
    }

    /**
     * super must run first, since every lookup below goes through getContext().
     */
    public RoundedDialogBuilder(@NonNull Context context, int overlayThemeResId) {
        // Both createThemedContext and resolveThemeOverlayOrDefault resolve against the caller's
        // original context, not the wrapped one.
        super(createThemedContext(context), resolveThemeOverlayOrDefault(context, overlayThemeResId));
        Context themedContext = getContext();
        Resources.Theme theme = themedContext.getTheme();

        // Read from the themed context, so values from the overlay take effect.
        insets = DialogUtils.createInsets(themedContext, materialThemeAttr, materialThemeStyle);

        // The fallback color, used only when the dialog styleable leaves the background color
        // unset. The class name is passed along to X2.a_2.c.
        int defaultDialogBackgroundColor =
                X2.a_2.c(
                        themedContext,
                        AttrIds.dialogBackgroundColorAttr,
                        getClass().getCanonicalName());

        TypedArray styledAttributes =
                themedContext.obtainStyledAttributes(
                        null,
                        ResourceIds.dialogStyleable,
                        materialThemeAttr,
                        materialThemeStyle);

        int dialogBackgroundColor =
                styledAttributes.getColor(
                        ResourceIds.dialogBackgroundColor,
                        defaultDialogBackgroundColor
                );

        styledAttributes.recycle();

        // Create the background of the dialog
        g_2 materialShapeDrawable = new g_2(themedContext, null, materialThemeAttr, materialThemeStyle);
        materialShapeDrawable.J(themedContext);
        materialShapeDrawable.U(ColorStateList.valueOf(dialogBackgroundColor));

        // dialogCornerRadius was added in API 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // R is called only when the attribute resolves to a dimension that is zero or more.
            // Any other result leaves the drawable without that call.
            TypedValue cornerSize = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerSize, true);
            // Converts by display density; for example, 28dp at density 2.0 gives 56 px.
            float dialogCornerRadius = cornerSize.getDimension(getContext().getResources().getDisplayMetrics());
            if (cornerSize.type == TypedValue.TYPE_DIMENSION && dialogCornerRadius >= 0) {
                materialShapeDrawable.R(dialogCornerRadius);
            }
        }

        // Stored for create(), which wraps it in the insets when the dialog is built.
        this.background = materialShapeDrawable;
    }
}
