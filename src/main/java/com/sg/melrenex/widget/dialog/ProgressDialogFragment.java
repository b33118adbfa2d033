package com.sg.melrenex.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.m;

public final class ProgressDialogFragment extends m {

    @Override
    public final void a(final FragmentManager manager, final String tag) {
        super.a(manager, tag);
    }

    @Override
    public final Dialog b() {
        // Expects arguments holding a "text" string. With no arguments set, getArguments() returns
        // null and this line throws.
        final String text = this.getArguments().getString("text");
        final ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage(text);
        return progressDialog;
    }
}
