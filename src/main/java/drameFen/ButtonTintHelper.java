/*
 * Reads a compound button's styled attributes to choose its button drawable and tint settings, and
 * can reapply a stored tint to that drawable. loadFromAttributes takes the drawable from attribute
 * index 1, falls back to index 0, then reads indices 2 and 3 for tint list and mode, and always
 * recycles the attribute array. applyButtonTint uses the tint fields and flags on this object and,
 * when a drawable exists, replaces it with a mutated, tinted wrapper.
 */
package drameFen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class ButtonTintHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * The two flags, not null checks on the tint fields, decide whether applyButtonTint touches
     * the drawable, so a null tint list can still be applied on purpose.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean skipNextApply;

    public ButtonTintHelper(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        CompoundButton compoundButton = this.button;
        Context context = compoundButton.getContext();
        int[] iArr = ErrorFormatter.ATTRS;
        TypedArrayWrapper obtainStyledAttributes = TypedArrayWrapper.obtainStyledAttributes(context, attributeSet, iArr, i);
        StyleableHelper.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), iArr, attributeSet, obtainStyledAttributes.typedArray, i);
        try {
            // Attribute 1 takes precedence; attribute 0 is only used when it did not yield a drawable
            boolean buttonDrawableLoaded = true;
            if (obtainStyledAttributes.hasValue(1)) {
                int resourceId = obtainStyledAttributes.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(ErrorFormatter.getDrawable(compoundButton.getContext(), resourceId));
                    } catch (Resources.NotFoundException e) {
                        // A missing resource is swallowed so that the fallback attribute still
                        // gets a chance.
                        buttonDrawableLoaded = false;
                    }
                } else {
                    buttonDrawableLoaded = false;
                }
            } else {
                buttonDrawableLoaded = false;
            }
            // Example: if attribute 1 is present but resolves to resource id 0, the flag stays
            // false, so a nonzero id in attribute 0 becomes the drawable.
            if (!buttonDrawableLoaded && obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    compoundButton.setButtonDrawable(ErrorFormatter.getDrawable(compoundButton.getContext(), resourceId));
                }
            }
            if (obtainStyledAttributes.hasValue(2)) {
                ((CompoundButtonCompat.Impl) null).setButtonTintList(compoundButton, obtainStyledAttributes.getColorStateList(2));
            }
            if (obtainStyledAttributes.hasValue(3)) {
                ((CompoundButtonCompat.Impl) null).setButtonTintMode(compoundButton, TintModeParser.parseTintMode(obtainStyledAttributes.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally releases the array even when a setter above throws.
            obtainStyledAttributes.recycle();
        }
    }

    public final void applyButtonTint() {
        CompoundButton compoundButton = this.button;
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(compoundButton);
        // Nothing happens without a drawable, or when neither flag is set.
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            // mutate() gives the wrapper its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable tintedDrawable = DrawableCompat.wrap(buttonDrawable).mutate();
            if (this.hasButtonTint) {
                DrawableCompat.Impl.setTintList(tintedDrawable, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableCompat.Impl.setTintMode(tintedDrawable, this.buttonTintMode);
            }
            if (tintedDrawable.isStateful()) {
                // Without copying the button's current state, a tint list would show its default
                // color until the next state change.
                tintedDrawable.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(tintedDrawable);
        }
    }
}
