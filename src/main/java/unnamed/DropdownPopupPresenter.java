/*
 * Shows a spinner's items as a single-choice dialog. n and f store the adapter and title, and k
 * builds and shows the dialog. onClick sets the spinner's selection and dismisses the dialog.
 * dismiss drops the dialog, so isShowing turns false and the next k builds a new one. Size, offset
 * and background calls do nothing, and their getters return 0 or null.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

public final class DropdownPopupPresenter implements e9, DialogInterface.OnClickListener {

    public z8 adapter;
    public CharSequence label;
    public final f9 spinner;
    public t5 dialog;

    public DropdownPopupPresenter(f9 spinner) {
        this.spinner = spinner;
    }

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final void c(int px) {
    }

    @Override
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public final Drawable e() {
        return null;
    }

    @Override
    public final CharSequence d() {
        return label;
    }

    @Override
    public final void g(Drawable bg) {
    }

    @Override
    public final void i(int px) {
    }

    @Override
    public final void j(int px) {
    }

    @Override
    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public final int l() {
        return 0;
    }

    @Override
    public final void n(ListAdapter adapter) {
        this.adapter = (z8) adapter;
    }

    @Override
    public final void f(CharSequence hintText) {
        this.label = hintText;
    }

    @Override
    public final void k(int textDirection, int textAlignment) {
        // Without an adapter there is nothing to list, so no dialog opens.
        if (adapter == null) {
            return;
        }

        s5 builder = new s5(spinner.getPopupContext());
        if (label != null) {
            builder.setTitle(label);
        }
        int selectedItemPosition = spinner.getSelectedItemPosition();
        // single-choice list backed by the spinner's adapter
        o5 params = builder.a;
        params.m = adapter;
        params.n = this;
        // The spinner's current selection is the checked item when the dialog opens.
        params.q = selectedItemPosition;
        params.p = true;
        dialog = builder.create();

        // Text direction and alignment go on the dialog's list view before it is shown.
        View listView = dialog.g.f;
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);

        dialog.show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        spinner.setSelection(which);
        // The item click is only performed when the spinner has a listener; the selection is set
        // either way.
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(null, which, adapter.getItemId(which));
        }
        dismiss();
    }
}
