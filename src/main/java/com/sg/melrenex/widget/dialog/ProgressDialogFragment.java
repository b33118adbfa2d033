/*
 * Shows a ProgressDialog whose message comes from the "text" argument. Arguments must be set
 * before the dialog is created; without them getArguments returns null and onCreateDialog throws.
 * show only calls the superclass.
 */
package com.sg.melrenex.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;
import android.os.Bundle;

public final class ProgressDialogFragment extends DialogFragment {

    @Override
    public final void show(final FragmentManager manager, final String tag) {
        super.show(manager, tag);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String text = this.getArguments().getString("text");
        final ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage(text);
        return progressDialog;
    }
}
