/*
 * Instantiates a fragment by class name and adds the first-page flag to its arguments.
 */
package com.belbezo.baselibs.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Makes a pager's page fragments from their class and arguments.
 */
public class FragmentHelper {

    /** Argument that tells a page whether it is the pager's first page. */
    public static final String ARG_FIRST_PAGE = "first_page";

    public static Fragment newFragment(Context context, Class<? extends Fragment> fragmentClass,
                                       Bundle arguments, boolean firstPage) {
        // A bundle passed in is changed in place, so the caller's bundle also gains the flag.
        Bundle args = arguments == null ? new Bundle() : arguments;
        args.putBoolean(ARG_FIRST_PAGE, firstPage);
        // Fragment.instantiate builds the class by reflection, so it needs a public no-argument
        // constructor.
        return Fragment.instantiate(context, fragmentClass.getName(), args);
    }
}
