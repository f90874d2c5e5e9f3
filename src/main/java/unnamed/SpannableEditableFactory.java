/*
 * Builds a SpannableBuilder of editableClass when that static field is set. Otherwise it falls
 * back to the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class SpannableEditableFactory extends Editable.Factory {
    public static volatile SpannableEditableFactory instance = null;
    public static final Object LOCK = new Object();
    public static Class editableClass;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class c = editableClass;
        return c != null ? SpannableBuilder.create(c, charSequence) : super.newEditable(charSequence);
    }
}
